#!/usr/bin/env python3
"""Lists the classes that app/di/DaggerAppComponent.java and HiltComponents.java name and the tree
does not define, or defines in a file still on out-of-build.txt: what the component still waits
for. Run after a build (it reads target/classes and the dependency class path).

Usage: python3 tools/di-status.py
"""
import os, re, subprocess, sys, zipfile
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
src = root + '/src/main/java'
# classes defined in the tree: package + top-level/nested names
defined = {}
for dp, _, fs in os.walk(src):
    for f in fs:
        if not f.endswith(('.java', '.kt')): continue
        p = os.path.join(dp, f); rel = os.path.relpath(p, src)
        t = open(p, encoding='utf-8', errors='replace').read()
        m = re.search(r'^package\s+([\w.]+)', t, re.M); pkg = m.group(1) if m else ''
        for n in re.findall(r'(?:class|interface|object|enum class|annotation class|typealias)\s+(\w+)', t):
            defined.setdefault(pkg + '.' + n, rel)
        if f.endswith('.java'): defined.setdefault(pkg + '.' + f[:-5], rel)
cp_file = root + '/target/di-classpath.txt'
if not os.path.exists(cp_file):
    subprocess.run(['mvn', '-q', '-o', 'dependency:build-classpath', '-Dmdep.outputFile=' + cp_file], cwd=root, check=True)
libs = set()
for base in [root + '/target/classes']:
    for dp, _, fs in os.walk(base):
        for f in fs:
            if f.endswith('.class'):
                libs.add(os.path.relpath(os.path.join(dp, f[:-6]), base).replace('/', '.').replace('$', '.'))
for j in open(cp_file).read().strip().split(':'):
    if j.endswith('.jar') and os.path.exists(j):
        for n in zipfile.ZipFile(j).namelist():
            if n.endswith('.class'): libs.add(n[:-6].replace('/', '.').replace('$', '.'))
out = []
for l in open(root + '/out-of-build.txt'):
    k = l.split('#')[0].strip().strip('/')
    if k: out.append(k)
def is_out(rel): return any(rel == o or rel.startswith(o + '/') for o in out)
names = set()
for f in ['app/di/DaggerAppComponent.java', 'app/di/HiltComponents.java']:
    t = open(os.path.join(src, f)).read()
    names |= set(re.findall(r'^import ([\w.]+);', t, re.M))
    # fully qualified references in the text (HiltComponents)
    names |= set(m for m in re.findall(r'\b((?:[a-z][a-z0-9_]*\.)+[A-Z]\w*(?:\.[A-Z]\w*)*)', t) if not m.startswith(('java.', 'javax.', 'android.')))
miss, outs = [], []
for n in sorted(names):
    cands = [n] + ['.'.join(n.split('.')[:i]) for i in range(len(n.split('.')) - 1, 1, -1)]
    if n.startswith(('java.', 'javax.', 'android.')) or any(c in libs for c in cands): continue
    hit = next((defined[c] for c in cands if c in defined), None)
    if hit is None: miss.append(n)
    elif is_out(hit): outs.append((n, hit))
print('NOT DEFINED ANYWHERE (%d):' % len(miss)); [print('  ' + m) for m in miss]
print('DEFINED BUT OUT OF THE BUILD (%d):' % len(outs)); [print('  %s  [%s]' % o) for o in outs]
