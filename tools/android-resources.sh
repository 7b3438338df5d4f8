#!/usr/bin/env bash
# Puts the copied aars to use: each is unpacked into target/aar/NAME; the classes of the app's
# libraries go into target/classes, where javac, the tests and (through their own output folder)
# kapt and kotlinc find them; every library's res/ is compiled with the app's through Debian's aapt
# into R classes (one per R package) and the resource apk Robolectric reads. Test-only aars
# (target/test-aars) are just unpacked: surefire adds their classes.jar.
set -euo pipefail
target=$1 root=$2
gen=$target/generated-sources/r
rm -rf "$gen" "$target/classes" "$target/aar"; mkdir -p "$gen" "$target/classes" "$target/aar"
res=() pkgs=com.jalrevio.welcome:com.jalrevio.ui:com.jalrevio.old:com.jalrevio.kids:com.jalrevio.streaming
for aar in "$target"/aars/*.aar "$target"/test-aars/*.aar; do
  d=$target/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  [[ $aar == */test-aars/* ]] && continue
  unzip -qo "$d/classes.jar" -d "$target/classes"
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    # aapt v1 rejects <id name="x"/>; <item type="id"> means the same.
    sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' "$d"/res/values*/*.xml
    res+=(-S "$d/res")
    pkgs+=:$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  fi
done
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" \
  "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk -J "$gen" \
  --custom-package com.jalrevio.app --extra-packages "$pkgs" -F "$target/resources.apk"
