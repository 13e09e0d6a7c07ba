#!/usr/bin/env bash
# Unpacks the AAR dependencies onto the class paths and makes R and the resource apk with aapt.
set -e
t=${1:-target}
rm -rf $t/aar/x && mkdir -p $t/aar/x $t/classes $t/test-classes $t/generated-sources/r
res=() pkgs=()
for kind in main test; do
  for a in $t/aar/$kind/*.aar; do
    [ -e "$a" ] || continue
    d=$t/aar/x/$(basename "$a" .aar); out=$t/classes; [ $kind = test ] && out=$t/test-classes
    unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -e "$j" ] && unzip -qo "$j" -d $out; done
    if [ $kind = main ]; then
      [ -d "$d/res" ] && res+=(-S "$d/res")
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  done
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
  -J $t/generated-sources/r -F $t/resources.ap_
