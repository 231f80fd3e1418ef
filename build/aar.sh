#!/usr/bin/env bash
# Run by Maven at generate-sources. Unpacks the AAR dependencies that dependency:build-classpath
# listed, puts their classes on the main and test class paths, and has Debian's aapt generate R
# for the app and every library package, and the resource package that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/aars $T/classes $T/test-classes/com/android/tools $T/generated-sources/r

entries() { tr ':' '\n' < "$1"; echo; }

unpack() { # aar path, class folder; prints the unpacked folder
  local name d
  name=$(echo "$1" | awk -F/ '{print $(NF-3)"_"$(NF-2)}')
  d=$T/aars/$name
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -q -o "$1" -d "$d"
  fi
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -qq -o "$jar" -d "$2" -x 'META-INF/*' > /dev/null 2>&1 || [ $? -eq 11 ]
  done
  echo "$d"
}

res=(-S src/main/res)
packages=()
main=$(entries $T/aar-main.txt)
for aar in $main; do
  d=$(unpack "$aar" $T/classes)
  [ -d "$d/res" ] && res+=(-S "$d/res")
  packages+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
for aar in $(entries $T/aar-test.txt); do
  case " $main " in *" $aar "*) continue ;; esac
  unpack "$aar" $T/test-classes > /dev/null
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  --extra-packages "$extra" -F $T/resources.ap_

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.melrelix.android
PROPS
