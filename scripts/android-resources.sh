#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the AARs' classes on the class paths,
# links src/main/res with the AARs' res through Debian's aapt into R.java and a resource
# package, and tells Robolectric where the manifest, resources and assets are.
set -euo pipefail
base=$1; out=$2; fwres=$3
aar=$out/aar; mkdir -p "$aar"
for file in "$out"/aar-files/*.aar; do
  dir=$aar/$(basename "$file" .aar)
  [ -d "$dir" ] || unzip -qo "$file" -d "$dir"
done
mkdir -p "$out/classes" "$out/test-aar-classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r"
for dir in "$aar"/*/; do
  name=$(basename "$dir")
  case "$name" in monitor-*|espresso-*) dest=$out/test-aar-classes ;; *) dest=$out/classes ;; esac
  for jar in "$dir"classes.jar "$dir"libs/*.jar; do
    [ -f "$jar" ] && unzip -qqo "$jar" -x 'META-INF/*' -d "$dest"
  done
done
# framework-res (API 29) knows no <id/> tag in lifecycle and savedstate values.xml
grep -lZ '<id name=' "$aar"/*/res/values/values.xml 2>/dev/null \
  | xargs -0 -r sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' || true
res=(-S "$base/src/main/res")
packages=()
for dir in "$aar"/*/; do
  [ -d "$dir/res" ] || continue
  res+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${res[@]}" -A "$base/src/main/assets" \
  -I "$fwres" -J "$out/generated-sources/r" --extra-packages "$extra" \
  -F "$out/resources.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_resources=$base/src/main/res
android_merged_assets=$base/src/main/assets
android_resource_apk=$out/resources.ap_
android_custom_package=writes.hinditext.onphoto
PROPS
