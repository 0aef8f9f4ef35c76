#!/usr/bin/env bash
# Run by exec-maven-plugin at generate-sources:  android-res.sh <target dir> <framework-res.apk>
#  - unzips each AAR that maven-dependency-plugin copied to target/aars/{main,test}
#  - puts its classes.jar (+ libs/*.jar) into target/classes (test AARs: target/test-classes)
#  - runs aapt v1 over src/main/res + every AAR res/ -> R.java for the app and for every AAR
#    package that ships res/ (target/generated-sources/aapt) and target/resources.ap_ (for Robolectric)
set -euo pipefail
T="$1"; FW="$2"
AAPT="${AAPT:-aapt}"
command -v "$AAPT" >/dev/null || { echo "aapt not found: run build/test.sh, or apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install android-framework-res" >&2; exit 1; }

x() { # x <zip> <dest>: extract, overwriting (unzip is faster; jar is always there with a JDK)
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}
unzip_aars() { # unzip_aars <dir with *.aar> <classes dest>
  local a d j
  for a in "$1"/*.aar; do
    [ -f "$a" ] || continue
    d="${a%.aar}"; rm -rf "$d"; x "$a" "$d"
    # aapt v1 rejects aapt2's short form <id name="x"/> ("Found tag id where item is expected")
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i 's#<id name="\([^"]*\)"[[:space:]]*/>#<item name="\1" type="id"/>#g' {} +
    fi
    # keeps META-INF/*.kotlin_module: kotlinc needs it to see top-level functions such as lifecycleScope
    for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then x "$j" "$2"; fi; done
  done
}
unzip_aars "$T/aars/main" "$T/classes"
unzip_aars "$T/aars/test" "$T/test-classes"

RES=(-S src/main/res -S stubs/res)       # the app first: earlier -S dirs override later ones; stubs/res holds the stand-ins' resources
PKGS=(com.github.shadowsocks.core)   # the VPN core stand-in's R (its strings live in stubs/res)
for d in "$T"/aars/main/*/; do
  d="${d%/}"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES+=(-S "$d/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done

GEN="$T/generated-sources/aapt"
rm -rf "$GEN"; mkdir -p "$GEN"
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
echo "aapt: R for app + $EXTRA"
"$AAPT" package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -I "$FW" \
  "${RES[@]}" \
  -J "$GEN" \
  --extra-packages "$EXTRA" \
  -F "$T/resources.ap_"
