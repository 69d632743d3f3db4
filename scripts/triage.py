#!/usr/bin/env python3
"""Developer tool (not part of the build): brings source files into the build as far as they compile.

usage: python3 scripts/triage.py [PATH_PREFIX ...]
  Takes every file of out-of-build.txt under the given prefixes (e.g. src/main/java/app/) out of the list,
  compiles (mvn -o compile), and puts each file the compilers name in an error back on the list, with the
  first error as its reason; again, until the build compiles. Without prefixes it only settles the list.
  Prints what came in and what stayed out. Errors in files that are not on the list's side (stubs/, generated
  R classes) stop it: those need a fix by hand.
"""
import os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LIST = os.path.join(ROOT, 'out-of-build.txt')
STAGED = os.path.join(ROOT, 'target', 'staged', 'java') + '/'
ERR = [re.compile(r'^\[ERROR\] (/\S+?\.kt): \((\d+), (\d+)\) (.*)$'),         # kotlinc, K1
       re.compile(r'^(?:\[ERROR\] )?e: (?:file://)?(/\S+?\.kt):(\d+):(\d+) (.*)$'),  # kotlinc, K2
       re.compile(r'^\[ERROR\] (/\S+?\.java):\[(\d+),(\d+)\] (.*)$'),         # javac
       re.compile(r'^.*(?:File being compiled: |While analysing )(?:file://)?(/\S+?\.kt)(?::|\s|$)()()(.*)$')]  # a kotlinc crash


def read_list():
    head, out = [], {}
    for line in open(LIST):
        path = line.split('#')[0].strip()
        if not path:
            head.append(line.rstrip('\n'))
            continue
        out[path] = line.split('#', 1)[1].strip() if '#' in line else ''
    return head, out


def write_list(head, out):
    with open(LIST, 'w') as f:
        for h in head:
            f.write(h + '\n')
        for p in sorted(out):
            f.write(f'{p}  # {out[p]}\n')


def compile_errors():
    r = subprocess.run(['mvn', '-o', '-B', 'compile'], cwd=ROOT, capture_output=True, text=True)
    errors, other, last = {}, [], None
    lines = r.stdout.splitlines()
    for i, line in enumerate(lines):
        if line.lstrip().startswith('symbol:') and last in errors and 'symbol:' not in errors[last]:
            errors[last] += ' (' + line.strip() + ')'
            continue
        for rx in ERR:
            m = rx.match(line)
            if m:
                path = m.group(1)
                if path.startswith(STAGED):
                    rel = 'src/main/java/' + path[len(STAGED):]
                    errors.setdefault(rel, m.group(4).strip() or 'kotlinc crashes on it')
                    last = rel
                else:
                    other.append(line)
                break
    return r.returncode, errors, other, r.stdout


def main():
    prefixes = sys.argv[1:]
    head, out = read_list()
    tried = {p for p in out if any(p.startswith(x) for x in prefixes)}
    for p in tried:
        del out[p]
    rounds = 0
    while True:
        rounds += 1
        write_list(head, out)
        rc, errors, other, log = compile_errors()
        print(f'round {rounds}: exit {rc}, {len(errors)} files with errors', flush=True)
        if rc == 0:
            break
        if other:
            print('errors outside src/main/java (fix by hand):\n' + '\n'.join(other[:40]))
            return 1
        if not errors:
            print('the build failed without a file to blame:\n' + '\n'.join(log.splitlines()[-40:]))
            return 1
        for p, why in errors.items():
            out[p] = 'does not compile yet: ' + re.sub(r'\s+', ' ', why)[:160]
    came = sorted(p for p in tried if p not in out)
    print(f'{len(came)} of {len(tried)} tried files came in; {len(out)} files are out of the build')
    for p in came:
        print('  in:', p)
    return 0


if __name__ == '__main__':
    sys.exit(main())
