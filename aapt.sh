#!/bin/bash
# Build step run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied
# to target/aar, puts their classes in target/classes and runs Debian's aapt, which makes R for the
# app and each library and the resource package target/resources.ap_ that Robolectric loads.
set -e
cd "$(dirname "$0")"
t=target
rm -rf $t/aar-unpacked $t/generated-sources/r
mkdir -p $t/aar-unpacked $t/classes $t/generated-sources/r
res=()
packages=()
for aar in $t/aar/*.aar; do
  dir=$t/aar-unpacked/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  # A library built on the old support library (the video player) gets its references moved to
  # androidx.appcompat, as Android's jetifier does
  if [ -f "$dir/classes.jar" ] && unzip -p "$dir/classes.jar" | grep -qa 'android/support/v7/'; then
    echo 'rule android.support.v7.** androidx.appcompat.@1' > $t/jarjar/rules.txt
    java -cp "$t/jarjar/*" org.pantsbuild.jarjar.Main process $t/jarjar/rules.txt "$dir/classes.jar" "$dir/classes.jar.new"
    mv "$dir/classes.jar.new" "$dir/classes.jar"
  fi
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $t/classes
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt v1 does not know the <id name="x"/> tag
    find "$dir/res" -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r -F $t/resources.ap_ \
  --custom-package com.example.amir.gbversion --extra-packages "$(IFS=:; echo "${packages[*]}")"
