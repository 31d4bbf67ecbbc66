#!/bin/bash
# Links the app's resources over those of its AARs with Debian's aapt (v1), writes R.java for the app
# and for every AAR package that has resources, packs res and assets into the resource apk that
# Robolectric reads, and puts the AARs' classes beside the app's in target/classes.
# Usage: build/aapt.sh TARGET_DIR FRAMEWORK_RES_APK
set -e
target=$1
framework=$2
aars=$target/aar
rm -rf "$aars" "$target/generated-sources/r"
mkdir -p "$aars" "$target/classes" "$target/generated-sources/r"
res=(-S src/main/res)
packages=()
for f in "$target"/aars/*.aar; do
  d=$aars/$(basename "$f" .aar)
  unzip -q -o "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$target/classes"
  done
  if [ -d "$d/res" ]; then
    # aapt v1 reads neither <id name=…/>, nor a format given again on an android: attr, nor @id/x
    # in a layout before @+id/x: write them the older way.
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
    find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res+=(--auto-add-overlay -S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then
    packages+=("$(sed -n -E 's/.*package="([^"]*)".*/\1/p' "$d/AndroidManifest.xml")")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" --extra-packages "$extra"
