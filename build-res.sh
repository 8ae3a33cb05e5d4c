#!/usr/bin/env bash
# Run by the pom in generate-sources: unpacks the androidx AARs that Maven copied to target/aar,
# links the app's and the libraries' resources with Debian's aapt into target/resources.ap_, and
# fails when a shipped resource's id differs from the committed R classes.
set -euo pipefail
cd "$(dirname "$0")"
T=target
GEN=$T/generated-sources/aapt
rm -rf $T/aar/x $GEN
mkdir -p $T/classes $T/test-classes $GEN
res=()
pkgs=()
for aar in $T/aar/main/*.aar $T/aar/test/*.aar; do
    d=$T/aar/x/$(basename "$aar" .aar)
    mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    case $aar in */test/*) out=$T/test-classes ;; *) out=$T/classes ;; esac
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
    done
    [ "$out" = $T/classes ] || continue
    if [ -d "$d/res" ]; then
        # aapt 1 rejects <id name="x"/> in values
        { grep -rl '<id name=' "$d/res" || true; } | xargs -r sed -i 's/<id name="\([^"]*\)"[[:space:]]*\/>/<item type="id" name="\1"\/>/g'
        res+=(-S "$d/res")
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    # androidx.lifecycle.runtime's R is committed under src/main/java
    if [ -s "$d/R.txt" ] && [ "$pkg" != androidx.lifecycle.runtime ]; then pkgs+=("$pkg"); fi
done
aapt package -f -m --auto-add-overlay --non-constant-id \
    -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -J $GEN -F $T/resources.ap_

# The committed R classes are the ones compiled: every id they share with aapt's must be equal.
python3 - $GEN/com/veltafen/dogrubutonusec/R.java \
        src/main/java/com/veltafen/dogrubutonusec/R.java src/main/java/androidx/lifecycle/runtime/R.java <<'PY'
import re, sys
def ids(path):
    out, kind = {}, None
    for line in open(path):
        m = re.search(r'class (\w+)', line)
        if m:
            kind = m.group(1)
        m = re.search(r'static int (\w+)\s*=\s*(\w+);', line)
        if m:
            out[kind + '.' + m.group(1)] = int(m.group(2), 0)
    return out
app = ids(sys.argv[1])
bad = []
for committed in sys.argv[2:]:
    for name, value in ids(committed).items():
        if name in app and app[name] != value:
            bad.append(f'{name}: committed {value:#x}, aapt {app[name]:#x}')
if bad:
    sys.exit('resource ids differ from the committed R (see res/values/public.xml):\n' + '\n'.join(bad))
PY
rm -rf $GEN/com/veltafen
