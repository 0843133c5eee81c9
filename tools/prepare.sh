#!/usr/bin/env bash
# Does what the Android Gradle plugin would do before compiling, for the Maven build (pom.xml runs it):
# 1. puts each AAR's classes (target/aars, copied by maven-dependency-plugin) into a fresh target/classes;
# 2. copies src/main/java and stubs less the files named in keep-out.txt into target/src-in and target/stubs-in;
# 3. runs Debian's aapt over src/main/res and the AARs' res: R.java for the app and each library
#    package into target/generated-sources/r, and the resource APK that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# 1. AAR classes; the old support library first, so that androidx wins where both hold a class.
#    target/classes starts from them anew on each build, so no class of an earlier build stays.
if [ ! -f $T/aar/.done ] || [ ! -d $T/aar-classes ] || [ pom.xml -nt $T/aar/.done ]; then
  rm -rf $T/aar $T/aar-classes && mkdir -p $T/aar $T/aar-classes
  for f in $( (ls $T/aars | grep -E '^(android\.arch|com\.android\.support)\.'; ls $T/aars | grep -vE '^(android\.arch|com\.android\.support)\.') ); do
    d=$T/aar/${f%.aar}
    mkdir -p "$d"
    unzip -qo "$T/aars/$f" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' -d "$d" 2>/dev/null || true
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d $T/aar-classes; fi
    done
  done
  touch $T/aar/.done
fi
rm -rf $T/classes && cp -al $T/aar-classes $T/classes

# 2. Sources less the keep-out list (path relative to src/main/java, or stubs/..., a TAB, the reason).
rm -rf $T/src-in $T/stubs-in && cp -r src/main/java $T/src-in && cp -r stubs $T/stubs-in
{ grep -v '^#' keep-out.txt || true; } | cut -f1 | sed '/^$/d;s#^stubs/#../stubs-in/#' | (cd $T/src-in && xargs -r rm -f)

# 3. Resources. The libraries' res get two aapt-v1 mends and lose android:lStar, which the
#    framework-res of Debian (Android 10) lacks; an app attr takes its place in the styleables, so that
#    the libraries' R keeps the field (ColorStateListItem_android_lStar) their classes read.
rm -rf $T/lib-res $T/generated-sources/r && mkdir -p $T/lib-res $T/generated-sources/r
args=() pkgs=()
for d in $T/aar/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  n=$(basename "$d")
  # The old support library's res clash with androidx's; its R packages get the androidx values.
  if [[ $n != com.android.support.* && $n != android.arch.* ]]; then
    cp -r "$d/res" $T/lib-res/$n
    args+=(-S $T/lib-res/$n)
  fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
rm -rf $T/lib-res/*/navigation*   # a resource type aapt v1 doesn't know
find $T/lib-res -name '*.xml' -print0 | xargs -0 sed -i -E \
  -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' \
  -e 's/<id name="([^"]*)"\/>/<item type="id" name="\1"\/>/g' -e 's/ android:lStar="[^"]*"//g' \
  -e 's/<attr name="android:lStar"\/>/<attr name="android_lStar" format="float"\/>/'
find $T/lib-res -path '*/layout*' -name '*.xml' -print0 | xargs -0 sed -i -E 's/"@id\//"@+id\//g'
extra=$(IFS=:; echo "gmkt.inc.common:${pkgs[*]}")
res=(); [ -d src/main/res ] && res=(-S src/main/res)
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FRAMEWORK \
  "${res[@]}" "${args[@]}" "${assets[@]}" --extra-packages "$extra" \
  -J $T/generated-sources/r -F $T/resources.ap_

# Robolectric reads the manifest, the resource APK and the assets from here.
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=net.sytador.qpost
EOF
