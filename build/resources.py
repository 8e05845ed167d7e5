#!/usr/bin/env python3
"""Makes the program's resources, as a step of the Maven build (generate-sources):

1. unpacks the AARs that Maven copied into target/aar/files (test-files): the classes of each classes.jar go into
   target/classes (target/test-classes), so they stand on every class path; its res/ is copied into
   target/aar-res, rewriting what Debian's aapt (v1, framework API 29) can't read;
2. pins the numeric ids that the code's hand-written id tables give (values/public.xml), for each resource that
   the merged resources define;
3. runs aapt: R.java for com.baidu.rap, for every other R package the compiled code uses and for each AAR's package,
   and the resource table target/resources.ap_ that Robolectric runs on (com/android/tools/test_config.properties).

Usage: resources.py <project dir> <AAR dir> <target dir> <framework-res.apk>
"""
import os, re, shutil, subprocess, sys, collections, zipfile

NEW_ANDROID_ATTRS = ('lStar',)          # attributes newer than the framework aapt links against
APP_PACKAGE = 'com.baidu.rap'


def fix_values(s):
    s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
    s = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', s)
    s = re.sub(r'<macro [^>]*>.*?</macro>', '', s, flags=re.S)

    def dedupe(m):
        seen, out = set(), []
        for a in re.finditer(r'<attr [^>]*?(?:/>|>.*?</attr>)', m.group(2), re.S):
            n = re.search(r'name="([^"]+)"', a.group(0)).group(1)
            if n in seen or n[len('android:'):] in NEW_ANDROID_ATTRS:
                continue
            seen.add(n)
            out.append(a.group(0))
        return m.group(1) + '\n'.join(out) + m.group(3)
    s = re.sub(r'(<declare-styleable [^>]*>)(.*?)(</declare-styleable>)', dedupe, s, flags=re.S)
    s = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', s)
    s = re.sub(r'<item name="android:(%s)">[^<]*</item>' % '|'.join(NEW_ANDROID_ATTRS), '', s)
    return s


def unpack_aars(files_dir, unpacked_dir, classes_dir):
    if not os.path.isdir(files_dir):
        return
    for f in sorted(os.listdir(files_dir)):
        dst = os.path.join(unpacked_dir, f[:-len('.aar')])
        stamp = os.path.join(dst, '.unpacked')
        if os.path.exists(stamp):
            continue
        with zipfile.ZipFile(os.path.join(files_dir, f)) as z:
            z.extractall(dst)
        jars = [os.path.join(dst, 'classes.jar')]
        libs = os.path.join(dst, 'libs')
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith('.jar')]
        for jar in jars:
            if os.path.isfile(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(classes_dir, [n for n in z.namelist() if not n.startswith('META-INF/')])
        open(stamp, 'w').close()


def copy_aar_res(aar_dir, out_dir):
    """Returns the copied res dirs and the AARs' packages."""
    files, dirs, packages = {}, [], []
    for name in sorted(os.listdir(aar_dir)):
        src = os.path.join(aar_dir, name)
        manifest = os.path.join(src, 'AndroidManifest.xml')
        if not os.path.isfile(manifest):
            continue
        packages.append(re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read()).group(1))
        res = os.path.join(src, 'res')
        if not os.path.isdir(res) or not os.listdir(res):
            continue
        dst = os.path.join(out_dir, name)
        dirs.append(dst)
        for root, _, fs in os.walk(res):
            kind = os.path.basename(root)
            for f in fs:
                p = os.path.join(root, f)
                q = os.path.join(dst, os.path.relpath(p, res))
                if not f.endswith('.xml'):
                    os.makedirs(os.path.dirname(q), exist_ok=True)
                    shutil.copyfile(p, q)
                    continue
                s = open(p, encoding='utf-8').read()
                if kind.startswith('values'):
                    s = fix_values(s)
                else:
                    if kind.startswith('layout'):
                        s = s.replace('"@id/', '"@+id/')
                    s = re.sub(r'\s(android:(%s))="[^"]*"' % '|'.join(NEW_ANDROID_ATTRS), '', s)
                files[q] = s
    # a styleable may name an attribute that no file defines: define it
    defined = set()
    for s in files.values():
        defined |= set(re.findall(r'<attr [^>]*?name="([^":]+)"[^>]*format=', s))
        defined |= set(re.findall(r'<attr [^>]*?format="[^"]*"[^>]*name="([^":]+)"', s))
        defined |= set(re.findall(r'<attr name="([^":]+)"\s*>', s))
    for q, s in files.items():
        def add_format(m):
            if m.group(1) in defined:
                return m.group(0)
            defined.add(m.group(1))
            return '<attr format="reference" name="%s"/>' % m.group(1)
        s = re.sub(r'<attr name="([^":]+)"\s*/>', add_format, s)
        os.makedirs(os.path.dirname(q), exist_ok=True)
        open(q, 'w', encoding='utf-8').write(s)
    return dirs, packages


def sources(src_dirs):
    for d in src_dirs:
        for root, _, fs in os.walk(d):
            for f in fs:
                if f.endswith('.java') or f.endswith('.kt'):
                    yield os.path.join(root, f)


PACKAGE = re.compile(r'^\s*package\s+([\w.]+)', re.M)
R_IMPORT = re.compile(r'^\s*import\s+([\w.]+)\.R(?:\.\w+)*(?:\s+as\s+\w+)?\s*;?\s*$', re.M)
R_QUALIFIED = re.compile(r'\b((?:[a-z]\w*\.)+)R\.(?:anim|animator|array|attr|bool|color|dimen|drawable|font|id|integer|layout|menu|mipmap|raw|string|style|styleable|xml)\b')
R_BARE = re.compile(r'(?<![\w.])R\.(?:anim|animator|array|attr|bool|color|dimen|drawable|font|id|integer|layout|menu|mipmap|raw|string|style|styleable|xml)\b')
# a hand-written id table: a nested class named after a resource type, holding ints in the app's range (given in
# the declaration or assigned in a static block)
TABLE_CLASS = re.compile(r'class\s+(\w+)\s*\{(.*?)\n\s*\}', re.S)
TABLE_FIELD = re.compile(r'(?:(?:public\s+)?static\s+final\s+int\s+|^\s*)(\w+)\s*=\s*(0x7[fF][0-9a-fA-F]{6}|21[0-9]{8})\s*;', re.M)
TYPES = {'anim', 'animator', 'array', 'attr', 'bool', 'color', 'dimen', 'drawable', 'font', 'id', 'integer',
         'layout', 'menu', 'mipmap', 'plurals', 'raw', 'string', 'style', 'xml'}


def type_of(class_name):
    # tables also name their classes Color2, StringIds, ViewIds, LayoutRes2, DimenIds, Colors, ...
    t = re.sub(r'\d+$', '', class_name.lower())
    for suffix in ('ids', 'res', 's'):
        if t not in TYPES and t.endswith(suffix) and t[:-len(suffix)] in TYPES | {'view'}:
            t = t[:-len(suffix)]
    t = 'id' if t == 'view' else t
    for prefix in ('res', 'r'):
        if t not in TYPES and t.startswith(prefix) and t[len(prefix):] in TYPES:
            t = t[len(prefix):]
    return t if t in TYPES else None


def scan_code(src_dirs):
    r_packages, written_r, pins = set(), set(), collections.defaultdict(dict)
    for path in sources(src_dirs):
        text = open(path, encoding='utf-8', errors='replace').read()
        m = PACKAGE.search(text)
        pkg = m.group(1) if m else ''
        if os.path.basename(path) in ('R.java', 'R.kt') and re.search(r'\bclass\s+R\b', text):
            written_r.add(pkg)
        r_packages.update(R_IMPORT.findall(text))
        r_packages.update(q.rstrip('.') for q in R_QUALIFIED.findall(text))
        if R_BARE.search(text) and not re.search(r'^\s*import\s+[\w.]+\.R\s*;?\s*$', text, re.M):
            r_packages.add(pkg)
        if 'static final int' in text:
            for cls, body in TABLE_CLASS.findall(text):
                t = type_of(cls)
                if t:
                    for name, value in TABLE_FIELD.findall(body):
                        pins[(t, name)].setdefault(int(value, 0), path)
    return r_packages - written_r - {'', 'android'}, pins


def defined_resources(res_dirs):
    """(type, name) of every resource the given res dirs define, and the ids that only an @+id defines."""
    found, plus_ids = set(), set()
    for d in res_dirs:
        if not os.path.isdir(d):
            continue
        for kind in os.listdir(d):
            base = kind.split('-')[0]
            folder = os.path.join(d, kind)
            for f in os.listdir(folder):
                p = os.path.join(folder, f)
                if base != 'values':
                    found.add((base, f.split('.')[0]))
                if f.endswith('.xml'):
                    s = open(p, encoding='utf-8', errors='replace').read()
                    plus_ids |= set(re.findall(r'@\+id/(\w+)', s))
                    if base == 'values':
                        for tag, attrs in re.findall(r'<(\w[\w-]*)\s([^>]*?name="[^"]+"[^>]*)>', s):
                            name = re.search(r'name="([^"]+)"', attrs).group(1)
                            t = tag
                            if tag == 'item':
                                tm = re.search(r'type="(\w+)"', attrs)
                                if not tm:
                                    continue
                                t = tm.group(1)
                            elif tag in ('string-array', 'integer-array'):
                                t = 'array'
                            elif tag == 'declare-styleable':
                                continue
                            found.add((t, name.replace('.', '_')))
    return found, plus_ids - {n for t, n in found if t == 'id'}


def public_xml(pins, defined, plus_ids, out):
    """Pins each table id whose resource exists; one type byte per type, one name per id. aapt reads public.xml
    before layouts, so an id that only a layout's @+id defines is declared here too."""
    defined = defined | {('id', n) for n in plus_ids}
    by_type = collections.defaultdict(collections.Counter)
    for (t, _), values in pins.items():
        for v in values:
            by_type[t][v >> 16] += 1
    type_byte = {t: c.most_common(1)[0][0] for t, c in by_type.items()}
    owner, lines = {}, []
    for (t, name), values in sorted(pins.items()):
        if (t, name) not in defined:
            continue
        v = next((v for v in values if v >> 16 == type_byte[t]), None)
        if v is None or v in owner:
            continue
        owner[v] = (t, name)
        lines.append('  <public type="%s" name="%s" id="0x%08x"/>' % (t, name, v))
        if t == 'id' and name in plus_ids:
            lines.append('  <item type="id" name="%s"/>' % name)
        if t == 'id':
            # an id that only an AAR layout creates (@+id) is not known yet when aapt reads public.xml
            lines.append('  <item type="id" name="%s"/>' % name)
    os.makedirs(os.path.dirname(out), exist_ok=True)
    open(out, 'w', encoding='utf-8').write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n%s\n</resources>\n'
                                           % '\n'.join(lines))
    return len(lines)


def alias_new_attrs(gen):
    # the framework attributes taken out above (NEW_ANDROID_ATTRS) are still read by the libraries' code as
    # R.styleable.<S>_android_<attr>: give that field the index of the library's own attribute of the same name
    for root, _, names in os.walk(gen):
        if 'R.java' not in names:
            continue
        path = os.path.join(root, 'R.java')
        s = open(path).read()
        for attr in NEW_ANDROID_ATTRS:
            for m in re.finditer(r'( +)public static final int (\w+)_%s = (\d+);\n' % attr, s):
                alias = '%s_android_%s' % (m.group(2), attr)
                if not m.group(2).endswith('_android') and alias not in s:
                    s = s.replace(m.group(0), m.group(0) + '%spublic static final int %s = %s;\n' % (m.group(1), alias, m.group(3)))
        open(path, 'w').write(s)


def main(project, aar_dir, target, framework):
    unpack_aars(os.path.join(aar_dir, 'files'), os.path.join(aar_dir, 'main'), os.path.join(target, 'classes'))
    unpack_aars(os.path.join(aar_dir, 'test-files'), os.path.join(aar_dir, 'test'), os.path.join(target, 'test-classes'))
    aar_dir = os.path.join(aar_dir, 'main')
    aar_res = os.path.join(target, 'aar-res')
    shutil.rmtree(aar_res, ignore_errors=True)
    lib_dirs, lib_packages = copy_aar_res(aar_dir, aar_res)
    app_res = os.path.join(project, 'src', 'main', 'res')
    code = [os.path.join(target, 'build-src'), os.path.join(project, 'stubs')]
    r_packages, pins = scan_code(code)
    public_dir = os.path.join(target, 'public-res')
    shutil.rmtree(public_dir, ignore_errors=True)
    defined, plus_ids = defined_resources([app_res] + lib_dirs)
    n = public_xml(pins, defined, plus_ids, os.path.join(public_dir, 'values', 'public.xml'))
    gen = os.path.join(target, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    extra = sorted((r_packages | set(lib_packages)) - {APP_PACKAGE})
    apk = os.path.join(target, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(project, 'src', 'main', 'AndroidManifest.xml'), '-I', framework,
           '-J', gen, '-F', apk, '--extra-packages', ':'.join(extra)]
    for d in [app_res, public_dir] + lib_dirs:
        if os.path.isdir(d):
            cmd += ['-S', d]
    assets = os.path.join(project, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    subprocess.run(cmd, check=True)
    alias_new_attrs(gen)
    config = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % os.path.join(project, 'src', 'main', 'AndroidManifest.xml'))
        f.write('android_merged_assets=%s\n' % assets)
        f.write('android_resource_apk=%s\n' % apk)
        f.write('android_custom_package=%s\n' % APP_PACKAGE)
    print('resources: R for %d packages, %d ids pinned' % (len(extra) + 1, n))


if __name__ == '__main__':
    main(*sys.argv[1:5])
