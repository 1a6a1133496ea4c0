#!/bin/bash
# Links src/main/res and the stand-in stubs/res into target/resources.apk with the ids of R.java,
# and unpacks androidx.test:monitor's classes for the test class path.
# Usage: link-resources.sh ANDROID_ALL_JAR MONITOR_AAR
set -euo pipefail
android_all=$1
monitor_aar=$2
package=uni.dcloud.io.uniplugin_component
out=target

mkdir -p "$out/compiled" "$out/monitor"

# One "package:type/name = 0xID" line for each field of R's nested classes but styleable, and for
# each attr that R.java names only inside a styleable, the id that the array holds at its index.
awk -v pkg="$package" '
/public static final class/ { type = $5; next }
/public static int [A-Za-z0-9_]+ = [0-9]+;/ {
    if (type == "styleable") { index_of[$4] = $6 + 0; next }
    key = type "/" $4
    seen[key] = 1
    printf "%s:%s = 0x%08x\n", pkg, key, $6 + 0
    next
}
type == "styleable" && /public static int\[\]/ {
    list = $0
    sub(/.*\{/, "", list); sub(/\}.*/, "", list)
    count = split(list, ids, /, */)
    for (i = 1; i <= count; i++) array[$4, i - 1] = ids[i] + 0
    arrays[$4] = 1
}
END {
    for (field in index_of) {
        owner = ""
        for (name in arrays)
            if (index(field, name "_") == 1 && length(name) > length(owner)) owner = name
        key = "attr/" substr(field, length(owner) + 2)
        if (!(key in seen)) {
            seen[key] = 1
            printf "%s:%s = 0x%08x\n", pkg, key, array[owner, index_of[field]]
        }
    }
}' src/main/java/uni/dcloud/io/uniplugin_component/R.java > "$out/stable-ids.txt"

aapt2 compile --dir src/main/res -o "$out/compiled/main.zip"
aapt2 compile --dir stubs/res -o "$out/compiled/stubs.zip"
aapt2 link -o "$out/resources.apk" -I "$android_all" \
    --manifest src/main/AndroidManifest.xml \
    --stable-ids "$out/stable-ids.txt" \
    "$out/compiled/main.zip" "$out/compiled/stubs.zip"

unzip -o -q "$monitor_aar" classes.jar -d "$out/monitor"
