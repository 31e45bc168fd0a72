#!/usr/bin/env bash
# Copies src/main/java into <dest>, less the first-commit files named in pending.txt (one path a
# line, relative to the project root): the files that do not compile yet. Run by exec-maven-plugin
# in generate-sources; <dest> is the build's source directory.
# usage: pending-sources.sh <basedir> <dest>
set -euo pipefail
BASEDIR=$(cd "$1" && pwd); DEST=$2
rm -rf "$DEST"; mkdir -p "$DEST"
cp -r "$BASEDIR/src/main/java/." "$DEST/"
[ -f "$BASEDIR/pending.txt" ] || exit 0
while IFS= read -r path; do
  [ -n "$path" ] && rm -f "$DEST/${path#src/main/java/}"
done < "$BASEDIR/pending.txt"
echo "pending-sources: $(grep -c . "$BASEDIR/pending.txt") file(s) left out of the build"
