#!/usr/bin/env python3
"""Links the sources of the build into one folder: every .kt and .java file under the given source roots,
less the paths listed in the exclusion file (one path a line, relative to its source root; '#' starts a comment).
Usage: select-sources.py EXCLUSION_FILE OUT ROOT..."""
import os, shutil, sys

excluded_list, out, roots = sys.argv[1], sys.argv[2], sys.argv[3:]
excluded = set()
for line in open(excluded_list):
    line = line.split('#', 1)[0].strip()
    if line:
        excluded.add(line)
if os.path.exists(out):
    shutil.rmtree(out)
count = 0
for root in roots:
    for folder, _, files in os.walk(root):
        for name in files:
            if not name.endswith(('.kt', '.java')):
                continue
            path = os.path.join(folder, name)
            relative = os.path.relpath(path, root)
            if relative in excluded:
                continue
            target = os.path.join(out, relative)
            os.makedirs(os.path.dirname(target), exist_ok=True)
            os.link(path, target)
            count += 1
print(f'{count} sources in the build, {len(excluded)} left out (application/sources-excluded.txt)')
