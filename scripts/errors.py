#!/usr/bin/env python3
"""Developer tool (not part of the build): the compile errors of files that are still out of the build.

usage: python3 scripts/errors.py [PATH_PREFIX ...]
  Many files can only come in together (the Dagger component names ~200 classes, which all name it back), so
  triage.py can't land them one by one. This compiles with every file of src/main/java in the build (Kotlin),
  then, as kotlinc stops before javac, runs javac itself on the Java files against the Kotlin classes of the
  last good build (target/kotlin-classes-good, kept by the first run of this tool after a normal compile).
  It prints the errors of the files under the given prefixes (all, without prefixes), then a count per file.
  Errors naming a class of a file that is still out are often only that file's own errors seen from afar.
"""
import os, re, shutil, subprocess, sys, collections

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
STAGED = os.path.join(T, 'staged', 'java') + '/'
KT = re.compile(r'^\[ERROR\] (/\S+?\.kt): \((\d+), (\d+)\) (.*)$')
JV = re.compile(r'^(/\S+?\.java):(\d+): error: (.*)$')


def rel(p):
    return 'src/main/java/' + p[len(STAGED):] if p.startswith(STAGED) else os.path.relpath(p, ROOT)


def main():
    prefixes = sys.argv[1:] or ['']
    good = os.path.join(T, 'kotlin-classes-good')
    subprocess.run(['mvn', '-o', '-B', '-q', 'compile'], cwd=ROOT, capture_output=True)
    if os.path.isdir(os.path.join(T, 'kotlin-classes')) and os.listdir(os.path.join(T, 'kotlin-classes')):
        shutil.rmtree(good, ignore_errors=True)
        shutil.copytree(os.path.join(T, 'kotlin-classes'), good)
    cp_file = os.path.join(T, 'compile-classpath.txt')
    subprocess.run(['mvn', '-o', '-B', '-q', 'dependency:build-classpath', '-Dmdep.outputFile=' + cp_file],
                   cwd=ROOT, capture_output=True)
    env = dict(os.environ, OUT_OF_BUILD_LIST='/dev/null')
    r = subprocess.run(['mvn', '-o', '-B', 'compile'], cwd=ROOT, capture_output=True, text=True, env=env)
    errors = collections.defaultdict(list)
    for line in r.stdout.splitlines():
        m = KT.match(line)
        if m:
            errors[rel(m.group(1))].append(f'{m.group(2)}:{m.group(3)} {m.group(4)}')
    java = [os.path.join(d, f) for src in (STAGED, os.path.join(ROOT, 'stubs', 'lib'),
                                           os.path.join(T, 'generated-sources'))
            for d, _, fs in os.walk(src, followlinks=True) for f in fs if f.endswith('.java')]
    with open(os.path.join(T, 'errors-java.txt'), 'w') as f:
        f.write('\n'.join(java))
    cp = open(cp_file).read().strip() + os.pathsep + os.path.join(T, 'classes') + os.pathsep + good
    out = os.path.join(T, 'errors-javac')
    shutil.rmtree(out, ignore_errors=True)
    j = subprocess.run(['javac', '-nowarn', '-Xmaxerrs', '100000', '-proc:none', '-encoding', 'UTF-8',
                        '-d', out, '-cp', cp, '@' + os.path.join(T, 'errors-java.txt')],
                       capture_output=True, text=True)
    last = None
    for line in j.stderr.splitlines():
        m = JV.match(line)
        if m:
            last = errors[rel(m.group(1))]
            last.append(f'{m.group(2)} {m.group(3)}')
        elif line.strip().startswith('symbol:') and last:
            last[-1] += ' (' + line.strip() + ')'
    shown = {p: e for p, e in errors.items() if any(p.startswith(x) for x in prefixes)}
    for p in sorted(shown):
        for e in shown[p]:
            print(f'{p}:{e}')
    print(f'\n{sum(len(e) for e in shown.values())} errors in {len(shown)} files')
    for p, e in sorted(shown.items(), key=lambda x: -len(x[1]))[:40]:
        print(f'{len(e):6}  {p}')


if __name__ == '__main__':
    main()
