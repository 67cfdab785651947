#!/usr/bin/env bash
# Build step run by Maven at generate-sources (Maven puts no AAR on a class path):
# unpacks the AARs that maven-dependency-plugin copied to <target>/aars, puts their classes on the
# class path (test-only androidx AARs on the test class path), and runs Debian's aapt once over the
# app's and the AARs' resources: R for the app and each AAR's package, and the resources apk
# (assets inside) that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
target=${1:-target}
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$target/aar" "$target/generated-sources/r"
mkdir -p "$target/aar" "$target/classes" "$target/test-classes" "$target/generated-sources/r"
res=()
packages=()
for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$target/aar/$name"
    unzip -qo "$aar" -d "$dir"
    case "$name" in
        androidx.*) out="$target/test-classes" ;;
        *) out="$target/classes" ;;
    esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out"; fi
    done
    [ "$out" = "$target/classes" ] || continue
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
    -I "$framework" -J "$target/generated-sources/r" --extra-packages "$extra" \
    -F "$target/resources.ap_"
# The committed Manifest.java is the permission class aapt also writes.
rm -f "$target/generated-sources/r/com/lanvimex/lanvimex/Manifest.java"
