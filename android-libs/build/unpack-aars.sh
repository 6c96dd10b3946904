#!/usr/bin/env bash
# usage: unpack-aars.sh AAR_DIR CLASS_DIR [SKIP_DIR]
# Unpacks each AAR_DIR/**/x.aar into AAR_DIR/**/x/ (classes.jar, res/, R.txt, AndroidManifest.xml, ...)
# and extracts its classes.jar and libs/*.jar into CLASS_DIR, unless SKIP_DIR has the same .aar.
set -euo pipefail
AARS="$1"; CLASSES="$2"; SKIP="${3:-}"
mkdir -p "$CLASSES"
[ -d "$AARS" ] || exit 0
stamp="$CLASSES/.aar-classes-extracted"
[ -f "$stamp" ] && [ -z "$(find "$AARS" -name '*.aar' -newer "$stamp" | head -1)" ] && exit 0
n=0
while IFS= read -r aar; do
  d="${aar%.aar}"; rel="${aar#$AARS/}"
  if [ ! -f "$d/AndroidManifest.xml" ]; then rm -rf "$d"; mkdir -p "$d"; (cd "$d" && jar xf "$aar"); fi
  [ -n "$SKIP" ] && [ -f "$SKIP/$rel" ] && continue
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && (cd "$CLASSES" && jar xf "$j")
  done
  n=$((n+1))
done < <(find "$AARS" -name '*.aar' | sort)
rm -f "$CLASSES/META-INF/"*.SF "$CLASSES/META-INF/"*.RSA "$CLASSES/META-INF/"*.DSA
touch "$stamp"
echo "unpack-aars: classes of $n AARs in $CLASSES"
