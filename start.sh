#!/usr/bin/env bash
# Starts the app under Robolectric (the host): the manifest's launcher activity, then each screen it
# opens; saves the resulting screen as target/screen.png and prints the texts on it.
# Usage: ./start.sh [MILLIS]   (how long the main looper runs; default 5000)
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
    -Dstart.millis="${1:-5000}" -Dstart.png="$PWD/target/screen.png" 2>&1 \
  | grep -E '^(screen|  text):' || { echo "start failed: run mvn -Dtest=StartApp test for the log" >&2; exit 1; }
