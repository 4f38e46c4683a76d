#!/bin/bash
# Explode AARs, compile all resources with aapt v1. The classes of the main AARs are NOT unpacked here:
# module android-libs puts them on the classpath (Kotlin 1.x cannot read nested classes from its own
# output directory target/classes). Test-only AARs (androidx.test) still go to target/test-classes.
# usage: aapt.sh <src/main> <project.build.directory>
set -euo pipefail
BASE=$1; OUT=$2
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
EXP=$OUT/aar-exploded            # one folder per AAR
GEN=$OUT/generated-sources/r     # R.java for com.example.app + every library package
APT=$OUT/aapt                    # resources.ap_ for Robolectric
mkdir -p "$EXP" "$OUT/classes" "$OUT/test-classes" "$APT"
rm -rf "$GEN"; mkdir -p "$GEN"

explode() { # $1 = aar file, $2 = where its classes go ("" = nowhere)
  local d=$EXP/$(basename "$1" .aar)
  if [ ! -f "$d/.done" ]; then   # file names carry the version
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$1" -d "$d"
    if [ -n "$2" ]; then
      for j in "$d/classes.jar" "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -q -o "$j" -d "$2"
      done
    fi
    # aapt v1 rejects a format on a framework attr inside <declare-styleable>
    # (constraintlayout 2.x: <attr format="float" name="android:alpha"/> -> "already been defined"),
    # and the <id name=".."/> short form of newer AARs (savedstate 1.1, lifecycle 2.3+: "Found tag id where item is expected")
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
      -e 's/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g' {} + 2>/dev/null || true
    # aapt v1 does not see ids that a later layout creates (material 1.4: "@id/material_clock_period_am_button")
    find "$d/res" -path '*/layout*/*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} + 2>/dev/null || true
    touch "$d/.done"
  fi
}

res_args=(); pkgs=()
# AARs of compile/runtime scope: res -> aapt (classes: module android-libs)
for aar in "$OUT"/aar/main/*.aar; do
  explode "$aar" ""
  d=$EXP/$(basename "$aar" .aar)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
# AARs only in test scope (robolectric -> androidx.test:monitor ...): classes -> target/test-classes
for aar in "$OUT"/aar/all/*.aar; do
  [ -f "$OUT/aar/main/$(basename "$aar")" ] || explode "$aar" "$OUT/test-classes"
done

extra=$(IFS=:; echo "${pkgs[*]}")
assets=(); [ -d "$BASE/assets" ] && assets=(-A "$BASE/assets")

echo "aapt: ${#pkgs[@]} library res folders, extra packages: $extra"
aapt package -f -m --auto-add-overlay \
  -M "$BASE/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  -S "$BASE/res" "${res_args[@]}" \
  "${assets[@]}" \
  --extra-packages "$extra" \
  -J "$GEN" \
  -F "$APT/resources.ap_"
