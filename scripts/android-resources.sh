#!/usr/bin/env bash
# Puts the AAR dependencies on the class paths and links the app's resources with aapt, so that
# the app compiles (R classes) and runs under Robolectric (test_config.properties).
# Called by Maven in generate-sources with the build directory; it reads the AAR lists that
# dependency:build-classpath wrote there.
set -euo pipefail
cd "$(dirname "$0")/.."
target=$1
aars=$target/aars
rm -rf "$aars" "$target/generated-sources/r"
mkdir -p "$aars" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

n=0
res=()
pkgs=()
seen=" "
# unpack LIST CLASSES_DIR: each AAR into a numbered folder (two AARs share the name runtime-1.1.1.aar)
unpack() {
    local aar dir jar
    for aar in $(tr ':' ' ' < "$1"); do
        case "$seen" in *" $aar "*) continue ;; esac
        seen="$seen$aar "
        n=$((n + 1))
        dir=$aars/$n
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$2" -x 'META-INF/*'
        done
        if [ -d "$dir/res" ]; then
            res+=(-S "$dir/res")
        fi
        if [ -s "$dir/R.txt" ]; then
            pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        fi
    done
}
unpack "$target/aars-runtime.txt" "$target/classes"
unpack "$target/aars-test.txt" "$target/test-classes"

extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" -F "$target/resources.ap_" --extra-packages "$extra"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(cd "$target" && pwd)/resources.ap_
PROPS
