#!/usr/bin/env bash
# Run by the Maven build (generate-sources). It unpacks the AARs that Maven copied to target/aars
# (their classes go to the class path, their res/ to aapt); then Debian's aapt compiles src/main/res together with the
# res/ of the unpacked support-library AARs, writes R for the app, the two SDK packages and each
# AAR package, and packs the resources that Robolectric reads.
# usage: aapt.sh <target dir> <framework-res.apk>
set -euo pipefail
target=$(realpath "$1") framework=$2
unpack() {  # unpack <aar folder> <classes folder>
    for aar in "$1"/*.aar; do
        dir="$target/aar/$(basename "$aar" .aar)"
        mkdir -p "$dir" "$2"
        (cd "$dir" && jar xf "$aar")
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then (cd "$2" && jar xf "$jar"); fi
        done
    done
}
unpack "$target/aars/main" "$target/classes"
unpack "$target/aars/test" "$target/test-classes"
res=(-S src/main/res)
packages=(com.brirolor.smartentry com.brirolor.global)
for dir in "$target"/aar/*/; do
    [ -d "$dir/res" ] || continue
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    case $package in androidx.*) continue ;; esac  # androidx only serves EasyPermissions' code, not its resources
    res+=(-S "$dir/res")
    packages+=("$package")
done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml "${res[@]}" -I "$framework" \
    -J "$target/generated-sources/r" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -F "$target/resources.ap_"
