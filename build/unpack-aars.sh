#!/usr/bin/env bash
# Unpacks every AAR in $1: merges its classes.jar and libs/*.jar into the class folder $2, and copies
# its res/ (rewritten for aapt 1) and assets/ under $3, with the list of R packages it needs in $3/r-packages.
set -eu
aars=$1; classes=$2; out=$3
rm -rf "$out"; mkdir -p "$classes" "$out/res" "$out/assets"
: > "$out/r-packages"
for aar in "$aars"/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  tmp=$out/tmp/$name
  mkdir -p "$tmp"; unzip -q -o "$aar" -d "$tmp"
  for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qq -o "$jar" -x "META-INF/*" -d "$classes" 2>/dev/null || true
    # Kotlin finds a library's top-level functions (e.g. viewModelScope) through its .kotlin_module.
    [ -f "$jar" ] && unzip -qq -o "$jar" "META-INF/*.kotlin_module" -d "$classes" 2>/dev/null || true
  done
  if [ -d "$tmp/res" ] && [ -n "$(ls -A "$tmp/res")" ]; then
    cp -r "$tmp/res" "$out/res/$name"
    # aapt 1 knows neither <id name=".."/> nor a format on android: attributes in declare-styleable.
    find "$out/res/$name" -name '*.xml' -path '*/values*' -exec sed -i -E \
      -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]+")\s+format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*"\s+(name="android:[^"]+")#<attr \1#g' {} +
  fi
  [ -d "$tmp/assets" ] && cp -r "$tmp/assets/." "$out/assets/"
  pkg=$(grep -o 'package="[^"]*"' "$tmp/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if [ -n "$pkg" ] && [ -f "$tmp/classes.jar" ] && unzip -p "$tmp/classes.jar" | grep -aq "${pkg//.//}/R\\$"; then
    echo "$pkg" >> "$out/r-packages"
  fi
done
rm -rf "$out/tmp"
