#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs onto the class path, runs Debian's aapt over
# src/main/res and every AAR's res/ (R classes and the resource APK Robolectric loads), and copies the sources
# that are in the build (src/main/java less build/excluded-sources.txt) to target/src-main.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
# the AARs are unpacked again only when the pom changed
fresh=; [ "$T/aar/.done" -nt pom.xml ] && fresh=1
[ -n "$fresh" ] || rm -rf "$T/aar"
rm -rf "$T/src-main" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r" "$T/src-main"

pkgs=com.melrelix.device.demo
resargs=()
for a in "$T"/aars/*.aar; do
  d="$T/aar/$(basename "$a" .aar)"
  if [ -z "$fresh" ]; then
    mkdir -p "$d" && unzip -qo "$a" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes" -x 'META-INF/*' >/dev/null 2>&1 || true; fi
    done
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs="$pkgs:$p"
  if [ -d "$d/res" ] && [ -z "$fresh" ]; then
    # aapt v1 rejects three forms used by newer AARs: rewrite them in the unpacked copy
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    find "$d/res" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  fi
  [ -d "$d/res" ] && resargs+=(-S "$d/res")
done

touch "$T/aar/.done"
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -J "$T/generated-sources/r" \
  -M src/main/AndroidManifest.xml -S src/main/res "${resargs[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" --extra-packages "$pkgs" -F "$T/resources.ap_"

cp -pr src/main/java/. "$T/src-main/"
cd "$T/src-main"
while IFS= read -r pattern; do
  case "$pattern" in ''|'#'*) continue ;; esac
  rm -rf -- $pattern
done < ../../build/excluded-sources.txt
