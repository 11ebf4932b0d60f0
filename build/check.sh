#!/usr/bin/env bash
# Compile check of the whole tree (src/main/java and stubs/, every file, excludes ignored) against the
# libraries, with a fresh R. Prints javac's errors; "build/check.sh PATTERN" keeps the error lines of
# files matching PATTERN. Needs one `mvn generate-sources` beforehand (unpacked AARs, class path).
set -uo pipefail
cd "$(dirname "$0")/.."
work=$(mktemp -d /tmp/check.XXXXXX)
bash build/android-resources.sh r-only "$work/r" >"$work/aapt.log" 2>&1 || { cat "$work/aapt.log"; exit 1; }
if [ ! -s target/classpath.txt ]; then mvn -B -q -o dependency:build-classpath -Dmdep.outputFile=target/classpath.txt >/dev/null; fi
find src/main/java stubs "$work/r" -name '*.java' > "$work/files"
javac -nowarn -encoding UTF-8 --release 8 -proc:none -Xmaxerrs 100000 -d "$work/out" \
  -cp "target/aar/classes-main:$(cat target/classpath.txt)" @"$work/files" > "$work/javac.log" 2>&1
if [ -n "${1:-}" ]; then grep -E "^[^ ].*\.java:[0-9]+: error" "$work/javac.log" | grep -E "$1"; else cat "$work/javac.log"; fi
echo "errors in all: $(grep -cE '\.java:[0-9]+: error' "$work/javac.log"), files with errors: $(grep -oE '^[^ ]*\.java:[0-9]+: error' "$work/javac.log" | cut -d: -f1 | sort -u | wc -l); log: $work/javac.log"
