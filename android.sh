#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin, generate-sources): unpacks the AARs that the
# dependency plugin listed, puts their classes on the class path, links all resources with
# Debian's aapt into R.java and target/resources.ap_, and tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")"
target=$PWD/target
main_aars=$(tr ':' '\n' < "$target/aars-main.txt")
test_aars=$(tr ':' '\n' < "$target/aars-test.txt")
mkdir -p "$target/aars" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

res_args=() asset_args=() packages=()
for aar in $test_aars; do
  dir=$target/aars/$(basename "$aar" .aar)
  rm -rf "$dir" && unzip -q -o "$aar" -d "$dir"
  classes=$target/test-classes
  grep -qxF "$aar" <<< "$main_aars" && classes=$target/classes
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$classes"
  grep -qxF "$aar" <<< "$main_aars" || continue
  [ -n "$(ls -A "$dir/res" 2>/dev/null)" ] && res_args+=(-S "$dir/res")
  [ -d "$dir/assets" ] && asset_args+=(-A "$dir/assets")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done

manifest=$PWD/src/main/AndroidManifest.xml
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f --auto-add-overlay --no-version-vectors -M "$manifest" \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res_args[@]}" \
  "${asset_args[@]}" -m -J "$target/generated-sources/r" \
  --custom-package com.tortara.video.fakevideocall --extra-packages "$extra" \
  -F "$target/resources.ap_"

config=$target/test-classes/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<EOF
android_merged_manifest=$manifest
android_resource_apk=$target/resources.ap_
android_custom_package=com.tortara.video.fakevideocall
EOF
