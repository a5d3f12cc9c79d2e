#!/usr/bin/env bash
# Runs inside Maven (exec-maven-plugin, phase generate-sources), after maven-dependency-plugin
# copied every AAR to target/aar. Does what the Android Gradle plugin would do, minimally:
#   1. unzip each AAR; its classes.jar (and libs/*.jar) go to target/classes, so both kotlinc
#      and javac (and surefire) see them without any class path configuration;
#   2. copy the files of src/main/java matched by src-includes.txt to target/src-included;
#   3. aapt: app res + every AAR's res -> target/generated-sources/r/**/R.java (one R per
#      library package, like AGP) and target/resources.ap_ (binary resources for Robolectric).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
# aapt -I: Debian's framework-res.apk (API 29; aapt cannot read android-all 15's resources.arsc).
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PACKAGE=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)

# 1. AARs ------------------------------------------------------------------------------
# target/classes is rebuilt whole each time, so no class of a source that left the build stays behind
rm -rf "$T/aar-x" "$T/classes"; mkdir -p "$T/aar-x" "$T/classes"
for aar in "$T"/aar/*.aar; do
  d="$T/aar-x/$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    # keep META-INF/*.kotlin_module (Kotlin needs them to find top-level functions) and META-INF/services
    [ -f "$j" ] && unzip -qq -o "$j" -d "$T/classes" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' 'META-INF/versions/*' || true
  done
done

# the AAR classes share one directory: warn if two jars carry the same Kotlin module / service file
dups=$(for d in "$T"/aar-x/*/; do for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && unzip -Z1 "$j" | grep -E '^META-INF/(.*\.kotlin_module|services/.+)$' || true; done; done | sort | uniq -d || true)
[ -z "$dups" ] || echo "android-prep: WARNING: same file in several AARs (last one wins): $dups"

# 2. included sources ---------------------------------------------------------------------
rm -rf "$T/src-included"; mkdir -p "$T/src-included"
( cd src/main/java && shopt -s globstar nullglob &&
  { grep -v '^\s*\(#\|$\)' ../../../src-includes.txt || true; } | while read -r pat; do
    for f in $pat; do [ -f "$f" ] && cp --parents "$f" "../../../$T/src-included/"; done
  done )
echo "android-prep: $(find "$T/src-included" -type f | wc -l) source files included"

# 3. resources -----------------------------------------------------------------------------
RES_ARGS=() ; PKGS=()
for d in "$T"/aar-x/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt2-only syntax that Debian's aapt (v1) rejects: <id name="x"/> -> <item type="id" name="x"/>
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
    # API 29 framework lacks android:lStar (API 31), declared by androidx.core's ColorStateListItem:
    # a plain attr of the same field name keeps R.styleable.ColorStateListItem_android_lStar
    find "$d/res" -path '*/values*/*.xml' -exec sed -i 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#g' {} +
    RES_ARGS+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && PKGS+=("$p")
  fi
done
mkdir -p "$T/generated-sources/r"
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -S src/main/res "${RES_ARGS[@]}" \
  ${EXTRA:+--extra-packages "$EXTRA"} \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
echo "android-prep: R for $APP_PACKAGE + ${#PKGS[@]} library packages; $T/resources.ap_ $(stat -c %s "$T/resources.ap_") bytes"
