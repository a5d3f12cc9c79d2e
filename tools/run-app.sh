#!/usr/bin/env bash
# Starts the app on the JVM (Robolectric): prints what MainActivity shows, saves target/screen.png.
#   tools/run-app.sh ['text to type into the field']
cd "$(dirname "$0")/.." && exec ./build.sh -q -Dtest=RunApp -Dsurefire.failIfNoSpecifiedTests=false -Dinput="${1:-}"
