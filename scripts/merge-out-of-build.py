#!/usr/bin/env python3
"""git merge driver for out-of-build.txt (developer tool): a file is out after a merge if both sides keep it
out, or if either side put it out anew; a file that either side brought in stays in. Reasons: where both give
one, the side that changed it (the other side's where both did). Set up once:  git config merge.out-of-build.driver 'python3 scripts/merge-out-of-build.py %O %A %B'
"""
import sys


def read(path):
    head, out = [], {}
    for line in open(path):
        p = line.split('#')[0].strip()
        if p:
            out[p] = line.rstrip('\n')
        else:
            head.append(line.rstrip('\n'))
    return head, out


_, base = read(sys.argv[1])
head, ours = read(sys.argv[2])
_, theirs = read(sys.argv[3])
keep = (ours.keys() & theirs.keys()) | (ours.keys() - base.keys()) | (theirs.keys() - base.keys())
with open(sys.argv[2], 'w') as f:
    for h in head:
        f.write(h + '\n')
    for p in sorted(keep):
        mine = p in ours and theirs.get(p, base.get(p)) == base.get(p)
        f.write((ours[p] if mine else theirs.get(p, ours.get(p))) + '\n')
