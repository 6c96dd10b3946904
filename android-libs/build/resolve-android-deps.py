#!/usr/bin/env python3
"""Flatten the Android (AAR) dependency graph into pom.xml, Gradle-style.

Why: Gradle-published POMs of Android libraries often name an AAR dependency without
<type>aar</type> (material -> appcompat, appcompat -> lifecycle-runtime, ...), and carry
exact-version ranges like [1.7.1]. Plain Maven then looks for a .jar that does not exist,
or refuses the range conflict. So every AAR of the graph is listed flat in pom.xml with
<type>aar</type> and a *:* exclusion, at the version Gradle would pick (highest wins).
Plain-jar dependencies reached from AARs are listed as ordinary (transitive) deps.

usage: android-libs/build/resolve-android-deps.py (reads android-deps.txt beside it, rewrites android-libs/pom.xml
                                                 between the GENERATED-ANDROID-DEPS markers)
Only a developer runs this, when android-deps.txt changes; the build itself never does.
android-deps.txt: one "group:artifact:version [scope]" per line (scope: compile|test), # comments.
"""
import os
import re
import sys
import urllib.request
import xml.etree.ElementTree as ET
from functools import lru_cache

REPO = os.environ.get("MAVEN_REPO_URL", "https://repo.maven.apache.org/maven2")
HERE = os.path.dirname(os.path.abspath(__file__))
CACHE = os.path.join(os.path.expanduser("~"), ".cache", "resolve-android-deps")
NS = "{http://maven.apache.org/POM/4.0.0}"
# declared in pom.xml itself at ${kotlin.version}
SKIP = {("org.jetbrains.kotlin", "kotlin-stdlib"), ("org.jetbrains.kotlin", "kotlin-stdlib-jdk7"),
        ("org.jetbrains.kotlin", "kotlin-stdlib-jdk8"), ("org.jetbrains.kotlin", "kotlin-stdlib-common")}


def vkey(v):
    """Rough Gradle-like version ordering: numbers numerically, final > rc > beta > alpha."""
    parts = re.split(r"[.\-]", v)
    out = []
    for p in parts:
        if p.isdigit():
            out.append((2, int(p), ""))
        else:
            q = p.lower()
            rank = 0 if q.startswith(("alpha", "dev", "snapshot")) else (
                0.5 if q.startswith("beta") else (1 if q.startswith(("rc", "cr")) else 1.5))
            num = int(re.sub(r"\D", "", q) or 0)
            out.append((rank, num, q))
    out.append((1.9, 0, ""))  # "1.0" > "1.0-rc01"
    return out


def fetch(path):
    local = os.path.join(CACHE, path)
    if os.path.exists(local):
        with open(local, "rb") as f:
            return f.read()
    try:
        with urllib.request.urlopen(f"{REPO}/{path}", timeout=60) as r:
            data = r.read()
    except Exception:
        return None
    os.makedirs(os.path.dirname(local), exist_ok=True)
    with open(local, "wb") as f:
        f.write(data)
    return data


# Gradle aligns these families through module-metadata constraints that the POMs lack:
# every member found in the graph is lifted to the family's highest version (if that version is served).
ALIGN = ("androidx.lifecycle", "androidx.room", "androidx.camera", "androidx.fragment", "androidx.activity",
         "androidx.savedstate", "androidx.navigation", "androidx.work", "androidx.paging", "androidx.sqlite",
         "org.jetbrains.kotlinx:kotlinx-coroutines-", "com.squareup.retrofit2", "com.squareup.okhttp3:")


def family(ga):
    key = f"{ga[0]}:{ga[1]}"
    for f in ALIGN:
        if (f.endswith((":", "-")) and key.startswith(f)) or ga[0] == f:
            return f
    return None


@lru_cache(maxsize=None)
def has_file(g, a, v, ext):
    marker = os.path.join(CACHE, f"{g.replace('.', '/')}/{a}/{v}/.has-{ext}")
    if os.path.exists(marker):
        return open(marker).read() == "yes"
    req = urllib.request.Request(f"{REPO}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}", headers={"Range": "bytes=0-0"})
    try:
        with urllib.request.urlopen(req, timeout=60) as r:
            ok = r.status in (200, 206)
    except Exception:
        ok = False
    os.makedirs(os.path.dirname(marker), exist_ok=True)
    open(marker, "w").write("yes" if ok else "no")
    return ok


def exists(g, a, v):
    return fetch(f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom") is not None


@lru_cache(maxsize=None)
def pom(g, a, v):
    data = fetch(f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom")
    if data is None:
        raise SystemExit(f"POM not found: {g}:{a}:{v}")
    root = ET.fromstring(data)
    t = lambda el, k: (el.findtext(NS + k) or "").strip()
    packaging = t(root, "packaging") or "jar"
    if packaging in ("jar", "bundle") and not has_file(g, a, v, "jar") and has_file(g, a, v, "aar"):
        packaging = "aar"  # some AAR POMs omit <packaging>aar</packaging>
    deps = []
    depsel = root.find(NS + "dependencies")
    for d in (depsel if depsel is not None else []):
        scope = t(d, "scope") or "compile"
        if scope not in ("compile", "runtime") or t(d, "optional") == "true":
            continue
        dv = t(d, "version")
        m = re.fullmatch(r"\[([^,\]]+)\]|\[([^,]+),[^\]]*\]?\)?", dv)
        if m:
            dv = m.group(1) or m.group(2)
        if not dv or "$" in dv:
            print(f"  note: {g}:{a}:{v} -> {t(d,'groupId')}:{t(d,'artifactId')} has no usable version '{dv}', skipped",
                  file=sys.stderr)
            continue
        deps.append((t(d, "groupId"), t(d, "artifactId"), dv))
    return packaging, deps


def main():
    roots = []  # (g, a, v, scope)
    with open(os.path.join(HERE, "android-deps.txt")) as f:
        for line in f:
            line = line.split("#")[0].strip()
            if not line:
                continue
            parts = line.split()
            g, a, v = parts[0].split(":")
            roots.append((g, a, v, parts[1] if len(parts) > 1 else "compile"))

    selected = {}  # (g,a) -> version
    for g, a, v, s in roots:
        if (g, a) not in selected or vkey(v) > vkey(selected[(g, a)]):
            selected[(g, a)] = v

    def walk(starts, grow):
        nonlocal_changed = False
        seen, kinds = set(), {}
        stack = list(starts)
        while stack:
            ga = stack.pop()
            if ga in seen:
                continue
            seen.add(ga)
            packaging, deps = pom(ga[0], ga[1], selected[ga])
            kinds[ga] = packaging
            # jars are walked too (for highest-version-wins), listed without exclusions: what their POMs
            # hide behind parents/properties Maven still resolves for them
            for dg, da, dv in deps:
                d = (dg, da)
                if d in SKIP:
                    continue
                if grow and (d not in selected or vkey(dv) > vkey(selected[d])):
                    nonlocal_changed = nonlocal_changed or d in selected
                    selected[d] = dv
                stack.append(d)
        return seen, kinds, nonlocal_changed

    all_roots = [(g, a) for g, a, _, _ in roots]
    while True:  # fixpoint: highest requested version wins, re-walk until nothing changes
        seen, kinds, changed = walk(all_roots, True)
        fams = {}
        for ga in seen:
            f = family(ga)
            if f and (f not in fams or vkey(selected[ga]) > vkey(fams[f])):
                fams[f] = selected[ga]
        for ga in seen:
            f = family(ga)
            if f and vkey(selected[ga]) < vkey(fams[f]) and exists(ga[0], ga[1], fams[f]):
                selected[ga] = fams[f]
                changed = True
        if not changed:
            break
    main_seen, _, _ = walk([(g, a) for g, a, _, s in roots if s == "compile"], False)
    scopes = {ga: ("compile" if ga in main_seen else "test") for ga in seen}

    lines = []
    for ga in sorted(seen):
        g, a = ga
        v = selected[ga]
        scope = scopes.get(ga, "compile")
        scope_xml = "<scope>test</scope>" if scope == "test" else ""
        if kinds[ga] == "aar":
            lines.append(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
                         f"<type>aar</type>{scope_xml}<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>"
                         f"</exclusion></exclusions></dependency>")
        else:
            lines.append(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
                         f"{scope_xml}</dependency>")
    pom_path = os.path.join(HERE, "..", "pom.xml")  # android-libs/pom.xml
    text = open(pom_path).read()
    begin, end = "<!-- BEGIN GENERATED-ANDROID-DEPS", "<!-- END GENERATED-ANDROID-DEPS -->"
    i, j = text.index(begin), text.index(end)
    i = text.index("\n", i) + 1
    text = text[:i] + "\n".join(lines) + "\n    " + text[j:]
    open(pom_path, "w").write(text)
    naar = sum(1 for ga in seen if kinds[ga] == "aar")
    print(f"wrote {len(lines)} dependencies ({naar} AARs) into pom.xml")


if __name__ == "__main__":
    main()
