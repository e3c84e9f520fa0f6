#!/usr/bin/env bash
# Android build step for plain Maven (run by exec-maven-plugin at generate-sources).
#  in : target/aar/main/*.aar, target/aar/test/*.aar (maven-dependency-plugin copy-dependencies)
#  out: AAR classes (+ libs/*.jar) unpacked into target/classes and target/test-classes,
#       target/resources.ap_ (aapt v1), target/generated-sources/r/**/R.java (app + every library package),
#       target/test-classes/com/android/tools/test_config.properties (Robolectric binary resources)
# needs: aapt + android-framework-res (apt-get install -y aapt android-framework-res), unzip (or JDK's jar), awk, sed
set -euo pipefail
BASE=${1:?basedir}; TARGET=${2:?target dir}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_RES=$BASE/src/main/res
ASSETS=$BASE/src/main/assets
W=$TARGET/aar                     # work dir
GEN=$TARGET/generated-sources/r
EXTRA_R_PACKAGES=com.evroto.cwp.gened
command -v aapt >/dev/null || { echo "android-prep: aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-prep: $FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 1; }

unz() { # unz ARCHIVE DEST [unzip entry patterns / -x excludes]; without unzip, JDK's jar extracts everything
  local a=$1 d=$2; shift 2; mkdir -p "$d"
  if command -v unzip >/dev/null; then unzip -qo "$a" "$@" -d "$d" 2>/dev/null || [ $? -eq 11 ]   # 11 = some entries absent
  else (cd "$d" && jar xf "$a"); fi
}

rm -rf "$W/x" "$W/res" "$GEN"; mkdir -p "$W/x" "$W/res" "$GEN" "$TARGET/classes" "$TARGET/test-classes"

# 1. unpack AARs; classes.jar and libs/*.jar go to the (test-)classes dir
for scope in main test; do
  out=$TARGET/classes; [ $scope = test ] && out=$TARGET/test-classes
  for aar in "$W/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    n=$(basename "$aar" .aar); d=$W/x/$n
    unz "$aar" "$d" classes.jar 'libs/*' AndroidManifest.xml R.txt 'res/*'
    [ -f "$d/classes.jar" ] && unz "$d/classes.jar" "$out" -x 'META-INF/MANIFEST.MF'
    for j in "$d"/libs/*.jar; do [ -e "$j" ] && unz "$j" "$out" -x 'META-INF/MANIFEST.MF'; done
    echo "$scope" > "$d/.scope"
  done
done

# 2. copy + sanitize library res dirs for aapt v1 (it rejects what AGP 7+/aapt2 accept)
S_ARGS=(); S_LAST=()
for d in "$W"/x/*; do
  [ -d "$d/res" ] && [ "$(cat "$d/.scope")" = main ] || continue
  n=$(basename "$d"); cp -r "$d/res" "$W/res/$n"
  # <id name="x"/> -> <item type="id" name="x"/> ; <attr format=".." name="android:x"/> inside styleables -> no format
  find "$W/res/$n" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
  # forward references to ids defined later in the same layout: @id/x -> @+id/x
  find "$W/res/$n" -path '*/layout*' -name '*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
  case $n in com.android.support.*|android.arch.*) [ "${SUPPORT_RES:-1}" = 1 ] && S_LAST+=(-S "$W/res/$n");; *) S_ARGS+=(-S "$W/res/$n");; esac
done

# 2b. old support libraries (com.android.support:*, needed by material-dialogs 0.9.x) next to AndroidX:
#     both define the same attrs; aapt v1 rejects an enum/flag attr defined twice ("already defined with
#     incompatible format") even when the definitions are identical. So, in the support res, every attr that
#     another res dir defines (format= or <enum>/<flag> children, top level or inside a styleable) is dropped
#     (top level) or reduced to a reference <attr name="x"/> (inside a styleable). Support res dirs go last.
if [ ${#S_LAST[@]} -gt 0 ]; then
  others=(); for ((i=1; i<${#S_ARGS[@]}; i+=2)); do others+=("${S_ARGS[i]}"); done
  find "$APP_RES" "${others[@]}" -path '*/values*' -name '*.xml' -print0 | xargs -0 cat | awk '
    match($0,/<attr [^>]*name="[^"]+"/) && ($0 ~ /format="/ || $0 !~ /\/>/) {
      s=substr($0,RSTART,RLENGTH); sub(/.*name="/,"",s); sub(/".*/,"",s); print s }' | sort -u > "$W/attrs.defined"
  for ((i=1; i<${#S_LAST[@]}; i+=2)); do
    find "${S_LAST[i]}" -path '*/values*' -name '*.xml' | while read -r f; do
      awk 'NR==FNR { dup[$0]=1; next }
        skip { if ($0 ~ /<\/attr>/) skip=0; next }
        /<declare-styleable/ { ds=1 }
        /<\/declare-styleable>/ { ds=0 }
        match($0,/<attr [^>]*name="[^"]+"/) { s=substr($0,RSTART,RLENGTH); sub(/.*name="/,"",s); sub(/".*/,"",s)
          if (s in dup) { if ($0 !~ /\/>/ && $0 !~ /<\/attr>/) skip=1
                          if (ds) { ind=$0; sub(/<.*/,"",ind); print ind "<attr name=\"" s "\"/>" }
                          next } }
        { print }' "$W/attrs.defined" "$f" > "$f.tmp" && mv "$f.tmp" "$f"
    done
  done
  S_ARGS+=("${S_LAST[@]}")
fi

# 3. aapt: app res first (wins), then libraries as overlays
A_ARGS=(); [ -d "$ASSETS" ] && A_ARGS=(-A "$ASSETS")
# 3a. fixed ids: <public type=".." name=".." id="0x7fTTEEEE"/> in the app's res/values*/ (for a committed library
#     R.java such as src/main/java/androidx/cardview/R.java). aapt v1 honours them, but aborts with
#     "First type is not attr!" (LOG_ALWAYS_FATAL, exit 134) when type 0x01 holds any type but attr. So when attr is
#     pinned elsewhere, every other type is pinned too (its first entry, at a free type id > 0x01; 0x01 stays
#     empty): pass 1 (no public decls, R.txt only) lists the types, pins go to $W/pins/values/public-types.xml.
PIN_ARGS=()
if grep -qsl '<public ' "$APP_RES"/values*/*.xml; then
  rm -rf "$W/pass1" "$W/pins"; mkdir -p "$W/pass1/gen" "$W/pins/values"; cp -r "$APP_RES" "$W/pass1/res"
  grep -lsZ '<public ' "$W/pass1/res"/values*/*.xml | xargs -0 rm -f
  aapt package -f -m --auto-add-overlay -M "$MANIFEST" -S "$W/pass1/res" "${S_ARGS[@]}" \
    -I "$FRAMEWORK_RES" -J "$W/pass1/gen" --output-text-symbols "$W/pass1" >/dev/null
  cat "$APP_RES"/values*/*.xml | grep -o '<public [^>]*>' | sed -E 's/.*type="([^"]+)".*id="0x7f(..).*/\1 \2/' \
    | sort -u > "$W/pinned-types"
  awk 'function hex(h) { return index("0123456789abcdef", substr(tolower(h),1,1))*16 + index("0123456789abcdef", substr(tolower(h),2,1)) - 17 }
       NR==FNR { pinned[$1]=1; used[hex($2)]=1; next }
       $2 != "styleable" && !($2 in first) && !($2 in pinned) { first[$2]=$3; order[++n]=$2 }
       END { print "<resources>"; id=2
             for (i=1; i<=n; i++) { while (id in used) id++; used[id]=1
               printf "    <public type=\"%s\" name=\"%s\" id=\"0x7f%02x0000\"/>\n", order[i], first[order[i]], id }
             print "</resources>" }' "$W/pinned-types" "$W/pass1/R.txt" > "$W/pins/values/public-types.xml"
  PIN_ARGS=(-S "$W/pins")
fi
# the app's R also stands under its application id, which some committed bindings import
aapt package -f -m --auto-add-overlay --extra-packages "$EXTRA_R_PACKAGES" \
  -M "$MANIFEST" -S "$APP_RES" "${PIN_ARGS[@]}" "${S_ARGS[@]}" "${A_ARGS[@]}" \
  -I "$FRAMEWORK_RES" -J "$GEN" --output-text-symbols "$W" -F "$TARGET/resources.ap_"

# 4. one R class per library package, with the final ids of the app (like AGP): symbols from the
#    library's R.txt, values from the app's R.txt
APP_PKG=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$MANIFEST" | head -1)
declare -A PKG_RTXT=()
for d in "$W"/x/*; do
  [ "$(cat "$d/.scope")" = main ] && [ -s "$d/R.txt" ] || continue
  p=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # a committed R class (src/main/java/<package>/R.java) wins: no generated duplicate
  [ -f "$BASE/src/main/java/${p//.//}/R.java" ] && { echo "android-prep: keeping committed $p.R"; continue; }
  [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && PKG_RTXT[$p]+="$d/R.txt "
done
for p in "${!PKG_RTXT[@]}"; do
  dir=$GEN/${p//.//}; mkdir -p "$dir"
  # shellcheck disable=SC2086
  cat ${PKG_RTXT[$p]} | awk -v pkg="$p" '
    NR==FNR { key=$2" "$3; v=$0; sub(/^[^ ]+ [^ ]+ [^ ]+ /,"",v); val[key]=v; arr[key]=($1=="int[]"); next }
    { key=$2" "$3; if (!(key in val) || (key in seen)) next; seen[key]=1; types[$2]=1
      line[$2]=line[$2] "        public static final int" (arr[key]?"[]":"") " " $3 " = " val[key] ";\n" }
    END { print "package " pkg ";\n\n/** generated by scripts/android-prep.sh */\npublic final class R {"
          for (t in types) printf "    public static final class %s {\n%s    }\n", t, line[t]
          print "}" }' "$W/R.txt" - > "$dir/R.java"
done

# 5. Robolectric (binary resources): com/android/tools/test_config.properties on the test class path.
#    Robolectric 4.18.1 reads only these three keys (assets come from the apk, via aapt -A)
mkdir -p "$TARGET/test-classes/com/android/tools"
{
  echo "android_merged_manifest=$MANIFEST"
  echo "android_resource_apk=$TARGET/resources.ap_"
  echo "android_custom_package=$APP_PKG"
} > "$TARGET/test-classes/com/android/tools/test_config.properties"
echo "android-prep: $(ls "$W"/x | wc -l) AARs, ${#PKG_RTXT[@]} library R classes, $(du -k "$TARGET/resources.ap_" | cut -f1) KiB resources.ap_"
