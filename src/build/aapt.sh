#!/bin/bash
# Makes com.kx.sdk.R (and the R classes of the unpacked AARs) with Debian's aapt.
# Arguments: project dir, build dir, framework-res.apk.
set -e
base="$1"; target="$2"; framework="$3"
args=(); packages=()
for aar in "$target"/aar/*/; do
    [ -d "$aar/res" ] && args+=(-S "$aar/res")
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
    [ -n "$package" ] && packages+=("$package")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" \
    "${args[@]}" -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
    ${extra:+--extra-packages "$extra"}
