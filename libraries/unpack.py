#!/usr/bin/env python3
"""Unpacks the copied Android libraries: classes into target/classes, resources into target/aar/<artifactId>/."""
import io, os, re, sys, zipfile

target = sys.argv[1]
artifacts = os.path.join(target, 'artifacts')
classes = os.path.join(target, 'classes')
aars = os.path.join(target, 'aar')
stamp = os.path.join(target, 'unpacked.stamp')
names = sorted(os.listdir(artifacts))
if os.path.exists(stamp) and open(stamp).read() == '\n'.join(names):
    sys.exit(0)
SKIP = re.compile(r'^(META-INF/.*\.(SF|RSA|DSA|EC)|(META-INF/versions/\d+/)?module-info\.class|META-INF/MANIFEST\.MF)$')
services = {}


def unpack_jar(data):
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for entry in jar.infolist():
            if entry.is_dir() or SKIP.match(entry.filename):
                continue
            content = jar.read(entry)
            if entry.filename.startswith('META-INF/services/'):
                services.setdefault(entry.filename, []).append(content.decode())
                continue
            path = os.path.join(classes, entry.filename)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, 'wb') as out:
                out.write(content)


for name in names:
    path = os.path.join(artifacts, name)
    if name.endswith('.jar'):
        unpack_jar(open(path, 'rb').read())
        continue
    artifact = name[:-len('.aar')]
    with zipfile.ZipFile(path) as aar:
        for entry in aar.infolist():
            if entry.is_dir():
                continue
            if entry.filename == 'classes.jar' or re.match(r'libs/[^/]+\.jar$', entry.filename):
                unpack_jar(aar.read(entry))
            elif entry.filename.startswith('res/') or entry.filename in ('R.txt', 'AndroidManifest.xml'):
                out = os.path.join(aars, artifact, entry.filename)
                os.makedirs(os.path.dirname(out), exist_ok=True)
                with open(out, 'wb') as f:
                    f.write(aar.read(entry))
for entry, parts in services.items():
    path = os.path.join(classes, entry)
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w') as out:
        out.write('\n'.join(p.strip() for p in parts) + '\n')
open(stamp, 'w').write('\n'.join(names))
