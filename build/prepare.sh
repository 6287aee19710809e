#!/usr/bin/env bash
# Runs in generate-sources (pom.xml): puts the AARs' classes on the class path (target/classes),
# links the app's and the AARs' resources with Debian's aapt into the R classes and the resource
# APK that Robolectric reads, and copies the sources that are in the build into target/src.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar-x" "$T/src"
mkdir -p "$T/aar-x" "$T/classes" "$T/src" "$T/test-classes/com/android/tools"

res=() pkgs=()
for aar in "$T"/aar/*.aar; do
  d="$T/aar-x/$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$d"
  if [[ $aar == */refresh-* ]]; then
    java -cp "$(echo "$T"/tools/asm*.jar | tr ' ' :)" build/Jetify.java "$d/classes.jar" "$d/jetified.jar"
    mv "$d/jetified.jar" "$d/classes.jar"
  fi
  for jar in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$T/classes"
  done
  if [ -d "$d/res" ]; then
    # aapt v1 wants <item type="id" name=".."/> where newer AARs write <id name=".."/>
    { grep -rl '<id name=' "$d/res" || true; } | xargs -r sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g'
    res+=(-S "$d/res")
  fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done

# The app's own R packages: one res/ folder serves them all.
pkgs+=(app app.res app.base.core app.common.res app.core.res app.modules.base app.modules.common
  com.renbeto.common.res app.settings)
extra=$(IFS=:; echo "${pkgs[*]}")

assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  "${assets[@]}" -I "$FRAMEWORK" -J "$T/src" --extra-packages "$extra" -F "$T/resources.ap_"

# Sources in the build: src/main/java less what build/excluded.txt lists (files or folders that
# do not compile yet), and stubs/main.
mapfile -t out < <(sed -e 's/#.*//' -e 's/\s*$//' -e '/^$/d' build/excluded.txt)
( cd src/main/java && find . -type f | sed 's|^\./||' ) | while read -r f; do
  for e in "${out[@]}"; do [[ $f == "$e" || ( $e == */ && $f == "$e"* ) ]] && continue 2; done
  mkdir -p "$T/src/$(dirname "$f")"; cp "src/main/java/$f" "$T/src/$f"
done
[ -d stubs/main ] && cp -r stubs/main/. "$T/src/"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.crownvip88.pro
PROPS
