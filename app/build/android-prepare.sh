#!/usr/bin/env bash
# Runs in generate-sources (exec-maven-plugin). Inputs via env: BASEDIR TARGET AARS NAMESPACE MIN_SDK TARGET_SDK FRAMEWORK
# 1) compiles app + library resources (AARS = the unpacked AARs of android-libs) with aapt into
#    target/android/resources.ap_, the app's R.java, and one R.java per library package (same ids)
# 2) writes com/android/tools/test_config.properties for Robolectric (binary resources)
set -euo pipefail
HERE="$(cd "$(dirname "$0")" && pwd)"
: "${BASEDIR:?}" "${TARGET:?}" "${AARS:?}" "${NAMESPACE:?}" "${MIN_SDK:?}" "${TARGET_SDK:?}" "${FRAMEWORK:?}"
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "framework-res.apk missing: apt-get install -y android-framework-res" >&2; exit 1; }

AARS_MAIN="$AARS"   # unpacked by android-libs/build/unpack-aars.sh
OUT="$TARGET/android"; GEN="$TARGET/generated-sources/aapt"
mkdir -p "$OUT" "$GEN"

# --- manifest (aapt v1 needs package=, which AGP-era manifests leave to `namespace`;
#     Robolectric reads min/target sdk from it). Library manifests are NOT merged.
SRC_MANIFEST="$BASEDIR/src/main/AndroidManifest.xml"
MANIFEST="$OUT/AndroidManifest.xml"
cp "$SRC_MANIFEST" "$MANIFEST.tmp"
grep -q 'package="' "$MANIFEST.tmp" || perl -0pi -e "s#<manifest\\b#<manifest package=\"$NAMESPACE\"#" "$MANIFEST.tmp"
if ! grep -q '<uses-sdk' "$MANIFEST.tmp"; then
  # insert uses-sdk right after the <manifest ...> start tag
  perl -0pi -e "s#(<manifest\b[^>]*>)#\$1\n    <uses-sdk android:minSdkVersion=\"$MIN_SDK\" android:targetSdkVersion=\"$TARGET_SDK\"/>#" "$MANIFEST.tmp"
fi
mv "$MANIFEST.tmp" "$MANIFEST"

# --- resources: app first (highest priority), then each library res/ made aapt-v1/API-29 compatible
FWLIST="$OUT/framework-public.txt"
if [ ! -s "$FWLIST" ]; then
  aapt dump resources "$FRAMEWORK" | sed -n -E 's/^ *spec resource 0x[0-9a-f]+ android:([^:]+): flags=0x40000000.*/\1/p' \
    | sort -u > "$FWLIST"
fi
RES_ARGS=(-S "$BASEDIR/src/main/res")
RLIBS=()   # package=R.txt of each library, for its own R class
while IFS= read -r m; do
  d="$(dirname "$m")"
  pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1)"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    fixed="$OUT/res/$(basename "$d")"
    if [ ! -d "$fixed" ]; then perl "$HERE/aapt-compat.pl" "$FWLIST" "$d/res" "$fixed.tmp" && mv "$fixed.tmp" "$fixed"; fi
    RES_ARGS+=(-S "$fixed")
  fi
  [ -s "$d/R.txt" ] && [ -n "$pkg" ] && [ "$pkg" != "$NAMESPACE" ] && RLIBS+=("$pkg=$d/R.txt")
done < <(find "$AARS_MAIN" -name AndroidManifest.xml 2>/dev/null | sort)

ASSET_ARGS=()
[ -d "$BASEDIR/src/main/assets" ] && ASSET_ARGS=(-A "$BASEDIR/src/main/assets")

rm -rf "$GEN"; mkdir -p "$GEN"
set -x
aapt package -f -m --auto-add-overlay --no-crunch \
  -M "$MANIFEST" -I "$FRAMEWORK" "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  --min-sdk-version "$MIN_SDK" --target-sdk-version "$TARGET_SDK" \
  -J "$GEN" --output-text-symbols "$OUT" \
  -F "$OUT/resources.ap_"
{ set +x; } 2>/dev/null
# library R classes (androidx.appcompat.R, com.google.android.material.R, ...): same ids, own symbols only
perl "$HERE/r-java.pl" "$OUT/R.txt" "$GEN" "${RLIBS[@]}"

# --- Robolectric build-system API properties (what AGP writes for includeAndroidResources=true)
mkdir -p "$OUT/assets"
[ -d "$BASEDIR/src/main/assets" ] && cp -r "$BASEDIR/src/main/assets/." "$OUT/assets/"
CFG="$TARGET/test-classes/com/android/tools"
mkdir -p "$CFG"
cat > "$CFG/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_merged_assets=$OUT/assets
android_resource_apk=$OUT/resources.ap_
android_custom_package=$NAMESPACE
PROPS
echo "android-prepare: $(( ${#RES_ARGS[@]} / 2 )) res dirs, ${#RLIBS[@]} library R classes, resources in $OUT/resources.ap_"

# --- BuildConfig (what AGP generates; the code reads build_debug)
BC="$GEN/$(echo "$NAMESPACE" | tr . /)/BuildConfig.java"
mkdir -p "$(dirname "$BC")"
cat > "$BC" <<JAVA
package $NAMESPACE;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "$NAMESPACE";
  public static final String BUILD_TYPE = "release";
  public static final boolean build_debug = false;
}
JAVA
