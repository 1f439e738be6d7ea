#!/usr/bin/env bash
# Runs at Maven's initialize phase (pom.xml), after the AARs are copied to target/aars:
#  1. unpacks each AAR: its classes.jar goes to target/aar-jars (put on the class paths by addjars),
#     its res/ is compiled with aapt2;
#  2. compiles src/main/res and links everything against Debian's framework-res.apk into
#     target/resources.ap_, writing R for the app and every library package (numeric ids pinned by
#     scripts/stable-ids.txt);
#  3. copies src/main/java less the files named in holding-list.txt to target/compile-src, the
#     source root that Kotlin and javac compile;
#  4. tells Robolectric where the manifest and resources are.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
t=$root/target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/aar-jars" "$t/aar-res" "$t/aar-unpacked"
packages=()
libraries=()
for aar in "$t"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$t/aar-unpacked/$name
  if [ ! -d "$dir" ]; then
    unzip -qo "$aar" -d "$dir"
    # framework-res.apk (API 29) lacks android:lStar, which androidx.core declares
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i '/android:lStar/d' {} + 2>/dev/null || true
  fi
  [ -f "$dir/classes.jar" ] && cp -u "$dir/classes.jar" "$t/aar-jars/$name.jar"
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    [ -f "$t/aar-res/$name.zip" ] || aapt2 compile --dir "$dir/res" -o "$t/aar-res/$name.zip"
    libraries+=(-R "$t/aar-res/$name.zip")
  fi
done

# in-house SDK packages (and the playtime SDK stand-in, io.adjoe.sdk) whose code reads the app's resources through their own R
packages+=(com.ad.crazy.mylibrary com.obtador.tax com.prirato.sdk.core com.prirato.sdk.core.ui com.prirato.sdk.core.result io.adjoe.sdk)

rm -rf "$t/generated-sources/r" "$t/app-res.zip"
mkdir -p "$t/generated-sources/r"
app_res=()
if [ -d "$root/src/main/res" ]; then
  aapt2 compile --dir "$root/src/main/res" -o "$t/app-res.zip"
  app_res=(-R "$t/app-res.zip")
fi
aapt2 link -o "$t/resources.ap_" -I "$framework" --manifest "$root/src/main/AndroidManifest.xml" \
  --java "$t/generated-sources/r" --auto-add-overlay --stable-ids "$root/scripts/stable-ids.txt" \
  "${libraries[@]}" "${app_res[@]}" --extra-packages "$(IFS=:; echo "${packages[*]}")"

rm -rf "$t/compile-src"
cp -r "$root/src/main/java" "$t/compile-src"
{ grep -v '^\s*\(#\|$\)' "$root/holding-list.txt" || true; } | while read -r path; do
  rm -f "$t/compile-src/${path#src/main/java/}"
done

mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.quiz.party.aboutu
PROPS
