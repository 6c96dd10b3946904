#!/usr/bin/env bash
# Runs in generate-sources. Inputs via env: SRC (src/main/java), OUT, LEFT_OUT (paths under SRC, one a line).
# Links every source file of SRC into OUT except those left out, so that kotlinc and javac read the
# sources where they are and the pom's one list says what stays out of the build.
set -euo pipefail
: "${SRC:?}" "${OUT:?}"
rm -rf "$OUT"; mkdir -p "$OUT"
declare -A skip=()
while IFS= read -r f; do f="${f#"${f%%[![:space:]]*}"}"; f="${f%"${f##*[![:space:]]}"}"; [ -n "$f" ] && skip["$f"]=1; done <<< "${LEFT_OUT:-}"
n=0; k=0
while IFS= read -r f; do
  rel="${f#$SRC/}"
  if [ -n "${skip[$rel]:-}" ]; then k=$((k+1)); continue; fi
  mkdir -p "$OUT/$(dirname "$rel")"; ln -s "$f" "$OUT/$rel"; n=$((n+1))
done < <(find "$SRC" -type f \( -name '*.kt' -o -name '*.java' \) | sort)
echo "select-sources: $n files in the build, $k left out"
