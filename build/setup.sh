#!/bin/bash
# Installs the machine packages the build needs (Debian): aapt with the framework resources, unzip, and on Arm
# the x86-64 cross compiler for the native stand-ins (the x86-64 test JVM is set up by build/x86-jvm.sh).
set -euo pipefail
need=()
command -v aapt >/dev/null || need+=(aapt)
[ -f /usr/share/android-framework-res/framework-res.apk ] || need+=(android-framework-res)
command -v unzip >/dev/null || need+=(unzip)
command -v mvn >/dev/null || need+=(maven)
[ "$(uname -m)" = x86_64 ] || command -v x86_64-linux-gnu-gcc >/dev/null || need+=(gcc-x86-64-linux-gnu)
if [ ${#need[@]} -gt 0 ]; then
  export DEBIAN_FRONTEND=noninteractive
  apt-get update -q && apt-get install -y -q "${need[@]}"
fi
