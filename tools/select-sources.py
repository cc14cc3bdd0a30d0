#!/usr/bin/env python3
"""Builds the source tree that Maven compiles: target/src-in, a tree of links to every file of
src/main/java but those that out-of-build.txt names (a file or a folder, relative to src/main/java;
'#' starts a comment). With --all, every file goes in (to count what still fails).

Usage: python3 tools/select-sources.py <basedir> <out dir> [--all]
"""
import os, shutil, sys

base, out = sys.argv[1], sys.argv[2]
take_all = "--all" in sys.argv[3:]
src = os.path.join(base, "src", "main", "java")
out_list = []
if not take_all:
    with open(os.path.join(base, "out-of-build.txt"), encoding="utf-8") as f:
        for line in f:
            line = line.split("#", 1)[0].strip().strip("/")
            if line:
                out_list.append(line)


def is_out(rel):
    return any(rel == p or rel.startswith(p + "/") for p in out_list)


shutil.rmtree(out, ignore_errors=True)
n = 0
for root, _, files in os.walk(src):
    for name in files:
        path = os.path.join(root, name)
        rel = os.path.relpath(path, src).replace(os.sep, "/")
        if is_out(rel):
            continue
        dest = os.path.join(out, rel)
        os.makedirs(os.path.dirname(dest), exist_ok=True)
        os.symlink(os.path.abspath(path), dest)
        n += 1
print("select-sources: %d files in the build%s" % (n, " (all)" if take_all else ""))
