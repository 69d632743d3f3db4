#!/usr/bin/env python3
"""Dev helper, run by hand when Android dependencies change (not part of the build).

androidx/material POMs are written for Gradle: exact ranges like [2.4.1,2.4.1] (Maven then fails
with 'Could not resolve version conflict'), and AAR dependencies named without <type>aar</type>
(Maven then looks for a .jar that does not exist). This resolves the graph the Gradle way
(highest version wins, type from each artifact's own <packaging>) and prints a flat
<dependencies> block: every androidx/Google/Firebase artifact explicitly, with its type and a wildcard
exclusion; other libraries (kotlin-stdlib, coroutines, guava...) are named by hand in pom.xml.

usage: scripts/flatten-android-deps.py android-deps.txt [pom.xml]
  prints the block, or with pom.xml replaces the lines between <!-- ANDROID-DEPS-BEGIN --> and
  <!-- ANDROID-DEPS-END --> in it
android-deps.txt: one 'groupId:artifactId:version [scope]' a line (scope: compile|test)."""
import os, re, subprocess, sys, xml.etree.ElementTree as ET

REPO = os.path.expanduser(os.environ.get("M2_REPO", "~/.m2/repository"))
ANDROID = re.compile(r"^(androidx\.|com\.google\.android\.|com\.google\.firebase)")

def vkey(v):
    out = []
    for p in re.split(r"[.\-]", v):
        if p.isdigit(): out.append((1, int(p), ""))
        else:
            m = re.match(r"([a-z]+)(\d*)", p.lower())
            out.append((0, int(m.group(2) or 0), m.group(1)) if m else (0, 0, p))
    return out + [(2, 0, "")]

def plain(v):  # '[1.2.0]' / '[1.2.0,1.2.0]' / '1.2.0' -> '1.2.0'
    return v.strip("[]()").split(",")[0].strip()

_poms = {}
def pom(g, a, v):
    key = (g, a, v)
    if key in _poms: return _poms[key]
    path = f"{REPO}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom"
    if not os.path.exists(path):
        subprocess.run(["mvn", "-q", "-B", "dependency:get", f"-Dartifact={g}:{a}:{v}:pom",
                        "-Dtransitive=false"], stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
    if not os.path.exists(path):
        sys.exit(f"not served: {g}:{a}:{v}")
    root = ET.parse(path).getroot()
    ns = {"m": root.tag[1:].split("}")[0]} if root.tag.startswith("{") else {"m": ""}
    q = lambda e, t: e.find(f"m:{t}", ns) if ns["m"] else e.find(t)
    props = {}
    pe = q(root, "properties")
    if pe is not None:
        for c in pe: props[c.tag.split("}")[-1]] = (c.text or "").strip()
    sub = lambda s: re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), {"project.version": v}.get(m.group(1), m.group(0))), s or "")
    pk = q(root, "packaging")
    deps = []
    ds = q(root, "dependencies")
    for d in (ds if ds is not None else []):
        get = lambda t: (q(d, t).text.strip() if q(d, t) is not None and q(d, t).text else "")
        if get("scope") in ("test", "provided", "system") or get("optional") == "true": continue
        if get("type") == "pom": continue
        deps.append((get("groupId"), get("artifactId"), plain(sub(get("version")))))
    _poms[key] = ((pk.text.strip() if pk is not None and pk.text else "jar"), deps)
    return _poms[key]

roots = []
for line in open(sys.argv[1]):
    line = line.split("#")[0].strip()
    if not line: continue
    coord, *scope = line.split()
    g, a, v = coord.split(":")
    roots.append((g, a, v, scope[0] if scope else "compile"))

selected = {(g, a): v for g, a, v, _ in roots}
while True:  # walk with the highest versions seen so far, until nothing changes
    reached, scope_of, changed = set(), {}, False
    todo = [((g, a), s) for g, a, _, s in roots]
    while todo:
        ga, s = todo.pop()
        if ga in reached and not (s == "compile" and scope_of[ga] == "test"): continue
        reached.add(ga); scope_of[ga] = s if scope_of.get(ga) != "compile" else "compile"
        if not ANDROID.match(ga[0]): continue          # Maven resolves non-Android libraries itself
        for dg, da, dv in pom(ga[0], ga[1], selected[ga])[1]:
            if not dv: continue
            if (dg, da) not in selected or vkey(dv) > vkey(selected[(dg, da)]):
                if selected.get((dg, da)) != dv: changed = True
                selected[(dg, da)] = dv
            todo.append(((dg, da), s))
    if not changed: break

lines = []
for ga in sorted((x for x in reached if ANDROID.match(x[0])), key=lambda x: (scope_of[x] == "test", x)):
    g, a = ga; v = selected[ga]
    t = pom(g, a, v)[0] if ANDROID.match(g) else "jar"
    out = f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
    if t == "aar": out += "<type>aar</type>"
    if scope_of[ga] == "test": out += "<scope>test</scope>"
    if ANDROID.match(g): out += "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>"
    lines.append(out + "</dependency>")
if len(sys.argv) > 2:
    p = open(sys.argv[2]).read()
    b, e = p.index("<!-- ANDROID-DEPS-BEGIN -->"), p.index("    <!-- ANDROID-DEPS-END -->")
    b = p.index("\n", b) + 1
    open(sys.argv[2], "w").write(p[:b] + "\n".join(lines) + "\n" + p[e:])
else:
    print("\n".join(lines))
