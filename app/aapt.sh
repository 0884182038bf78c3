#!/bin/bash
# Makes R (for the app and each library with res) and the resource apk with Debian's aapt, and the
# test_config.properties from which Robolectric reads the manifest, the apk and the package.
set -e
aars=../aars/target/aar
gen=target/generated-sources/r
mkdir -p "$gen" target/test-classes/com/android/tools
res=() packages=()
for dir in "$aars"/*/; do
    [ -d "$dir/res" ] || continue
    res+=(-S "$dir/res")
    [ -f "$dir/AndroidManifest.xml" ] && packages+=($(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2))
done
assets=()
[ -d ../src/main/assets ] && assets=(-A ../src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M ../src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res "${res[@]}" "${assets[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -J "$gen" -F target/resources.ap_
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$(realpath ../src/main/AndroidManifest.xml)
android_resource_apk=$(realpath target/resources.ap_)
android_custom_package=com.hcmspaie.msgreop.spria.sewprds
PROPS
