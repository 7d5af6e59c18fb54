#!/usr/bin/env bash
# Makes the R classes and the resource APK with Debian's aapt v1 from the app's
# manifest, res and assets plus every unpacked AAR's res.
set -euo pipefail
aars=$1; rdir=$2; apk=$3; framework=$4; packages=$5
base=$(cd "$(dirname "$0")/.." && pwd)
args=(-S "$base/src/main/res")
for r in "$aars"/main-x/*/res; do
  [ -n "$(ls -A "$r" 2>/dev/null)" ] && args+=(-S "$r")
done
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
mkdir -p "$rdir"
# Debian's framework-res is API 29: it lacks the foregroundServiceType flag "microphone" (API 30),
# so aapt gets a copy without it; Robolectric reads the full manifest.
manifest="$(dirname "$apk")/aapt/AndroidManifest.xml"; mkdir -p "$(dirname "$manifest")"
sed 's/|microphone"/"/' "$base/src/main/AndroidManifest.xml" > "$manifest"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$manifest" \
  "${args[@]}" "${assets[@]}" -I "$framework" -J "$rdir" -F "$apk" --extra-packages "$packages"
