#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin, generate-sources): Maven has copied the AARs to
# target/aar. Each AAR's classes.jar is unpacked into target/aar-classes, which kotlinc takes
# on its class path, and copied into target/classes for javac, the tests and Robolectric
# (kotlinc misses nested classes that lie in its own output folder). Debian's aapt compiles
# the app's res over each AAR's res: R.java for com.galdelin.bromas and each AAR's
# package, and target/resources.ap_, the resource package that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")"
t=target
res=()
pkgs=
mkdir -p $t/aar-classes $t/classes $t/generated-sources/r
for aar in $t/aar/*.aar; do
  d=${aar%.aar}
  rm -rf "$d"
  unzip -q -o "$aar" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" -d $t/aar-classes; fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+="${pkgs:+:}$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)"
  fi
done
cp -r $t/aar-classes/. $t/classes/
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r -F $t/resources.ap_ --extra-packages "$pkgs"
