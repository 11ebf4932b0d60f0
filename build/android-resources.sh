#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aar/{main,test} onto the class paths, then has aapt
# write R (for the app and every library package, one set of final ids) and the resources APK that
# Robolectric reads through com/android/tools/test_config.properties.
# With "r-only DIR": only writes R into DIR (for a compile check; the AARs must be unpacked already).
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
extra_packages=welrevio.umengcenter:com.sylarix.businessframe
res_dirs() { for d in $t/aar/x/*/res; do if [ -n "$(ls -A "$d")" ]; then echo "$d"; fi; done; }
aar_packages() {
  for m in $t/aar/x/*/AndroidManifest.xml; do sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1; done
}
run_aapt() { # R folder, then extra aapt arguments
  local out=$1; shift
  local res_args=() assets=()
  for d in $(res_dirs); do res_args+=(-S "$d"); done
  if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
  mkdir -p "$out"
  aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$extra_packages:$(aar_packages | paste -sd:)" -J "$out" "$@"
}
if [ "${1:-}" = r-only ]; then run_aapt "$2"; exit 0; fi

unpack() { # aar, class folder
  local dir=$t/aar/x/$(basename "$1" .aar)
  rm -rf "$dir"; mkdir -p "$dir" "$2"
  unzip -q -o "$1" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$2"; fi
  done
}
rm -rf $t/aar/x $t/aar/classes-main $t/aar/classes-test
for aar in $t/aar/main/*.aar; do unpack "$aar" $t/aar/classes-main; done
for aar in $t/aar/test/*.aar; do
  if [ ! -e "$t/aar/main/$(basename "$aar")" ]; then unpack "$aar" $t/aar/classes-test; rm -rf "$t/aar/x/$(basename "$aar" .aar)"; fi
done
mkdir -p $t/classes $t/test-classes/com/android/tools
cp -r $t/aar/classes-main/. $t/classes/
cp -r $t/aar/classes-test/. $t/test-classes/
run_aapt $t/generated-sources/r -F $t/resources.ap_
root=$(pwd)
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$root/$t/resources.ap_
android_custom_package=app.zalletix
PROPS
