#!/usr/bin/env bash
# The start command: builds the app, then launches MainActivity under Robolectric with the SDK
# server stand-in and plays Unity's part (start/com/dranoro/plugins/start/UnityStart.java).
# Usage: ./start.sh [--baidu] [--file calls.txt] ["method arg ..." ...]
# BUILD_DIR picks the build folder (default: target).
set -euo pipefail
root="$(cd "$(dirname "$0")" && pwd)"
build="${BUILD_DIR:-$root/target}"
mvn -q -B -f "$root/pom.xml" -Dbuild.dir="$build" test-compile >&2
mvn -q -B -f "$root/pom.xml" -Dbuild.dir="$build" dependency:build-classpath \
    -Dmdep.includeScope=test -Dmdep.outputFile="$build/start.classpath" >&2
exec java -Drobolectric.usePreinstrumentedJars=false \
    -cp "$build/test-classes:$build/classes:$(cat "$build/start.classpath")" \
    com.dranoro.plugins.start.UnityStart "$@"
