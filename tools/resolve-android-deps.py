#!/usr/bin/env python3
"""Resolve Android (AAR/KMP) dependencies the way Gradle would, and write a flat,
locked dependency list into pom.xml.

Why: Maven cannot resolve androidx transitively on its own (Google's POMs name AARs
as jars, use exact ranges such as [1.7.1] that clash under nearest-wins, and KMP
libraries only make sense through Gradle Module Metadata). This tool reads
android-deps.txt, downloads POM/.module metadata through Maven itself (mvn
dependency:resolve on a throw-away pom, so only the ordinary Maven client talks to
the repository), picks the highest requested version of every module (Gradle's
rule), follows KMP "available-at" redirects to the -android / -jvm artifacts, and
writes:
  * android-deps.lock  - g:a:v:ext:scope, dependents before dependencies (aapt -S order)
  * the block between <!-- android-deps:begin --> and <!-- android-deps:end --> in
    pom.xml: one <dependency> per module, AARs as <type>aar</type>, each with a
    *:* exclusion so Maven never walks the (broken) transitive POMs itself.

android-deps.txt lines:
  compile g:a:v      a direct dependency (also: test g:a:v)
  force g:a:v        pin a module to exactly this version (like Gradle's force)
  exclude g:a        drop a module (and what only it brought in)
  bom g:a:v          use a BOM's managed versions as constraints (like Gradle's platform())
Run it again after editing android-deps.txt; commit the lock and the pom.
"""
import json, os, re, subprocess, sys, tempfile, xml.etree.ElementTree as ET
from collections import defaultdict

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
REPO = os.environ.get('M2_REPO', os.path.expanduser('~/.m2/repository'))
NS = '{http://maven.apache.org/POM/4.0.0}'

# ---------------------------------------------------------------- versions
def vkey(v):
    parts = re.findall(r'\d+|[A-Za-z]+', v)
    order = {'dev': -4, 'alpha': -3, 'a': -3, 'beta': -2, 'b': -2, 'milestone': -2, 'm': -2,
             'rc': -1, 'cr': -1, 'snapshot': -0.5, 'final': 0, 'ga': 0, 'release': 0}
    out = []
    for p in parts:
        out.append((1, int(p)) if p.isdigit() else (0, order.get(p.lower(), -5)))
    out.append((0, 0))           # a release is above any qualifier that follows it
    return out

def vmax(vs):
    return max(vs, key=vkey)

def clean(v):
    """'[1.9.0]' -> '1.9.0', '[1.0,2.0)' -> '1.0', dict from .module -> str"""
    if isinstance(v, dict):
        v = v.get('strictly') or v.get('requires') or v.get('prefers')
    if not v:
        return None
    v = v.strip()
    if v[0] in '[(':
        v = v.strip('[]()').split(',')[0].strip()
    return v or None

# ---------------------------------------------------------------- fetching
def path_of(g, a, v, ext):
    return os.path.join(REPO, g.replace('.', '/'), a, v, f'{a}-{v}.{ext}')

def fetch(coords, ext):
    """Download g:a:v.<ext> for every coordinate not yet in the local repo, via Maven."""
    todo = sorted({c for c in coords if not os.path.exists(path_of(*c, ext))})
    if not todo:
        return
    def run(batch):
        d = tempfile.mkdtemp(prefix='adeps')
        deps = ''.join(
            f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
            f'<type>{ext}</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>'
            f'</exclusion></exclusions></dependency>' for g, a, v in batch)
        open(os.path.join(d, 'pom.xml'), 'w').write(
            '<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
            '<groupId>tmp</groupId><artifactId>tmp</artifactId><version>1</version>'
            f'<dependencies>{deps}</dependencies></project>')
        r = subprocess.run(['mvn', '-q', '-B', '-f', os.path.join(d, 'pom.xml'),
                            'dependency:resolve'], capture_output=True, text=True)
        return r.returncode == 0
    print(f'  fetching {len(todo)} .{ext} file(s)', file=sys.stderr)
    if not run(todo):
        for c in todo:             # find the missing one(s); they are skipped later
            if not run([c]):
                print(f'  missing: {":".join(c)}.{ext}', file=sys.stderr)

# ---------------------------------------------------------------- metadata
class Meta:
    def __init__(self):
        self.ext = None          # 'aar', 'jar' or None (no file)
        self.deps = []           # (g, a, version)
        self.constraints = []    # (g, a, version)
        self.redirect = None     # (g, a, v) for KMP available-at

def pick_variant(variants):
    def ok(v):
        at = v.get('attributes', {})
        return at.get('org.gradle.usage') == 'java-runtime' and \
            at.get('org.gradle.category', 'library') == 'library'
    cands = [v for v in variants if ok(v)]
    def rank(v):
        at = v.get('attributes', {})
        pt, env = at.get('org.jetbrains.kotlin.platform.type'), at.get('org.gradle.jvm.environment')
        if pt == 'androidJvm': return 0
        if env == 'android': return 1
        if pt in (None, 'jvm') and env in (None, 'standard-jvm'): return 2
        return 3
    cands.sort(key=rank)
    return cands[0] if cands else None

def read_module(path):
    m = Meta()
    j = json.load(open(path))
    var = pick_variant(j.get('variants', []))
    if var is None:
        return m
    if 'available-at' in var:
        at = var['available-at']
        m.redirect = (at['group'], at['module'], at['version'])
        return m
    files = var.get('files', [])
    if files:
        m.ext = files[0]['name'].rsplit('.', 1)[-1]
    for d in var.get('dependencies', []):
        if d.get('attributes', {}).get('org.gradle.category') in ('platform', 'enforced-platform'):
            continue
        v = clean(d.get('version'))
        if v: m.deps.append((d['group'], d['module'], v))
    for d in var.get('dependencyConstraints', []):
        v = clean(d.get('version'))
        if v: m.constraints.append((d['group'], d['module'], v))
    return m

_pom_cache = {}
def pom_model(g, a, v):
    """(props, managed versions, root element) with parent chain merged."""
    key = (g, a, v)
    if key in _pom_cache:
        return _pom_cache[key]
    p = path_of(g, a, v, 'pom')
    if not os.path.exists(p):
        fetch([key], 'pom')
    root = ET.parse(p).getroot()
    props, managed = {}, {}
    par = root.find(NS + 'parent')
    if par is not None:
        pg, pa, pv = (par.findtext(NS + t) for t in ('groupId', 'artifactId', 'version'))
        pprops, pmanaged, _, _ = pom_model(pg, pa, pv)
        props.update(pprops); managed.update(pmanaged)
    props.update({'project.groupId': g, 'project.artifactId': a, 'project.version': v,
                  'pom.version': v, 'version': v, 'groupId': g})
    for e in root.find(NS + 'properties') or []:
        props[e.tag.replace(NS, '')] = (e.text or '').strip()
    def sub(s):
        for _ in range(5):
            s2 = re.sub(r'\$\{([^}]+)\}', lambda mm: props.get(mm.group(1), mm.group(0)), s or '')
            if s2 == s: break
            s = s2
        return s
    for d in root.findall(f'{NS}dependencyManagement/{NS}dependencies/{NS}dependency'):
        dg, da, dv = (sub(d.findtext(NS + t)) for t in ('groupId', 'artifactId', 'version'))
        if (d.findtext(NS + 'scope') or '') == 'import':
            if not os.path.exists(path_of(dg, da, dv, 'pom')):
                fetch([(dg, da, dv)], 'pom')
            if not os.path.exists(path_of(dg, da, dv, 'pom')):
                # an imported BOM the registry does not serve (compose-webview's compose-bom 2024.01.00):
                # its versions come from the other requests, the highest winning
                print(f'  BOM {dg}:{da}:{dv} not served, skipped', file=sys.stderr)
                continue
            _, bm, _, _ = pom_model(dg, da, dv); managed.update(bm)
        else:
            managed[(dg, da)] = dv
    res = (props, managed, root, sub)
    _pom_cache[key] = res
    return res

def read_pom(g, a, v):
    m = Meta()
    props, managed, root, sub = pom_model(g, a, v)
    packaging = sub(root.findtext(NS + 'packaging') or 'jar')
    m.ext = {'aar': 'aar', 'pom': None}.get(packaging, 'jar')
    for d in root.findall(f'{NS}dependencies/{NS}dependency'):
        scope = sub(d.findtext(NS + 'scope') or 'compile')
        if scope not in ('compile', 'runtime') or sub(d.findtext(NS + 'optional') or '') == 'true':
            continue
        dg, da = sub(d.findtext(NS + 'groupId')), sub(d.findtext(NS + 'artifactId'))
        dv = clean(sub(d.findtext(NS + 'version') or managed.get((dg, da), '')))
        if dv: m.deps.append((dg, da, dv))
    return m

_meta = {}
def meta(g, a, v):
    key = (g, a, v)
    if key not in _meta:
        pom = path_of(g, a, v, 'pom')
        gradle = os.path.exists(pom) and 'published-with-gradle-metadata' in open(pom, errors='replace').read()
        mod = path_of(g, a, v, 'module')
        _meta[key] = read_module(mod) if gradle and os.path.exists(mod) else read_pom(g, a, v)
    return _meta[key]

# ---------------------------------------------------------------- resolution
def main():
    roots, forced, excluded, boms = [], {}, set(), []
    for line in open(os.path.join(ROOT, 'android-deps.txt')):
        line = line.split('#')[0].split()
        if not line: continue
        kind, coord = line[0], line[1]
        if kind in ('compile', 'test'):
            g, a, v = coord.split(':'); roots.append((kind, g, a, v))
        elif kind == 'force':
            g, a, v = coord.split(':'); forced[(g, a)] = v
        elif kind == 'bom':
            boms.append(tuple(coord.split(':')))
        elif kind == 'exclude':
            g, a = coord.split(':')[:2]; excluded.add((g, a))
    bom_constraints = defaultdict(set)
    for g, a, v in boms:
        for (mg, ma), mv in pom_model(g, a, v)[1].items():
            if clean(mv): bom_constraints[(mg, ma)].add(clean(mv))
    selected = {}
    for _ in range(50):
        requests, constraints = defaultdict(set), defaultdict(set)
        for k, vs in bom_constraints.items():
            constraints[k] |= vs
        for _, g, a, v in roots:
            requests[(g, a)].add(v)
        # walk the graph with the current selection
        seen, order, frontier = set(), [], [(g, a) for _, g, a, _ in roots]
        while frontier:
            # make sure metadata for the whole frontier is local (batched)
            want = []
            for ga in frontier:
                v = forced.get(ga) or selected.get(ga) or vmax(requests[ga])
                want.append((*ga, v))
            fetch(want, 'pom')
            fetch([c for c in want if 'published-with-gradle-metadata' in
                   open(path_of(*c, 'pom'), errors='replace').read()], 'module')
            nxt = []
            for (g, a, v) in want:
                if (g, a) in seen: continue
                seen.add((g, a)); order.append((g, a))
                m = meta(g, a, v)
                edges = [m.redirect] if m.redirect else m.deps
                for dg, da, dv in edges:
                    if (dg, da) in excluded: continue
                    requests[(dg, da)].add(dv)
                    if (dg, da) not in seen: nxt.append((dg, da))
                for cg, ca, cv in m.constraints:
                    constraints[(cg, ca)].add(cv)
            frontier = list(dict.fromkeys(nxt))
        new = {}
        for ga in order:
            vs = set(requests[ga]) | constraints.get(ga, set())
            new[ga] = forced.get(ga) or vmax(vs)
        if new == selected:
            break
        selected = new
    else:
        sys.exit('resolution did not converge')

    # edges of the final graph, scopes, topological order (dependents first)
    edges = {}
    for (g, a), v in selected.items():
        m = meta(g, a, v)
        edges[(g, a)] = [(dg, da) for dg, da, _ in ([m.redirect] if m.redirect else m.deps)
                         if (dg, da) in selected]
    def reach(starts):
        out, st = set(), list(starts)
        while st:
            n = st.pop()
            if n in out: continue
            out.add(n); st.extend(edges[n])
        return out
    main_set = reach([(g, a) for k, g, a, _ in roots if k == 'compile'])
    post, visited = [], set()
    def dfs(n):
        if n in visited: return
        visited.add(n)
        for d in edges[n]: dfs(d)
        post.append(n)
    for _, g, a, _ in roots: dfs((g, a))
    topo = list(reversed(post))

    rows = []
    for ga in topo:
        v = selected[ga]
        m = meta(*ga, v)
        if m.redirect or not m.ext:
            continue
        rows.append((ga[0], ga[1], v, m.ext, 'compile' if ga in main_set else 'test'))

    with open(os.path.join(ROOT, 'android-deps.lock'), 'w') as f:
        f.write('# generated by tools/resolve-android-deps.py from android-deps.txt - do not edit\n')
        for r in rows: f.write(':'.join(r) + '\n')
    excl = ('<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>'
            '</exclusion></exclusions>')
    block = ['<!-- android-deps:begin (generated by tools/resolve-android-deps.py; do not edit) -->']
    for g, a, v, ext, scope in rows:
        t = '<type>aar</type>' if ext == 'aar' else ''
        s = '<scope>test</scope>' if scope == 'test' else ''
        block.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId>'
                     f'<version>{v}</version>{t}{s}{excl}</dependency>')
    block.append('    <!-- android-deps:end -->')
    pomf = os.path.join(ROOT, 'pom.xml')
    pom = open(pomf).read()
    new = re.sub(r'<!-- android-deps:begin.*?<!-- android-deps:end -->', lambda _: '\n'.join(block),
                 pom, flags=re.S)
    if new == pom and 'android-deps:begin' not in pom:
        sys.exit('pom.xml has no <!-- android-deps:begin --> ... <!-- android-deps:end --> markers')
    open(pomf, 'w').write(new)
    print(f'{len(rows)} artifacts ({sum(r[3] == "aar" for r in rows)} AARs) written to pom.xml and android-deps.lock',
          file=sys.stderr)

if __name__ == '__main__':
    main()
