#!/bin/bash
# The start: builds the app and runs it in its host (Robolectric on the x86-64 JVM that the tests
# use), with the stand-in servers and devices, following commands from standard input (see
# src/test/java/com/zenlator/pda/start/AppStart.kt). Run from the project folder after build/setup.sh.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q -ntp -o test-compile dependency:build-classpath -Dmdep.outputFile=target/start-classpath.txt -Dmdep.includeScope=test >&2 </dev/null
JAVA=java
[ "$(uname -m)" = aarch64 ] && JAVA=/opt/x86-64-jre/wrapper/bin/java
exec "$JAVA" -Drobolectric.usePreinstrumentedJars=false -Djava.library.path=target/native -Xmx3g \
  -cp "target/test-classes:target/classes:$(cat target/start-classpath.txt)" \
  org.junit.runner.JUnitCore com.zenlator.pda.start.AppStart
