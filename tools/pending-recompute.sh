#!/bin/bash
# usage: tools/pending-recompute.sh <checkout dir> [--from-empty]   (goes with pending.txt; removed with it)
# Recomputes pending.txt: compiles (mvn -o compile) and adds every file that fails to pending.txt,
# until the compile passes. With --from-empty it first empties pending.txt, so that every
# first-commit file that now compiles leaves the list (about 6 rounds of ~2 min each).
cd "$1" || exit 1
[ "${2:-}" = "--from-empty" ] && : > pending.txt
for i in $(seq 1 15); do
  mvn -B -o -ntp compile > target-iter.log 2>&1
  if grep -q 'BUILD SUCCESS' target-iter.log; then echo "round $i: compile passes; $(grep -c . pending.txt) pending"; rm -f target-iter.log; exit 0; fi
  new=$(grep -E '^\[ERROR\] (file://)?[^ ]*/target/main-sources/[^:]*\.(kt|java)' target-iter.log | sed -E 's#^\[ERROR\] (file://)?[^ ]*/target/main-sources/([^:]*\.(kt|java)).*#src/main/java/\2#' | sort -u)
  n=$(echo "$new" | grep -c .)
  echo "round $i: $n failing first-commit files added to pending.txt"
  if [ "$n" = 0 ]; then echo "errors outside src/main/java (stubs/ or tests?): see $1/target-iter.log"; grep -E '^\[ERROR\]' target-iter.log | head -20; exit 1; fi
  echo "$new" >> pending.txt; sort -u pending.txt -o pending.txt
done
