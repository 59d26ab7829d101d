#!/bin/bash
# Builds stubs/native/empty.c as x86-64 shared libraries named as the app loads them, into $TARGET/native
# (on java.library.path of the x86-64 test JVM and of the start).
set -euo pipefail
: "${BASEDIR:?}" "${TARGET:?}"
CC=gcc; [ "$(uname -m)" = x86_64 ] || CC=x86_64-linux-gnu-gcc
command -v "$CC" >/dev/null || { echo "$CC not found: apt-get install gcc-x86-64-linux-gnu" >&2; exit 1; }
mkdir -p "$TARGET/native"
for n in cgat-lib c++_shared marsxlog; do
  out=$TARGET/native/lib$n.so
  [ "$out" -nt "$BASEDIR/stubs/native/empty.c" ] || "$CC" -shared -fPIC -o "$out" "$BASEDIR/stubs/native/empty.c"
done
