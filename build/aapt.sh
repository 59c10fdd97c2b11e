#!/usr/bin/env bash
# Compiles the app's resources with every library's res/ by Debian's aapt into a resources APK,
# generates R for the app's and the libraries' packages, and writes Robolectric's test_config.properties.
#   aapt.sh <repo root> <unpacked libraries folder> <out folder> <test classes folder> <extra R packages>
set -eu
root=$1; libs=$2; out=$3; testclasses=$4; packages=$5
rm -rf "$out/r" "$out/assets"; mkdir -p "$out/r" "$out/assets" "$testclasses/com/android/tools"
cp -r "$libs/assets/." "$out/assets/"
[ -d "$root/src/main/assets" ] && cp -r "$root/src/main/assets/." "$out/assets/"
# The app's fonts are copies of fonts that the machine has (Debian's fonts-dejavu-core), under the names
# the code asks for.
dejavu=/usr/share/fonts/truetype/dejavu
mkdir -p "$out/assets/fonts"
cp "$dejavu/DejaVuSans-ExtraLight.ttf" "$out/assets/fonts/DBHeavent-LightCond.ttf"
cp "$dejavu/DejaVuSansCondensed.ttf" "$out/assets/fonts/DBHeavent-MedCond.ttf"
cp "$dejavu/DejaVuSansCondensed.ttf" "$out/assets/fonts/DB_Heavent.ttf"
res=(-S "$root/src/main/res")
for d in "$libs"/res/*/; do res+=(-S "$d"); done
extra=$(tr '\n' ':' < "$libs/r-packages")$packages
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -I /usr/share/android-framework-res/framework-res.apk \
  "${res[@]}" -A "$out/assets" -J "$out/r" --extra-packages "$extra" -F "$out/resources.ap_"
cat > "$testclasses/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=$(grep -o 'package="[^"]*"' "$root/src/main/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
PROPS
