#!/usr/bin/env bash
# Of the binders ButterKnife's processor wrote into target/butterknife-all, keeps those that have no
# checked-in twin under src/main/java (the first commit's binders are compiled as they are).
set -euo pipefail
cd "$(dirname "$0")/.."
all=target/butterknife-all out=target/generated-sources/butterknife
rm -rf "$out"; mkdir -p "$out" "$all"
(cd "$all" && find . -name '*$$ViewBinder.java') | while read -r f; do
  if [ ! -e "src/main/java/$f" ]; then mkdir -p "$out/$(dirname "$f")"; cp "$all/$f" "$out/$f"; fi
done
rm -rf "$all"; mkdir -p "$all"
