#!/usr/bin/env bash
# Puts the unpacked AARs' classes on the class path and runs Debian's aapt over the app's and the AARs'
# resources: R.java for the app and every library package, and the resource APK that Robolectric loads.
# Called by Maven (generate-sources) with framework-res.apk as $1.
set -euo pipefail
framework=$1
target=target
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools" "$target/assets"
res=() packages=()
for file in "$target"/aar-files/*.aar; do
    aar="$target/aars/$(basename "$file" .aar)/"
    [ -d "$aar" ] || mkdir -p "$aar" && unzip -qo "$file" 'classes.jar' 'libs/*' 'res/*' AndroidManifest.xml -d "$aar" 2>/dev/null || true
    for jar in "$aar"classes.jar "$aar"libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -x "META-INF/*" -d "$target/classes" 2>/dev/null
    done
    [ -d "$aar"res ] && res+=(-S "$aar"res)
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar"AndroidManifest.xml | head -1)
    # the first commit holds androidx.lifecycle.runtime's R itself
    [ -n "$package" ] && [ "$package" != androidx.lifecycle.runtime ] && packages+=("$package")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -I "$framework" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_" --extra-packages "$extra"
top=$(pwd)
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$top/$target/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_assets=$top/$target/assets
android_custom_package=com.nordalor.tyretracker
PROPS
# ButterKnife's R2 mirrors R's ids as compile-time constants (used by SwapTyresAxleConfig)
r=$target/generated-sources/r/com/nordalor/tyretracker
{ echo 'package com.nordalor.tyretracker;'; echo 'public final class R2 {'
  sed -n '/public static final class id {/,/^    }/p' "$r/R.java"; echo '}'; } > "$r/R2.java"
