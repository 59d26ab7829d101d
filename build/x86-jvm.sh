#!/bin/bash
# Prints the path of a java that runs on x86-64: the test JVM must be x86-64 because ObjectBox's native
# library (io.objectbox:objectbox-linux) is served for x86-64 only. On x86-64 that is the machine's own java;
# on Arm it is Debian's x86-64 JRE unpacked into $ROOT and run under qemu-user (installed here if missing).
set -euo pipefail
if [ "$(uname -m)" = x86_64 ]; then echo "$(dirname "$(readlink -f "$(command -v java)")")/java"; exit 0; fi
ROOT=${X86_ROOT:-/opt/x86-64-jre}
WRAP=$ROOT/wrapper/bin/java
if [ ! -x "$WRAP" ]; then
  {
    command -v qemu-x86_64 >/dev/null && dpkg --print-foreign-architectures | grep -qx amd64 || {
      dpkg --add-architecture amd64; apt-get update -q; apt-get install -y -q qemu-user; }
    tmp=$(mktemp -d); ( cd "$tmp" && apt-get download openjdk-17-jre-headless:amd64 libc6:amd64 libgcc-s1:amd64 \
      libstdc++6:amd64 zlib1g:amd64 ) || { apt-get update -q; ( cd "$tmp" && apt-get download openjdk-17-jre-headless:amd64 \
      libc6:amd64 libgcc-s1:amd64 libstdc++6:amd64 zlib1g:amd64 ); }
    mkdir -p "$ROOT"; for d in "$tmp"/*.deb; do dpkg-deb -x "$d" "$ROOT"; done; rm -rf "$tmp"
    # libc6's /lib64 loader link is made by its maintainer script, not by dpkg-deb -x
    mkdir -p "$ROOT/lib64" "$(dirname "$WRAP")"
    ln -sf ../lib/x86_64-linux-gnu/ld-linux-x86-64.so.2 "$ROOT/lib64/ld-linux-x86-64.so.2"
    printf '#!/bin/sh\nexec qemu-x86_64 -L %s %s/usr/lib/jvm/java-17-openjdk-amd64/bin/java "$@"\n' "$ROOT" "$ROOT" > "$WRAP"
    chmod +x "$WRAP"
  } >&2
fi
echo "$WRAP"
