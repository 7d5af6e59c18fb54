#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied: each into its own folder,
# main classes.jar into target/classes, test-only ones into <aar dir>/test-classes.
set -euo pipefail
aars=$1; classes=$2
mkdir -p "$classes" "$aars/test-classes"
unpack() { # aar, folder, classes dir
  local name; name=$(basename "$1" .aar)
  [ -d "$2/$name" ] && return 0
  mkdir -p "$2/$name"; unzip -qo "$1" -d "$2/$name"
  [ -f "$2/$name/classes.jar" ] && { unzip -qo "$2/$name/classes.jar" -d "$3" -x 'META-INF/*' || [ $? = 11 ]; }
  # aapt v1 refuses aapt2-style <id name=".."/> and the API 31 attr android:lStar
  if [ -d "$2/$name/res" ]; then
    find "$2/$name/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
      -e '/<attr name="android:lStar"\s*\/>/d' {} +
  fi
  return 0
}
for a in "$aars"/main/*.aar; do [ -e "$a" ] && unpack "$a" "$aars/main-x" "$classes"; done
for a in "$aars"/test/*.aar; do
  [ -e "$a" ] || continue
  [ -e "$aars/main/$(basename "$a")" ] && continue
  unpack "$a" "$aars/test-x" "$aars/test-classes"
done
