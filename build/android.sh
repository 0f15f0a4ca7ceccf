#!/usr/bin/env bash
# The Android part of the build, called by Maven (exec-maven-plugin) in generate-sources:
# unpacks the AARs that maven-dependency-plugin copied, puts their classes on the class path,
# compiles the app's and every library's resources with Debian's aapt into one resource apk and
# the R classes, writes Robolectric's test config, and makes the API stand-in's certificate.
set -euo pipefail
B=$1
P=$(cd "$(dirname "$0")/.." && pwd)
FW=/usr/share/android-framework-res/framework-res.apk
MANIFEST=$P/src/main/AndroidManifest.xml
mkdir -p "$B/aar" "$B/classes" "$B/generated-sources/r" "$B/test-classes/com/android/tools" "$B/api"

# 1. Unpack each AAR once; aapt 1 can't read three things written for aapt2: mend the copies.
for f in "$B"/aars/*.aar; do
  d=$B/aar/$(basename "$f" .aar)
  [ -d "$d" ] && [ "$d" -nt "$f" ] && continue
  rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$B/classes"
  done
  if [ -d "$d/res" ]; then
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name=#<item type="id" name=#g' \
      -e 's#<attr (format="[^"]*" )?name="(android:[^"]*)"( format="[^"]*")?#<attr name="\2"#g' {} +
    find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  fi
done

# 2. One aapt run over the app's res (first, so it wins) and every library's res.
AP=$B/resources.ap_
if [ ! -f "$AP" ] || [ -n "$(find "$P/src/main/res" "$P/src/main/assets" "$MANIFEST" "$B/aar" -newer "$AP" -print -quit 2>/dev/null)" ]; then
  args=(-S "$P/src/main/res")
  for r in "$B"/aar/*/res; do [ -n "$(ls -A "$r")" ] && args+=(-S "$r"); done
  [ -d "$P/src/main/assets" ] && args+=(-A "$P/src/main/assets")
  rm -rf "$B/generated-sources/r" "$B/rtxt"; mkdir -p "$B/generated-sources/r" "$B/rtxt"
  aapt package -f -m --auto-add-overlay -M "$MANIFEST" "${args[@]}" -I "$FW" \
    -J "$B/generated-sources/r" --output-text-symbols "$B/rtxt" -F "$AP.tmp"
  # 3. Each library's R class, with only its own symbols, at the merged ids.
  python3 "$P/build/rclasses.py" "$B/rtxt/R.txt" "$B/aar" "$B/generated-sources/r"
  mv "$AP.tmp" "$AP"
fi

# 4. Robolectric reads these from the test class path.
cat > "$B/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_merged_assets=$P/src/main/assets
android_resource_apk=$AP
android_custom_package=com.GarneNor
EOF

# 5. The API stand-in's certificate for the app's fixed host, and the name mapped to this machine.
if [ ! -f "$B/api/truststore.p12" ]; then
  keytool -genkeypair -alias api -keyalg RSA -keysize 2048 -validity 3650 -dname CN=api.streamhost.example \
    -ext SAN=dns:api.streamhost.example -keystore "$B/api/keystore.p12" -storetype PKCS12 \
    -storepass changeit -keypass changeit
  keytool -exportcert -alias api -keystore "$B/api/keystore.p12" -storepass changeit -file "$B/api/api.crt"
  keytool -importcert -noprompt -alias api -file "$B/api/api.crt" -keystore "$B/api/truststore.p12" \
    -storetype PKCS12 -storepass changeit
fi
printf '127.0.0.1 api.streamhost.example\n127.0.0.1 localhost\n' > "$B/api/hosts"
