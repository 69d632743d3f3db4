#!/usr/bin/env bash
# Android build steps that Maven has no plugin for. Run by exec-maven-plugin in generate-sources,
# after maven-dependency-plugin (initialize) copied the AARs to target/aar/{main,test}/*.aar.
#   1. stage the sources: target/staged/java mirrors src/main/java (symbolic links) less the files
#      that out-of-build.txt lists; pom.xml compiles that folder (and stubs/lib), Kotlin and Java alike
#   2. unzip each AAR to target/aar/<scope>/<groupId.artifactId-version>/; its classes.jar and
#      libs/*.jar into target/classes (test-only AARs: target/test-classes), so that kotlinc, javac
#      and surefire all see them (the output dir is on every class path); its res/ made aapt-1-safe
#   3. aapt, linked against Debian's framework-res.apk (API 29): the R classes of the app's own packages
#      (one resource table serves them all), the binary resources target/aapt/resources.ap_ for
#      Robolectric, and target/aapt/R.txt
#   4. an R class per AAR package with only that AAR's symbols (lib-r.pl), in aapt-libs/; packages whose
#      R class is in the sources with fixed numbers get none (res/values/public.xml pins those numbers)
# After changing dependencies run mvn clean (old AARs would stay in target/aar and target/classes).
# Needs: aapt, android-framework-res, unzip, perl.
# args: <basedir> <build dir> <namespace: the manifest package> <other R packages, colon-separated>
set -euo pipefail
BASE=$(cd "${1:-.}" && pwd); OUT=${2:-$BASE/target}; NAMESPACE=${3:?namespace}; EXTRA=${4:-}
HERE=$(cd "$(dirname "$0")" && pwd)
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
FRAMEWORK_API=${FRAMEWORK_API:-29}
CLASSES=$OUT/classes; TEST_CLASSES=$OUT/test-classes
GEN=$OUT/generated-sources/aapt
mkdir -p "$CLASSES" "$TEST_CLASSES" "$GEN" "$OUT/aapt"

# 1. staging: out-of-build.txt holds one path (from the project root) a line, then "# why"
STAGE=$OUT/staged/java
rm -rf "$STAGE"; mkdir -p "$STAGE"
(cd "$BASE" && find src/main/java -type f \( -name '*.java' -o -name '*.kt' \) | sort) > "$OUT/staged/all.txt"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' "${OUT_OF_BUILD_LIST:-$BASE/out-of-build.txt}" | sort -u > "$OUT/staged/out.txt"
comm -23 "$OUT/staged/all.txt" "$OUT/staged/out.txt" > "$OUT/staged/in.txt"
while read -r f; do
  rel=${f#src/main/java/}
  mkdir -p "$STAGE/$(dirname "$rel")"
  ln -s "$BASE/$f" "$STAGE/$rel"
done < "$OUT/staged/in.txt"
echo "staged: $(wc -l < "$OUT/staged/in.txt") source files in the build, $(wc -l < "$OUT/staged/out.txt") out (out-of-build.txt)"

# 2. AARs are built for aapt2; make their res/ readable for aapt (v1): see fix-aar-res.pl,
# and drop resource folders for API levels above the framework we link against
fix_res() {
  [ -d "$1/res" ] || return 0
  local q v
  for q in "$1"/res/*-v[0-9]*; do
    [ -d "$q" ] || continue
    v=$(basename "$q" | grep -o -- '-v[0-9]*$\|-v[0-9]*-' | tr -dc 0-9)
    [ -n "$v" ] && [ "$v" -gt "$FRAMEWORK_API" ] && rm -rf "$q"
  done
  perl "$HERE/fix-aar-res.pl" "$1/res"
}

unpack() { # <scope dir> <classes dir> <kotlinc output dir>
  local aar dir
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    dir=${aar%.aar}
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      unzip -q -o "$aar" -d "$dir"
      fix_res "$dir"
      touch "$dir"
    fi
  done
  # the classes folder starts afresh every build: no class of an earlier compile may stand in for a file
  # that is now out of the build
  rm -rf "$2" "$3"; mkdir -p "$2"
  for dir in "$1"/*/; do
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$2" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA'
    done
  done
  rm -f "$2/module-info.class"   # would switch maven-compiler-plugin's testCompile to the module path
}
unpack "$OUT/aar/main" "$CLASSES" "$OUT/kotlin-classes"
unpack "$OUT/aar/test" "$TEST_CLASSES" "$OUT/kotlin-test-classes"

# 3. aapt: the app's res first (aapt takes the first match), then each AAR's. aapt 1 has no navigation
# type: res/navigation/*.xml go in as xml resources, and the R classes get a navigation class with their ids
APPRES=$OUT/aapt/res
rm -rf "$APPRES"; mkdir -p "$APPRES"
for d in "$BASE"/src/main/res/*/; do
  case $(basename "$d") in navigation|xml) ;; *) ln -s "$d" "$APPRES/$(basename "$d")" ;; esac
done
mkdir -p "$APPRES/xml"
[ -d "$BASE/src/main/res/xml" ] && cp "$BASE"/src/main/res/xml/* "$APPRES/xml/"
navs=()
if [ -d "$BASE/src/main/res/navigation" ]; then
  cp "$BASE"/src/main/res/navigation/*.xml "$APPRES/xml/"
  for n in "$BASE"/src/main/res/navigation/*.xml; do navs+=("$(basename "$n" .xml)"); done
fi
res_args=(-S "$APPRES")
libs=()   # "package dir" of every AAR that has an R.txt
for d in "$OUT"/aar/main/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    pkg=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
    [ -n "$pkg" ] && libs+=("$pkg $d")
  fi
done
asset_args=()
[ -d "$BASE/src/main/assets" ] && asset_args=(-A "$BASE/src/main/assets")
MANIFEST=$OUT/aapt/AndroidManifest.xml
cp "$BASE/src/main/AndroidManifest.xml" "$MANIFEST"

# Resource numbers that the sources hold (androidx/recyclerview/R.java, androidx/navigation/common/R.java,
# coil/base/R.java, all in the layout of today's tools: attr 0x7f04, dimen 0x7f07, id 0x7f0a) are pinned with
# a public.xml written from those files. aapt 1 insists that its first type is attr, so attrs are pinned at
# 0x7f01 and ResSwap.java then trades the types 0x01 and 0x04 throughout (see there).
PINNED=$OUT/aapt/pinned
mkdir -p "$PINNED/values"
{
  echo '<resources>'
  for f in androidx/recyclerview androidx/navigation/common coil/base; do
    awk '/static final class [a-z]+ \{/ { t = $5 } t != "styleable" && / int [A-Za-z_0-9]+ = [0-9]+;/ {
           n = $5; v = $7; sub(/;/, "", v); printf "  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", t, n, t == "attr" ? v - 3 * 65536 : v }' \
      "$BASE/src/main/java/$f/R.java"
  done | sort -u
  echo '</resources>'
} > "$PINNED/values/public.xml"
res_args=(-S "$PINNED" "${res_args[@]}")

echo "aapt: $(( ${#res_args[@]} / 2 )) res dirs, ${#libs[@]} library packages"
rm -rf "$GEN"; mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" --custom-package "$NAMESPACE" ${EXTRA:+--extra-packages "$EXTRA"} \
  -I "$FRAMEWORK" \
  "${res_args[@]}" "${asset_args[@]}" \
  -J "$GEN" --output-text-symbols "$OUT/aapt" \
  -F "$OUT/aapt/resources.ap_"
java "$HERE/ResSwap.java" "$OUT/aapt/resources.ap_" "$OUT/aapt/R.txt" $(find "$GEN" -name R.java)
for n in "${navs[@]}"; do
  id=$(awk -v n="$n" '$2 == "xml" && $3 == n { print $4 }' "$OUT/aapt/R.txt")
  echo "int navigation $n $id" >> "$OUT/aapt/R.txt"
  for r in $(find "$GEN" -name R.java); do
    perl -0pi -e "s/\\}\\s*\\z/  public static final class navigation {\\n    public static final int $n=$id;\\n  }\\n}\\n/" "$r"
  done
done

# 4. R of each library package, from its R.txt (target/generated-sources/aapt-libs)
LIBGEN=$OUT/generated-sources/aapt-libs
rm -rf "$LIBGEN"
for entry in "${libs[@]}"; do
  pkg=${entry%% *}; d=${entry#* }
  [ -f "$BASE/src/main/java/${pkg//.//}/R.java" ] && continue
  [ -f "$LIBGEN/${pkg//.//}/R.java" ] && continue
  mkdir -p "$LIBGEN/${pkg//.//}"
  perl "$HERE/lib-r.pl" "$pkg" "$OUT/aapt/R.txt" "$d/R.txt" > "$LIBGEN/${pkg//.//}/R.java" 2>/dev/null
done
