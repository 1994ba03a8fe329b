#!/usr/bin/env bash
# Build step (exec-maven-plugin, initialize): links into <out> every file named in the source
# lists (one path under src/main/java a line; '#' starts a comment) and every file of stubs/,
# so that kotlinc and javac compile those and nothing else of src/main/java.
# usage: sources.sh <basedir> <out> <list> [<list> ...]   (lists may also be given as "a:b" or "a b")
set -euo pipefail
BASE=$1; OUT=$2; shift 2
rm -rf "$OUT"; mkdir -p "$OUT"
n=0; missing=0
for list in $(tr ': ' '\n\n' <<<"$*"); do
  [ -n "$list" ] || continue
  [ -f "$list" ] || { echo "sources.sh: no list $list" >&2; exit 1; }
  while IFS= read -r f; do
    f=${f%%#*}; f=${f//[[:space:]]/}
    [ -n "$f" ] || continue
    src=$BASE/src/main/java/$f
    if [ ! -f "$src" ]; then echo "sources.sh: $list names $f, which does not exist" >&2; missing=1; continue; fi
    mkdir -p "$OUT/$(dirname "$f")"; ln -sf "$src" "$OUT/$f"; n=$((n+1))
  done < "$list"
done
s=0
if [ -d "$BASE/stubs" ]; then
  while IFS= read -r f; do
    f=${f#"$BASE/stubs/"}
    mkdir -p "$OUT/$(dirname "$f")"; ln -sf "$BASE/stubs/$f" "$OUT/$f"; s=$((s+1))
  done < <(find "$BASE/stubs" -type f \( -name '*.java' -o -name '*.kt' \))
fi
[ $missing -eq 0 ] || exit 1
echo "sources.sh: $n listed files and $s stub files linked into $OUT"
