#!/usr/bin/env python3
"""Developer tool (not part of the build): rewrites README.md's "Files out of the build" section from
out-of-build.txt: the counts against the first commit and, under each kind (the words each reason starts with:
a repeat, another version, part of, can't compile), its number and its files. The kinds' descriptions stay as
written. Run it after changing out-of-build.txt:  python3 scripts/readme-out-of-build.py
"""
import collections, os, re, subprocess, textwrap

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
KINDS = ['a repeat', 'another version', 'part of', "can't compile"]
NAMES = ['repeats', 'other versions', 'parts of a file that stays out', "that can't compile"]


def git(*args):
    return subprocess.run(['git', *args], cwd=ROOT, capture_output=True, text=True, check=True).stdout.split()


def main():
    out = {}
    for line in open(os.path.join(ROOT, 'out-of-build.txt')):
        if '  # ' in line and not line.startswith('#'):
            path, why = line.rstrip('\n').split('  # ', 1)
            kind = next((k for k in KINDS if why.startswith(k)), None)
            if kind is None:
                raise SystemExit(f'{path}: its reason starts with none of {KINDS}')
            out[path.strip()] = kind
    first = [p for p in git('ls-tree', '-r', '--name-only', git('rev-list', '--max-parents=0', 'HEAD')[0])
             if re.match(r'src/main/java/.*\.(java|kt)$', p)]
    kept = [p for p in first if os.path.exists(os.path.join(ROOT, p))]
    kept_out = collections.Counter(out[p] for p in kept if p in out)
    later = [p for p in out if p not in set(first)]

    readme = open(os.path.join(ROOT, 'README.md')).read().split('\n')
    start = readme.index('## Files out of the build')
    end = next((i for i in range(start + 1, len(readme)) if readme[i].startswith('## ')), len(readme))
    old = readme[start:end]
    bullets = [i for i, l in enumerate(old) if l.startswith('- **')]
    section = ['## Files out of the build', '',
               f'`out-of-build.txt` lists each source file that the build leaves out ({len(out)} files), with its '
               'reason beside it.',
               f'Counts against the first commit: it has {len(first):,} source files under `src/main/java`; '
               f'{len(first) - len(kept):,} of them were joined into another file (split files `A.N` moved into '
               f'`A`, and `app/chart2/ReportSheet.java` into `PivotTable`), which leaves {len(kept):,}. Of these, '
               f'{len(kept) - sum(kept_out.values()):,} are in the build and {sum(kept_out.values()):,} are out: '
               + ', '.join(f'{kept_out[k]} {n}' for k, n in zip(KINDS, NAMES)) + '.'
               + (f' (The list also holds {len(later)} files that later commits wrote; they stay out with the file '
                  'they belong to.)' if later else ''), '']
    section[2:4] = fold(' '.join(section[2:4]), '')
    section += old[bullets[0] - 2:bullets[0]]
    for n, i in enumerate(bullets):
        kind = KINDS[n]
        desc = [old[i]] + [l for l in old[i + 1:(bullets + [len(old)])[n + 1]]
                           if l.startswith('  ') and not l.startswith(('  - `', '    '))]
        desc[0] = re.sub(r'\(\d+\)', f'({sum(1 for k in out.values() if k == kind)})', desc[0], count=1)
        section += fold(' '.join(l.strip() for l in desc), '  ')
        by_dir = collections.OrderedDict()
        for p in sorted(p for p, k in out.items() if k == kind):
            d, f = p[len('src/main/java/'):].rsplit('/', 1)
            by_dir.setdefault(d, []).append(f)
        for d, fs in by_dir.items():
            section += fold(f'  - `{d}/`: ' + ', '.join(fs), '    ')
    readme[start:end] = section + ['']
    open(os.path.join(ROOT, 'README.md'), 'w').write('\n'.join(readme))


def fold(text, indent):
    return textwrap.wrap(text, 116, subsequent_indent=indent, break_long_words=False, break_on_hyphens=False)


if __name__ == '__main__':
    main()
