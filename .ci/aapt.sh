#!/bin/bash
# Packs src/main/res and the manifest with Debian's aapt into target/resources.ap_ and writes com/obdaza/R.java;
# fails when a resource's id differs from the one in src/main/java/com/obdaza/socialcontact/R.java.
set -e
cd "$(dirname "$0")/.."
out=target/generated-sources/aapt
mkdir -p $out
aapt package -f -m -J $out --custom-package com.obdaza -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets \
	-I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_
python3 - $out/com/obdaza/R.java src/main/java/com/obdaza/socialcontact/R.java <<'PY'
import re, sys
def fields(f):
	s = open(f, encoding='utf-8').read()
	return {(c.group(1), m.group(1)): int(m.group(2), 0) for c in re.finditer(r'class (\w+) \{(.*?)\n    \}', s, re.S)
		for m in re.finditer(r'int (\w+) *= *(0x[0-9a-fA-F]+|\d+);', c.group(2))}
made, given = fields(sys.argv[1]), fields(sys.argv[2])
bad = ['%s.%s: aapt %#x, R.java %#x' % (k + (v, given[k])) for k, v in made.items() if k in given and given[k] != v]
sys.exit('ids differ from R.java:\n' + '\n'.join(bad) if bad else 0)
PY
