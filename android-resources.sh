#!/usr/bin/env bash
# Run by Maven at generate-sources (see pom.xml): unpacks every AAR that target/aars.txt lists
# into target/aars, puts its classes into target/classes, then runs Debian's aapt once to make
# R (target/generated-sources/r) and the resources apk that Robolectric loads (target/resources.ap_).
set -euo pipefail
cd "$(dirname "$0")"

mkdir -p target/classes target/aars target/generated-sources/r
res_dirs=(-S src/main/res)
packages=()
IFS=":" read -r -a aars < target/aars.txt || true  # the file has no final newline
for aar in "${aars[@]}"; do
    dir="target/aars/$(basename "$aar" .aar)"
    rm -rf "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d target/classes
    done
    if [ -d "$dir/res" ]; then
        # aapt v1 rejects <id name="x"/> in some AARs' values.xml.
        find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/g' {} +
        res_dirs+=(-S "$dir/res")
    fi
    package=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -n 1 | cut -d '"' -f 2)
    [ -n "$package" ] && packages+=("$package")
done

assets=(-A src/main/assets)
# The tests' own collection files, which only the tests open.
[ -d src/test/assets ] && assets+=(-A src/test/assets)

extra=$(IFS=':'; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    "${res_dirs[@]}" \
    "${assets[@]}" \
    -J target/generated-sources/r \
    --extra-packages "$extra" \
    -F target/resources.ap_
