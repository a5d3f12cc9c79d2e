#!/usr/bin/env bash
# One command from a clean checkout (what .ci/run can call): Debian packages if missing, then Maven.
#   ./build.sh                      build + all Robolectric tests
#   ./build.sh -Dtest=RunApp -Dinput='hi'   "start" the app: print the screen, save target/screen.png
set -euo pipefail
cd "$(dirname "$0")"
need=()
command -v aapt  >/dev/null || need+=(aapt)
command -v unzip >/dev/null || need+=(unzip)
command -v zip   >/dev/null || need+=(zip)
[ -f /usr/share/android-framework-res/framework-res.apk ] || need+=(android-framework-res)
if [ ${#need[@]} -gt 0 ]; then
  echo "build.sh: installing ${need[*]}"
  export DEBIAN_FRONTEND=noninteractive
  apt-get update -qq
  apt-get install -y -qq --no-install-recommends "${need[@]}" >/dev/null
fi
exec mvn -B -ntp test "$@"
