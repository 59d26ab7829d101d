#!/bin/bash
# Copies the sources that are built into target/src/java: src/main/java less the record R classes
# (aapt generates the R classes that are built).
set -euo pipefail
: "${BASEDIR:?}" "${TARGET:?}"
SRC=$BASEDIR/src/main/java; OUT=$TARGET/src/java
LIST=$(mktemp)
printf '%s\n' com/zenlator/pda/R.java com/zenlator/api/R.java com/zenlator/cgat/R.java | sort > "$LIST"
rm -rf "$OUT"; mkdir -p "$OUT"
( cd "$SRC" && find . -type f \( -name '*.kt' -o -name '*.java' \) | cut -c3- | sort | comm -23 - "$LIST" \
  | tar -cf - -T - ) | tar -xf - -C "$OUT"
echo "sources: $(find "$OUT" -type f | wc -l) files built, $(wc -l < "$LIST") kept out"
rm -f "$LIST"
