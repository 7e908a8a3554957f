#!/usr/bin/env bash
# Build step (run by pom.xml): unpacks each AAR, puts its classes into target/classes, then makes the
# app's R, every library's R and the resource APK (target/resources.ap_) in one aapt call.
set -euo pipefail
cd "$(dirname "$0")/.."
gen=target/generated-sources/r
rm -rf target/aar-unpacked "$gen"
mkdir -p target/classes target/aar-unpacked "$gen"
res=() pkgs=()
for aar in target/aar/*.aar; do
  d=target/aar-unpacked/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d target/classes
  # The pre-AndroidX support libraries bring classes only: their resources repeat AndroidX's.
  case "$(basename "$aar")" in com.android.support.*|android.arch.*) rm -rf "$d/res" ;; esac
  if [ -d "$d/res" ]; then
    # Debian's aapt rejects <id name=".."/> in values files.
    { grep -rl '<id name=' "$d/res" || true; } | xargs -r sed -i 's/<id name="\([^"]*\)"[^>]*\/>/<item type="id" name="\1"\/>/g'
    res+=(-S "$d/res")
  fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
# AARs that only the tests use (androidx.test) go to a folder of their own on the tests' class path.
for aar in target/aar-test/*.aar; do
  if [ ! -f "target/aar/$(basename "$aar")" ]; then
    unzip -qo -p "$aar" classes.jar > target/test-aar.jar
    unzip -qo target/test-aar.jar -d target/aar-test-classes
  fi
done
aapt package -f -m -J "$gen" -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${res[@]}" --auto-add-overlay \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -F target/resources.ap_
