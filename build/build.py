#!/usr/bin/env python3
"""The build steps that Maven has no plain plugin for; pom.xml runs them through exec-maven-plugin.

  build.py resources TARGET
      AAR classes.jar (and libs/*.jar) unpacked into TARGET/classes; AAR res/ copied with four mechanical fixes
      (<id name> -> <item type="id">, one definition per attr name, @id/ -> @+id/ in layouts, a styleable's android:
      attr that the API 29 framework lacks -> a local attr of the same R name); Debian's aapt makes
      R.java for the manifest's package and, with the same ids, for every other package whose R is used, and the
      resource package Robolectric loads (TARGET/resources.ap_); the R classes are compiled.
  build.py compile TARGET SOURCES_LIST CLASSPATH
      kotlinc 1.7.22 (embeddable, with kotlin-android-extensions) then javac, over the files that the list names
      (paths relative to src/main/java; '!path' leaves one out; '#' comments) and over stubs/java and stubs/server.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import xml.etree.ElementTree as ET
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, 'src', 'main', 'java')
RES = os.path.join(ROOT, 'src', 'main', 'res')
ASSETS = os.path.join(ROOT, 'src', 'main', 'assets')
MANIFEST = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
STUBS = os.path.join(ROOT, 'stubs', 'java')
SERVER = os.path.join(ROOT, 'stubs', 'server')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'britetec.com.xinghuo_daying'
ANDROID_NS = '{http://schemas.android.com/apk/res/android}'


def run(cmd, **kw):
    print('[build] ' + (' '.join(cmd) if len(' '.join(cmd)) < 300 else ' '.join(cmd)[:300] + ' ...'), flush=True)
    r = subprocess.run(cmd, **kw)
    if r.returncode != 0:
        sys.exit(r.returncode)


def newest(paths):
    t = 0
    for p in paths:
        if os.path.isdir(p):
            for d, _, fs in os.walk(p):
                for f in fs:
                    t = max(t, os.path.getmtime(os.path.join(d, f)))
        elif os.path.exists(p):
            t = max(t, os.path.getmtime(p))
    return t


def unpack_aars(target):
    aars = sorted(glob.glob(os.path.join(target, 'aar-files', '*.aar')))
    out = os.path.join(target, 'aar')
    classes = os.path.join(target, 'classes')
    os.makedirs(classes, exist_ok=True)
    libs = []
    for aar in aars:
        name = os.path.basename(aar)[:-4]
        d = os.path.join(out, name)
        if not os.path.exists(os.path.join(d, '.done')):
            shutil.rmtree(d, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(d)
            jars = [os.path.join(d, 'classes.jar')] + glob.glob(os.path.join(d, 'libs', '*.jar'))
            for j in jars:
                if os.path.exists(j):
                    with zipfile.ZipFile(j) as z:
                        for n in z.namelist():
                            # classes, and the .kotlin_module files through which Kotlin finds top-level functions
                            if (n.endswith('.class') and not n.startswith('META-INF/')) or n.endswith('.kotlin_module'):
                                z.extract(n, classes)
            open(os.path.join(d, '.done'), 'w').close()
        pkg = ET.parse(os.path.join(d, 'AndroidManifest.xml')).getroot().get('package')
        libs.append((name, d, pkg))
    return libs


def lib_order(name):
    # androidx and material first, the support library after, the rest last: one definition per attr name
    if name.startswith(('core-', 'appcompat', 'material', 'constraintlayout', 'coordinatorlayout', 'recyclerview',
                        'fragment', 'activity', 'cardview', 'viewpager', 'swiperefreshlayout', 'transition',
                        'vectordrawable', 'lifecycle', 'savedstate', 'drawerlayout', 'customview')) and '28.0.0' not in name:
        return 0
    if name.endswith('-28.0.0'):
        return 1
    return 2


def attr_defines(el):
    return el.get('format') is not None or len(list(el)) > 0


def fix_res(libs, target):
    """Copy each AAR's res/ to TARGET/aar-res/<name> with the four fixes; returns the dirs in priority order."""
    defined = set()
    framework = set(re.findall(r'android:attr/(\w+)', subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK],
                                                                        capture_output=True, text=True).stdout))
    for f in glob.glob(os.path.join(RES, 'values*', '*.xml')):
        collect_attrs(ET.parse(f).getroot(), defined)
    dirs = []
    for name, d, pkg in sorted(libs, key=lambda l: (lib_order(l[0]), l[0])):
        src = os.path.join(d, 'res')
        if not os.path.isdir(src) or not os.listdir(src):
            continue
        dst = os.path.join(target, 'aar-res', name)
        shutil.rmtree(dst, ignore_errors=True)
        # The support library (28) and AndroidX ship layouts under the same names, each naming its own view classes,
        # and AndroidX's win the shared names: the support library's code gets its own copies (NAME_sup), to which
        # its R points (support_layouts)
        layouts = set()
        if name.endswith('-28.0.0'):
            layouts = {f[:-4] for sub in os.listdir(src) if sub.startswith('layout')
                       for f in os.listdir(os.path.join(src, sub))}
            SUPPORT_LAYOUTS[pkg] = layouts
        for sub in sorted(os.listdir(src)):
            for f in sorted(os.listdir(os.path.join(src, sub))):
                s = os.path.join(src, sub, f)
                t = os.path.join(dst, sub, f)
                os.makedirs(os.path.dirname(t), exist_ok=True)
                if sub.startswith('values') and f.endswith('.xml'):
                    tree = ET.parse(s)
                    root = tree.getroot()
                    for el in list(root):
                        if el.tag == 'id':
                            el.tag = 'item'
                            el.attrib = {'type': 'id', 'name': el.get('name')}
                            el.text = None
                    newer_framework_attrs(root, framework)
                    fix_attrs(root, defined)
                    tree.write(t, encoding='utf-8', xml_declaration=True)
                elif sub.startswith('layout') and f.endswith('.xml'):
                    text = open(s, encoding='utf-8').read().replace('="@id/', '="@+id/')
                    open(t, 'w', encoding='utf-8').write(text)
                    if layouts:
                        text = re.sub(r'@layout/(\w+)', lambda m: m.group(0) + '_sup' if m.group(1) in layouts
                                      else m.group(0), text)
                        open(t[:-4] + '_sup.xml', 'w', encoding='utf-8').write(text)
                else:
                    shutil.copyfile(s, t)
        dirs.append(dst)
    return dirs


SUPPORT_LAYOUTS = {}


def support_layouts(r_file, package):
    # the support library's R.layout.NAME takes the id of its own copy NAME_sup (fix_res)
    text = open(r_file, encoding='utf-8').read()
    for name in SUPPORT_LAYOUTS[package]:
        m = re.search(r'\bint %s_sup=(0x[0-9a-f]+);' % name, text)
        if m:
            text = re.sub(r'\b(int %s=)0x[0-9a-f]+;' % name, lambda x: x.group(1) + m.group(1) + ';', text)
    open(r_file, 'w', encoding='utf-8').write(text)


def collect_attrs(root, defined):
    for el in root:
        if el.tag == 'attr':
            defined.add(el.get('name'))
        elif el.tag == 'declare-styleable':
            for a in el:
                if a.tag == 'attr' and attr_defines(a):
                    defined.add(a.get('name'))


def newer_framework_attrs(root, framework):
    # A styleable's android:NAME that the API 29 framework lacks (core 1.7+'s android:lStar, of API 31) becomes the
    # local attr android_NAME, with the format of its compat twin NAME: R.styleable keeps the field the library's code
    # reads (X_android_NAME), which, as on a device of API 29, no resource sets.
    for styleable in root.iter('declare-styleable'):
        for a in styleable:
            n = a.get('name', '')
            if a.tag == 'attr' and n.startswith('android:') and n[8:] not in framework:
                twin = [t for t in styleable if t.tag == 'attr' and t.get('name') == n[8:] and t.get('format')]
                a.set('name', 'android_' + n[8:])
                if twin:
                    a.set('format', twin[0].get('format'))


def fix_attrs(root, defined):
    local = set()
    for el in list(root):
        if el.tag == 'attr':
            n = el.get('name')
            if n in defined:
                root.remove(el)
            else:
                local.add(n)
        elif el.tag == 'declare-styleable':
            for a in el:
                n = a.get('name')
                if a.tag == 'attr' and n in defined and attr_defines(a):
                    a.attrib.pop('format', None)
                    for c in list(a):
                        a.remove(c)
                elif a.tag == 'attr' and attr_defines(a):
                    local.add(n)
    defined |= local


def code_r_packages():
    pkgs = set()
    for base in (SRC, STUBS):
        for d, _, fs in os.walk(base):
            for f in fs:
                if f.endswith(('.java', '.kt')):
                    text = open(os.path.join(d, f), encoding='utf-8', errors='replace').read()
                    pkgs.update(re.findall(r'\bimport\s+([a-z][\w.]*)\.R\b', text))
                    pkgs.update(re.findall(r'\b((?:[a-z]\w*\.){2,}[a-z]\w*)\.R\.(?:id|layout|drawable|mipmap|string|color|style|styleable|dimen|anim|raw|array|attr|menu)\b', text))
                    # R of the file's own package, used without an import
                    own = re.search(r'^\s*package\s+([\w.]+)', text, re.M)
                    if own and not re.search(r'\bimport\s+[\w.]+\.R\b', text) and \
                            re.search(r'(?<![\w.])R\.(?:id|layout|drawable|mipmap|string|color|style|styleable|dimen|anim|raw|array|menu)\.', text):
                        pkgs.add(own.group(1))
    return pkgs


def resources(target):
    libs = unpack_aars(target)
    apk = os.path.join(target, 'resources.ap_')
    rdir = os.path.join(target, 'generated-sources', 'r')
    stamp = os.path.join(target, 'r-classes.done')
    # R classes that the tree already holds as source keep their own values: aapt makes none for their packages
    r_in_tree = {os.path.relpath(d, SRC).replace(os.sep, '.') for d, _, fs in os.walk(SRC) if 'R.java' in fs}
    own = code_r_packages() | {APP_PACKAGE}
    extra = ({p for _, _, p in libs} | own) - r_in_tree - {APP_PACKAGE}
    # the stamp holds the R packages it was made for, so code that starts using another R package makes it anew
    packages = ':'.join(sorted(extra))
    inputs = [RES, ASSETS, MANIFEST, os.path.join(target, 'aar-files'), os.path.abspath(__file__)]
    if os.path.exists(stamp) and os.path.getmtime(stamp) >= newest(inputs) and open(stamp).read() == packages:
        print('[build] resources are up to date')
        write_test_config(target, apk)
        return
    dirs = fix_res(libs, target)
    shutil.rmtree(rdir, ignore_errors=True)
    os.makedirs(rdir)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', MANIFEST,
           '-I', FRAMEWORK, '-J', rdir, '-F', apk, '--extra-packages', packages]
    if os.path.isdir(RES):
        cmd += ['-S', RES]
    if os.path.isdir(ASSETS):
        cmd += ['-A', ASSETS]
    for d in dirs:
        cmd += ['-S', d]
    run(cmd)
    rfiles = [os.path.join(d, f) for d, _, fs in os.walk(rdir) for f in fs if f.endswith('.java')]
    for f in rfiles:
        package = os.path.relpath(os.path.dirname(f), rdir).replace(os.sep, '.')
        if package in SUPPORT_LAYOUTS:
            support_layouts(f, package)
    with open(os.path.join(target, 'r-sources.txt'), 'w') as f:
        f.write('\n'.join(rfiles) + '\n')
    run(['javac', '-J-Xmx4g', '-nowarn', '-proc:none', '-encoding', 'UTF-8', '-d', os.path.join(target, 'classes'),
         '@' + os.path.join(target, 'r-sources.txt')])
    write_test_config(target, apk)
    with open(stamp, 'w') as f:
        f.write(packages)


def write_test_config(target, apk):
    d = os.path.join(target, 'classes', 'com', 'android', 'tools')
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
                % (MANIFEST, apk, APP_PACKAGE))


def listed_files(list_file):
    take, leave = [], []
    for line in open(list_file, encoding='utf-8'):
        line = line.strip()
        if not line or line.startswith('#'):
            continue
        (leave if line.startswith('!') else take).append(line.lstrip('!').strip().rstrip('/'))
    files = []
    for p in take:
        full = os.path.join(SRC, p)
        if os.path.isfile(full):
            files.append(full)
        elif os.path.isdir(full):
            for d, _, fs in os.walk(full):
                files += [os.path.join(d, f) for f in fs]
        else:
            sys.exit('[build] %s names %s, which is not in src/main/java' % (list_file, p))
    gone = [os.path.join(SRC, p) for p in leave]
    files = [f for f in files if not any(f == g or f.startswith(g + os.sep) for g in gone)]
    for stubs in (STUBS, SERVER):
        for d, _, fs in os.walk(stubs):
            files += [os.path.join(d, f) for f in fs]
    return sorted(set(f for f in files if f.endswith(('.kt', '.java'))))


def compile_sources(target, list_file, classpath):
    files = listed_files(list_file)
    with open(os.path.join(target, 'classpath.txt'), 'w') as f:
        f.write(classpath + '\n')
    classes = os.path.join(target, 'classes')
    # kotlinc leaves its own output folder off the class path, so Kotlin goes to a folder of its own first
    kotlin_classes = os.path.join(target, 'kotlin-classes')
    shutil.rmtree(kotlin_classes, ignore_errors=True)
    cp = classpath + os.pathsep + classes
    kt = [f for f in files if f.endswith('.kt')]
    java = [f for f in files if f.endswith('.java')]
    print('[build] %d Kotlin and %d Java files' % (len(kt), len(java)), flush=True)
    if kt:
        args = os.path.join(target, 'kotlinc-args.txt')
        with open(args, 'w') as f:
            f.write('\n'.join(files) + '\n')
        kotlinc = os.pathsep.join(glob.glob(os.path.join(target, 'kotlinc', '*.jar')))
        run(['java', '-Xmx6g', '-Xss4m', '-cp', kotlinc, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler',
             '-d', kotlin_classes, '-classpath', cp, '-jvm-target', '17', '-no-stdlib', '-no-reflect', '-nowarn',
             '-Xskip-metadata-version-check', '-Xsuppress-version-warnings',
             # the SDK's android.jar marks its nullability as "recent" (warnings only); android-all's are strict
             '-Xnullability-annotations=@android.annotation:ignore',
             '-Xplugin=' + os.path.join(target, 'kotlinc-plugin', 'kotlin-android-extensions.jar'),
             '-P', 'plugin:org.jetbrains.kotlin.android:package=' + APP_PACKAGE,
             '-P', 'plugin:org.jetbrains.kotlin.android:variant=main;' + RES,
             '@' + args])
    if java:
        args = os.path.join(target, 'javac-args.txt')
        with open(args, 'w') as f:
            f.write('\n'.join(java) + '\n')
        lombok = glob.glob(os.path.join(target, 'processors', 'lombok-*.jar'))
        run(['javac', '-J-Xmx6g', '-nowarn', '-encoding', 'UTF-8', '-source', '17', '-target', '17',
             '-Xmaxerrs', '2000', '-processorpath', os.pathsep.join(lombok), '-d', classes,
             '-cp', kotlin_classes + os.pathsep + cp, '@' + args])
    if os.path.isdir(kotlin_classes):
        shutil.copytree(kotlin_classes, classes, dirs_exist_ok=True)


if __name__ == '__main__':
    step = sys.argv[1]
    if step == 'resources':
        resources(sys.argv[2])
    elif step == 'compile':
        compile_sources(sys.argv[2], sys.argv[3], sys.argv[4])
    else:
        sys.exit('unknown step ' + step)
