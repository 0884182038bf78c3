#!/bin/bash
# Unpacks each AAR copied to target/aar: classes.jar (and libs/*.jar) into target/classes, the rest
# (res, AndroidManifest.xml) into target/aar/<name>/, with the res fixes Debian's aapt v1 needs.
set -e
cd target/aar
for aar in *.aar; do
    dir=${aar%.aar}
    [ -d "$dir" ] && continue
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d ../classes
    done
    if [ -d "$dir/res" ]; then
        # <id name=".."/> as <item type="id"/>; no re-declared format on android: attrs.
        find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
            -e 's/<id name="([^"]*)" *\/>/<item type="id" name="\1"\/>/g' \
            -e 's/(<attr name="android:[^"]*") format="[^"]*"/\1/g' \
            -e 's/<attr format="[^"]*" (name="android:[^"]*")/<attr \1/g' {} +
    fi
done
# Every @+id of all libraries, declared up front, so forward @id references resolve.
mkdir -p ids/res/values
{
    echo '<resources>'
    grep -rhoE '@\+id/[A-Za-z0-9_]+' --include=*.xml */res | sort -u | sed -E 's/@\+id\/(.*)/<item type="id" name="\1"\/>/'
    echo '</resources>'
} > ids/res/values/ids.xml
