#!/usr/bin/env python3
"""Compiles the app's resources with Debian's aapt (v1) for Robolectric's binary resource mode.

Arguments: the app's src/main folder, the folder of unpacked AARs (libraries/target/aar), the build folder.
- Each library's res/ is rewritten for aapt v1 and the API 29 platform into <build>/aar-res/.
- aapt packages the app's manifest and res with the libraries' res into <build>/resources.ap_ and writes
  com.weldaza.properrideshop.R; each library gets its own R class with the app's final ids, from its R.txt.
- BuildConfig and Robolectric's com/android/tools/test_config.properties are written too.
"""
import os, re, shutil, subprocess, sys

main, aar_root, build = sys.argv[1:4]
PLATFORM = '/usr/share/android-framework-res/framework-res.apk'
APPLICATION_ID = 'com.weldaza.properrideshop'
MAX_API = 29
r_sources = os.path.join(build, 'generated-sources', 'r')
rewritten_root = os.path.join(build, 'aar-res')


def api_level(folder):
    match = re.search(r'-v(\d+)(-|$)', folder)
    return int(match.group(1)) if match else 0


def platform_attributes():
    dump = subprocess.run(['aapt', 'dump', 'resources', PLATFORM], capture_output=True, text=True).stdout
    return set(re.findall(r'spec resource 0x[0-9a-f]+ android:attr/(\w+)', dump))


def drop_unknown_platform_attributes(text, known):
    text = re.sub(r'\s*<attr [^>]*name="android:(\w+)"[^>]*/>',
                  lambda m: m.group(0) if m.group(1) in known else '', text)
    text = re.sub(r'\s*<item name="android:(\w+)"[^>]*>[^<]*</item>',
                  lambda m: m.group(0) if m.group(1) in known else '', text)
    return re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in known else '', text)


def rewrite_values(text):
    macros = dict(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr ([^>]*name="android:[^>]*)>',
                  lambda m: '<attr ' + re.sub(r'\s*format="[^"]*"', '', m.group(1)) + '>', text)
    text = re.sub(r'<font name="([^"]+)">([^<]*)</font>', r'<item name="\1" type="font">\2</item>', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    return text, macros


def rewrite_library(name, res):
    out = os.path.join(rewritten_root, name, 'res')
    if os.path.exists(out):
        return out
    macros = {}
    files = []
    known = KNOWN_PLATFORM_ATTRIBUTES
    for folder in sorted(os.listdir(res)):
        if api_level(folder) > MAX_API:
            continue
        for file in sorted(os.listdir(os.path.join(res, folder))):
            source = os.path.join(res, folder, file)
            target = os.path.join(out + '.tmp', folder, file)
            os.makedirs(os.path.dirname(target), exist_ok=True)
            if not file.endswith('.xml'):
                shutil.copyfile(source, target)
                continue
            text = open(source, encoding='utf-8').read()
            if folder.startswith('values'):
                text, found = rewrite_values(text)
                macros.update(found)
            else:
                text = text.replace('@id/', '@+id/')
            text = drop_unknown_platform_attributes(text, known)
            files.append(target)
            open(target, 'w', encoding='utf-8').write(text)
    for target in files:
        text = open(target, encoding='utf-8').read()
        if '@macro/' in text:
            text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
            open(target, 'w', encoding='utf-8').write(text)
    os.rename(out + '.tmp', out)
    return out


def manifest_package(path):
    match = re.search(r'package="([^"]+)"', open(path, encoding='utf-8').read())
    return match.group(1) if match else None


def stage_app_res():
    """aapt v1 has no navigation type: graphs are compiled as xml resources and R.navigation points at them."""
    res = os.path.join(main, 'res')
    staged = os.path.join(build, 'app-res')
    if os.path.exists(staged):
        shutil.rmtree(staged)
    if not os.path.isdir(res):
        return None, []
    shutil.copytree(res, staged)
    graphs = []
    navigation = os.path.join(staged, 'navigation')
    if os.path.isdir(navigation):
        os.makedirs(os.path.join(staged, 'xml'), exist_ok=True)
        for file in sorted(os.listdir(navigation)):
            os.rename(os.path.join(navigation, file), os.path.join(staged, 'xml', file))
            graphs.append(file[:-len('.xml')])
        os.rmdir(navigation)
    for folder, _, files in os.walk(staged):
        if os.path.basename(folder).startswith('values'):
            continue
        for file in files:
            if file.endswith('.xml'):
                path = os.path.join(folder, file)
                text = open(path, encoding='utf-8').read()
                open(path, 'w', encoding='utf-8').write(text.replace('@id/', '@+id/'))
    return staged, graphs


def add_navigation_class(graphs):
    if not graphs:
        return
    symbols = read_symbols(os.path.join(build, 'R.txt'))
    fields = ''.join(f'    public static final int {name} = {symbols[("xml", name)][1]};\n' for name in graphs)
    r_java = os.path.join(r_sources, *APPLICATION_ID.split('.'), 'R.java')
    text = open(r_java).read().rstrip()
    open(r_java, 'w').write(text[:-1] + f'  public static final class navigation {{\n{fields}  }}\n}}\n')
    with open(os.path.join(build, 'R.txt'), 'a') as r_txt:
        for name in graphs:
            r_txt.write(f'int navigation {name} {symbols[("xml", name)][1]}\n')


def run_aapt(library_res, app_res):
    for folder in (r_sources,):
        os.makedirs(folder, exist_ok=True)
    command = ['aapt', 'package', '-f', '--auto-add-overlay', '--no-version-vectors',
               '-M', os.path.join(main, 'AndroidManifest.xml'), '-I', PLATFORM,
               '-F', os.path.join(build, 'resources.ap_'), '-J', r_sources,
               '--output-text-symbols', build]
    if app_res:
        command += ['-S', app_res]
    for res in library_res:
        command += ['-S', res]
    result = subprocess.run(command, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stderr)
        sys.exit(result.returncode)
    r_java = os.path.join(r_sources, 'R.java')
    if os.path.exists(r_java):
        package_folder = os.path.join(r_sources, *APPLICATION_ID.split('.'))
        os.makedirs(package_folder, exist_ok=True)
        os.rename(r_java, os.path.join(package_folder, 'R.java'))


def read_symbols(path):
    symbols = {}
    for line in open(path):
        parts = line.rstrip('\n').split(' ', 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = (parts[0], parts[3])
    return symbols


ANDROID_ALL = os.path.expanduser('~/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/'
                                 'android-all-15-robolectric-14663667-2.jar')


def runtime_attribute_ids():
    """android.R.attr of the runtime platform (API 35): the ids of attributes aapt's API 29 platform lacks."""
    dump = subprocess.run(['javap', '-constants', '-classpath', ANDROID_ALL, 'android.R$attr'],
                          capture_output=True, text=True).stdout
    return {name: int(value) for name, value in re.findall(r'int (\w+) = (-?\d+);', dump)}


def add_runtime_attributes(library_symbols, app_symbols):
    """A library styleable that reads a platform attribute newer than aapt's platform (android:lStar) gets that
    attribute's runtime id in its array, kept sorted, with its index fields renumbered."""
    missing = [name for (kind, name) in library_symbols
               if kind == 'styleable' and ('styleable', name) not in app_symbols and '_android_' in name]
    for name in missing:
        styleable, attribute = name.split('_android_', 1)
        if ('styleable', styleable) not in app_symbols or attribute not in RUNTIME_ATTRIBUTES:
            continue
        ids = [int(value, 0) for value in re.findall(r'0x[0-9a-f]+', app_symbols[('styleable', styleable)][1])]
        children = {index: child for (kind, child), (_, index) in app_symbols.items()
                    if kind == 'styleable' and child.startswith(styleable + '_') and index.isdigit()
                    and int(index) < len(ids)}
        entries = [(ids[int(index)], child) for index, child in children.items()] + [(RUNTIME_ATTRIBUTES[attribute], name)]
        entries.sort()
        app_symbols[('styleable', styleable)] = ('int[]', '{ ' + ', '.join(hex(i) for i, _ in entries) + ' }')
        for position, (_, child) in enumerate(entries):
            app_symbols[('styleable', child)] = ('int', str(position))


def write_library_r(package, library_symbols, app_symbols):
    app_symbols = dict(app_symbols)
    add_runtime_attributes(library_symbols, app_symbols)
    types = {}
    for (kind, name) in library_symbols:
        if (kind, name) in app_symbols:
            types.setdefault(kind, []).append(name)
    lines = [f'package {package};', '', 'public final class R {']
    for kind in sorted(types):
        lines.append(f'  public static final class {kind} {{')
        for name in sorted(types[kind]):
            java_type, value = app_symbols[(kind, name)]
            if java_type == 'int[]':
                lines.append(f'    public static final int[] {name} = {value};')
            else:
                lines.append(f'    public static final int {name} = {value};')
        lines.append('  }')
    lines.append('}')
    folder = os.path.join(r_sources, *package.split('.'))
    os.makedirs(folder, exist_ok=True)
    open(os.path.join(folder, 'R.java'), 'w').write('\n'.join(lines) + '\n')


KNOWN_PLATFORM_ATTRIBUTES = platform_attributes()
RUNTIME_ATTRIBUTES = runtime_attribute_ids()
libraries = []
for name in sorted(os.listdir(aar_root)):
    folder = os.path.join(aar_root, name)
    package = manifest_package(os.path.join(folder, 'AndroidManifest.xml'))
    res = os.path.join(folder, 'res')
    libraries.append((name, package, rewrite_library(name, res) if os.path.isdir(res) else None,
                      os.path.join(folder, 'R.txt')))
if os.path.exists(r_sources):
    shutil.rmtree(r_sources)
app_res, graphs = stage_app_res()
run_aapt([res for _, _, res, _ in libraries if res], app_res)
add_navigation_class(graphs)
app_symbols = read_symbols(os.path.join(build, 'R.txt'))
written = {APPLICATION_ID}
for name, package, _, r_txt in libraries:
    if package and package not in written and os.path.exists(r_txt):
        written.add(package)
        write_library_r(package, read_symbols(r_txt), app_symbols)

build_config = os.path.join(r_sources, *APPLICATION_ID.split('.'), 'BuildConfig.java')
os.makedirs(os.path.dirname(build_config), exist_ok=True)
open(build_config, 'w').write(f'''package {APPLICATION_ID};

public final class BuildConfig {{
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "{APPLICATION_ID}";
}}
''')
test_config = os.path.join(build, 'test-classes', 'com', 'android', 'tools', 'test_config.properties')
os.makedirs(os.path.dirname(test_config), exist_ok=True)
open(test_config, 'w').write(
    f'android_merged_manifest={os.path.abspath(os.path.join(main, "AndroidManifest.xml"))}\n'
    f'android_resource_apk={os.path.abspath(os.path.join(build, "resources.ap_"))}\n'
    f'android_custom_package={APPLICATION_ID}\n')
print(f'resources: {len(app_symbols)} symbols, {len(written)} R classes')
