#!/usr/bin/env bash
# Build step (called by the pom): unpacks the AARs (classes.jar onto the class path, res for aapt),
# makes R and resources.ap_ with Debian's aapt, and writes the config through which Robolectric finds the app.
# Usage: scripts/aapt.sh <target dir> <generated sources dir> <framework-res.apk>
set -e
T=$1 GEN=$2 FW=$3
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$GEN"
for scope in main test; do
  out="$T/classes"; [ $scope = test ] && out="$T/test-classes"
  for a in "$T"/aars/$scope/*.aar; do
    d="$T/aars/$scope/$(basename "$a" .aar)"
    if [ ! -d "$d" ]; then mkdir -p "$d"; unzip -q -o "$a" -d "$d"; fi
    if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" -d "$out" -x 'META-INF/*'; fi
  done
done
res() { echo "-S $(ls -d "$T"/aars/main/$1-*/)res"; }
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res \
  $(res appcompat-v7) $(res design) $(res recyclerview-v7) $(res transition) \
  --extra-packages android.support.v7.appcompat:android.support.design:android.support.v7.recyclerview:android.support.transition \
  -I "$FW" -J "$GEN" -F "$T/resources.ap_"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.xy.bandcare\n' \
  "$PWD/src/main/AndroidManifest.xml" "$T/resources.ap_" > "$T/test-classes/com/android/tools/test_config.properties"
