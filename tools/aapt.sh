#!/usr/bin/env bash
# Makes R.java (the app's, the common module's and each library's) and the resource APK that
# Robolectric reads, with Debian's aapt against Debian's framework-res.apk.
set -euo pipefail
target="$1"
root="$(cd "$(dirname "$0")/.." && pwd)"
gen="$target/generated-sources/r"
for aar in "$target"/aar/*.aar; do
    dir="${aar%.aar}"
    [ -f "$dir/classes.jar" ] && [ "$dir/classes.jar" -nt "$aar" ] || { rm -rf "$dir"; mkdir -p "$dir"; (cd "$dir" && unzip -qo "$aar"); }
    mkdir -p "$target/aar/classes"
    cp "$dir/classes.jar" "$target/aar/classes/$(basename "$dir").jar"
    unzip -qo "$dir/classes.jar" -d "$target/aar/unpacked"
done
mkdir -p "$gen" "$target/test-classes/com/android/tools"
res=(-S "$root/src/main/res")
pkgs=(com.bralenor.matecommon)
for dir in "$target"/aar/*/; do
    [ -f "$dir/AndroidManifest.xml" ] || continue
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$pkg" ] && [ -d "$dir/res" ] && pkgs+=("$pkg")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$root/src/main/AndroidManifest.xml" "${res[@]}" -A "$root/src/main/assets" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$gen" -F "$target/resources.ap_" --extra-packages "$extra"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.daldedex.doctor
PROPS
