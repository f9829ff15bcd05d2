#!/usr/bin/env python3
"""Lays out the sources the build compiles: src/main/java less every file named in tools/out-list.txt,
plus the stand-ins in stubs/. Usage: filter-sources.py DEST"""
import os, shutil, sys

dest = sys.argv[1]
out = set()
with open('tools/out-list.txt') as f:
    for line in f:
        path = line.split('#', 1)[0].strip()
        if path:
            out.add(path)
if os.path.isdir(dest):
    shutil.rmtree(dest)
for root in ('src/main/java', 'stubs'):
    for d, _, files in os.walk(root):
        for name in files:
            src = os.path.join(d, name)
            if root == 'src/main/java' and src in out or not name.endswith(('.kt', '.java')):
                continue
            target = os.path.join(dest, os.path.relpath(src, root))
            os.makedirs(os.path.dirname(target), exist_ok=True)
            shutil.copy2(src, target)
