#!/bin/bash
# Resource step for a Maven-built Android app tested with Robolectric (run by exec-maven-plugin in generate-sources).
# In:  env BASEDIR TARGET AAPT FRAMEWORK_RES ANDROID_ALL APP_PACKAGE EXTRA_PACKAGES
#      $TARGET/aar/main-aars.txt, $TARGET/aar/test-aars.txt  (':'-separated AAR paths from dependency:build-classpath)
# Out: AAR classes unpacked into target/classes (main) and target/test-classes (test-only AARs)
#      target/generated-sources/aapt/**/R.java, target/resources.ap_ (resource apk), target/aar/R.txt,
#      target/aar/AndroidManifest.xml (manifest given to Robolectric)
set -euo pipefail
: "${BASEDIR:?}" "${TARGET:?}" "${AAPT:=aapt}" "${FRAMEWORK_RES:=/usr/share/android-framework-res/framework-res.apk}"
: "${APP_PACKAGE:?}" "${EXTRA_PACKAGES:=}"
HERE=$(cd "$(dirname "$0")" && pwd)
W=$TARGET/aar; GEN=$TARGET/generated-sources/aapt
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "missing $FRAMEWORK_RES: apt-get install android-framework-res" >&2; exit 1; }
# skip everything when no input changed since the last run (outputs still there)
STAMP=$( { echo "$AAPT $FRAMEWORK_RES ${ANDROID_ALL:-} $APP_PACKAGE $EXTRA_PACKAGES"; cat "$W/main-aars.txt" "$W/test-aars.txt";
  find "$BASEDIR/src/main/res" "$BASEDIR/src/main/AndroidManifest.xml" "$HERE" "$BASEDIR/src/main/assets" \
    -type f -printf '%p %T@ %s\n' 2>/dev/null | sort || true; } | sha1sum | cut -c1-40)
if [ -f "$W/stamp" ] && [ "$(cat "$W/stamp")" = "$STAMP" ] && [ -f "$TARGET/resources.ap_" ] && [ -f "$W/classes.ok" ] \
   && [ -f "$TARGET/classes/$(cat "$W/classes.ok")" ]; then echo "aapt: up to date"; exit 0; fi
rm -f "$W/stamp"
rm -rf "$W/x" "$W/gen" "$W/app-res" "$GEN"; mkdir -p "$W/x" "$W/gen" "$GEN" "$TARGET/classes" "$TARGET/test-classes"

unpack_classes() { # aar dest: classes.jar and libs/*.jar of an AAR -> dest dir
  local aar=$1 dest=$2 tmp; tmp=$(mktemp -d)
  unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' -d "$tmp" 2>/dev/null || true
  for j in "$tmp"/classes.jar "$tmp"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$dest" 2>/dev/null; done
  rm -f "$dest/META-INF/MANIFEST.MF"
  rm -rf "$tmp"
}
MAIN=$(tr ':' '\n' < "$W/main-aars.txt" | sed '/^$/d'); TEST=$(tr ':' '\n' < "$W/test-aars.txt" | sed '/^$/d')
SARGS=(); PKGS=()
while read -r aar; do
  [ -n "$aar" ] || continue
  n=$(basename "$aar" .aar); d=$W/x/$n; mkdir -p "$d"
  unzip -q -o "$aar" 'res/*' 'AndroidManifest.xml' 'R.txt' -d "$d" 2>/dev/null || true
  unpack_classes "$aar" "$TARGET/classes"
  if [ -d "$d/res" ]; then SARGS+=(-S "$d/res"); fi
  # an R class for every AAR whose R.txt is not empty (its classes.jar references it but does not contain it)
  if [ -s "$d/R.txt" ]; then PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done <<< "$MAIN"
while read -r aar; do  # test-only AARs (androidx.test:monitor from Robolectric, work-testing): classes only
  [ -n "$aar" ] || continue
  grep -qxF "$aar" <<< "$MAIN" || unpack_classes "$aar" "$TARGET/test-classes"
done <<< "$TEST"

RESDIRS=(); for ((i=1; i<${#SARGS[@]}; i+=2)); do RESDIRS+=("${SARGS[$i]}"); done
bash "$HERE/sanitize-res.sh" "${RESDIRS[@]}"

# framework attrs newer than API 29 (android:lStar, ...) with their real ids, as a second -I
FWSUP=$W/fwsup/fwsup.apk
if [ -n "${ANDROID_ALL:-}" ] && [ ! -f "$FWSUP" ]; then bash "$HERE/mkfwsup.sh" "$ANDROID_ALL" "$FRAMEWORK_RES" "$W/fwsup"; fi
IARGS=(-I "$FRAMEWORK_RES"); [ -f "$FWSUP" ] && IARGS+=(-I "$FWSUP")

APPRES=$BASEDIR/src/main/res
ASSETS=(); [ -d "$BASEDIR/src/main/assets" ] && ASSETS=(-A "$BASEDIR/src/main/assets")
EXTRA=$(printf '%s\n' "${PKGS[@]}" ${EXTRA_PACKAGES//:/ } | sed '/^$/d' | sort -u | paste -sd: -)
set +e
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  --min-sdk-version 21 --target-sdk-version 34 \
  -M "$BASEDIR/src/main/AndroidManifest.xml" "${IARGS[@]}" -S "$APPRES" "${SARGS[@]}" "${ASSETS[@]}" \
  -J "$W/gen" --extra-packages "$EXTRA" --output-text-symbols "$W" -F "$TARGET/resources.ap_" > "$W/aapt.log" 2>&1
rc=$?; set -e
grep -v -e 'entry count inconsistent' -e 'is beyond type entryCount' -e 'larger than entry count' -e 'Package not found for resource #0101' "$W/aapt.log" >&2 || true
[ $rc -eq 0 ] || { echo "aapt failed ($rc), see $W/aapt.log" >&2; exit $rc; }

# aapt's R classes are the ones built (the app's R.java in the tree is only the record of names)
cp -r "$W/gen/." "$GEN/"
# compile the R classes here, once per resource change, straight into target/classes (javac/kotlinc find them there;
# as a source root they would cost seconds of javac time on every build)
find "$GEN" -name R.java > "$W/r-sources.txt"
javac -nowarn -encoding UTF-8 --release 17 -d "$TARGET/classes" @"$W/r-sources.txt"
( cd "$TARGET/classes" && find . -path '*/R.class' | head -1 | cut -c3- ) > "$W/classes.ok"
cp "$BASEDIR/src/main/AndroidManifest.xml" "$W/AndroidManifest.xml"
echo "$STAMP" > "$W/stamp"
echo "aapt: $(echo "${SARGS[@]}" | grep -o -- '-S' | wc -l) library res dirs, $(find "$GEN" -name R.java | wc -l) R classes, apk $(stat -c %s "$TARGET/resources.ap_") bytes"
