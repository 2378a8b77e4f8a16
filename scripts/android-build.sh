#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs' classes and resources,
# makes R with aapt and writes Robolectric's test config.
set -euo pipefail
base=$1; target=$2; framework=$3
aar=$target/aar
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
res_args=()
for f in "$aar"/*.aar; do
  [ -e "$f" ] || continue
  name=$(basename "$f" .aar)
  scratch=$aar/$name.d
  rm -rf "$scratch" && mkdir -p "$scratch"
  unzip -qo "$f" 'classes.jar' 'res/*' -d "$scratch" 2>/dev/null || true
  [ -f "$scratch/classes.jar" ] && unzip -qo "$scratch/classes.jar" -d "$target/classes" -x 'META-INF/*' || true
  rm -rf "$aar/$name-res"
  if [ -d "$scratch/res" ] && [ -n "$(ls -A "$scratch/res")" ]; then
    mv "$scratch/res" "$aar/$name-res"
  fi
  rm -rf "$scratch"
done
# Libraries whose code reads its own R get their resources and an R of their package.
for lib in com.android.support.recyclerview-v7 com.android.support.support-compat; do
  [ -d "$aar/$lib-res" ] && res_args+=(-S "$aar/$lib-res")
done
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --extra-packages com.brivezo.lib.special.movie:com.brivezo.lib.zxing:com.brivezo.ciasalipay:android.support.v7.recyclerview:android.support.compat
# R is compiled here: the first commit's own R sources share its paths and stay out of the main compile.
find "$target/generated-sources/r" -name '*.java' > "$target/r-sources.txt"
javac -nowarn --release 8 -encoding UTF-8 -d "$target/classes" @"$target/r-sources.txt"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.brivezo.huachen
PROPS
