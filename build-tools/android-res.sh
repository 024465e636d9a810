#!/usr/bin/env bash
# Build step called by pom.xml (generate-sources): unpacks the AARs that Maven copied to target/aar,
# puts their classes on the class path (target/classes), links the app's and the AARs' resources
# with Debian's aapt into target/resources.ap_ and R.java, and writes the config that points
# Robolectric at them.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t="$base/target"
aars="$t/aar"
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools" "$t/aar-res"

res_args=(-S "$base/src/main/res")
for aar in "$aars"/*.aar; do
  dir="${aar%.aar}"
  [ "$dir" -nt "$aar" ] || { rm -rf "$dir"; unzip -qo "$aar" 'classes.jar' 'libs/*' 'res/*' AndroidManifest.xml -d "$dir" 2>/dev/null || true; }
done
packages=com.navites
for dir in "$aars"/*/; do
  name=$(basename "$dir")
  for jar in "$dir"classes.jar "$dir"libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$t/classes"
    # and the Kotlin module files, by which Kotlin finds the AARs' top-level functions
    [ -f "$jar" ] && { unzip -qo "$jar" 'META-INF/*.kotlin_module' -d "$t/classes" 2>/dev/null || true; }
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # framework-res.apk is API 29: drop what it does not define (android:lStar, -v30 and later folders)
    rm -rf "$t/aar-res/$name"; cp -r "$dir/res" "$t/aar-res/$name"
    rm -rf "$t/aar-res/$name"/*-v3[0-9]*
    find "$t/aar-res/$name" -path '*/layout*' -name '*.xml' -print0 | xargs -0r sed -i 's/"@id\//"@+id\//g'
    # and take the forms of aapt2 that aapt reads differently (<id>, @id/ before its @+id/, a format on an android: attr)
    find "$t/aar-res/$name" -name '*.xml' -print0 | xargs -0r sed -i -e 's/android:lStar="[^"]*"//g' -e '/<attr name="android:lStar"\/>/d' \
      -e 's/<id name=/<item type="id" name=/g' -e 's/<dimen name="\([^"]*\)">\([0-9.]*%\)<\/dimen>/<item name="\1" type="dimen" format="fraction">\2<\/item>/' -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g'
    # and expand aapt2's macros (material) in place
    if grep -q '<macro ' "$t/aar-res/$name/values/values.xml" 2>/dev/null; then
      find "$t/aar-res/$name" -name '*.xml' -print0 | xargs -0 perl -0pi -e '
        BEGIN { local $/; open my $v, "<", shift @ARGV; %m = <$v> =~ /<macro name="([^"]+)">([^<]*)<\/macro>/g; }
        s/\s*<macro name="[^"]+">[^<]*<\/macro>//g; s/\@macro\/(\w+)/$m{$1}/g' "$t/aar-res/$name/values/values.xml"
    fi
    res_args+=(-S "$t/aar-res/$name")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages="$packages:$pkg"
  fi
done

rm -rf "$t/generated-sources/r" "$t/r-libs"; mkdir -p "$t/r-libs"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" -I "$framework" \
  -J "$t/r-libs" -F "$t/resources.ap_" --extra-packages "$packages"
# the app's R classes are compiled with the sources; the libraries' R classes go to target/classes now
mkdir -p "$t/generated-sources/r/com"
mv "$t/r-libs/com/draravex" "$t/r-libs/com/navites" "$t/generated-sources/r/com/"
find "$t/r-libs" -name R.java > "$t/r-libs.txt"
javac -nowarn -d "$t/classes" @"$t/r-libs.txt"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.draravex
PROPS
