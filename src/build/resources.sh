#!/bin/bash
# Makes R.java for the app and every AAR package, the resources APK and the merged assets with
# Debian's aapt, and tells Robolectric where they are (com/android/tools/test_config.properties).
# Called by the pom (generate-sources) as: resources.sh <project dir> <target dir>
set -euo pipefail
base=$1; target=$2
aar=$target/aar
gen=$target/generated-sources/r
assets=$target/merged-assets
mkdir -p "$target/aar-classes" "$gen" "$assets" "$target/test-classes/com/android/tools"

for file in "$aar"/*.aar; do
  dir=${file%.aar}
  [ -f "$dir/AndroidManifest.xml" ] || unzip -q -o "$file" -d "$dir"
done
[ -d "$target/wishlist/src" ] || unzip -q -o "$target/wishlist.apklib" 'src/*' -d "$target/wishlist"

res_args=(-S "$base/src/main/res")
packages=()
for dir in "$aar"/*/; do
  name=$(basename "$dir")
  if [ -d "$dir/res" ]; then
    # aapt v1 does not take <id name="x"/> in values files
    grep -rl '<id name=' "$dir/res" 2>/dev/null | xargs -r sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' || true
    res_args+=(-S "$dir/res")
  fi
  if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d "$target/aar-classes"; fi
  if [ -d "$dir/assets" ]; then cp -r "$dir/assets/." "$assets/"; fi
  if [ -f "$dir/AndroidManifest.xml" ] && [ -d "$dir/res" ]; then
    packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
if [ -d "$base/src/main/assets" ]; then cp -r "$base/src/main/assets/." "$assets/"; fi

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -A "$assets" -J "$gen" -F "$target/resources.apk" --extra-packages "$extra"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.apk
android_merged_assets=$assets
android_custom_package=com.zenneno.memory
PROPS
