#!/usr/bin/env bash
# Unpacks the AAR dependencies and links the app's and their resources with Debian's aapt (v1):
# R classes go to target/generated-sources/r, the resource package to target/resources.ap_.
set -e
base=$1 out=$2
mkdir -p "$out/aar" "$out/classes" "$out/test-aar-classes" "$out/generated-sources/r"
res=() pkgs=()
for kind in aar-files test-aar-files; do
  [ -d "$out/$kind" ] || continue
  for f in "$out/$kind"/*.aar; do
    name=$(basename "$f" .aar) dir="$out/aar/$name"
    if [ ! -d "$dir" ]; then mkdir -p "$dir" && unzip -q -o "$f" -d "$dir"; fi
    classes="$out/classes"; [ "$kind" = test-aar-files ] && classes="$out/test-aar-classes"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$classes" -x 'META-INF/*'
    [ "$kind" = test-aar-files ] && continue
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  done
done
mkdir -p "$base/src/main/assets"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  -A "$base/src/main/assets" -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$out/generated-sources/r" -F "$out/resources.ap_"
