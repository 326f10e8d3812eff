#!/bin/bash
# Puts each AAR's classes on the class paths (main AARs in target/classes, test ones in
# target/test-classes) and makes R and the resource package that Robolectric loads with aapt.
set -e
cd "$(dirname "$0")/.."
res=()
for aar in target/aars/main/*.aar target/aars/test/*.aar; do
    dir=target/aars/unpacked/$(basename "$aar" .aar)
    out=target/classes; [[ $aar == */test/* ]] && out=target/test-classes
    mkdir -p "$dir" "$out"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$out"; done
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r -F target/resources.ap_ \
    --extra-packages android.support.v7.appcompat:android.support.v7.recyclerview:android.support.compat:android.support.coordinatorlayout:android.support.mediacompat:com.bumptech.glide:com.google.android.gms.base:com.google.android.gms.common
# The project keeps its own Manifest class; aapt's copies would clash with it.
find target/generated-sources/r -name Manifest.java -delete
