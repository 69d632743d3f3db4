#!/usr/bin/env bash
# Builds the stand-ins of the app's native libraries (rd.c, md.c) into <out> with gcc, and links the
# machine's libsqlcipher there too, so that one folder on java.library.path serves them all.
# args: <java home (with include/)> <out dir>
set -euo pipefail
HERE=$(cd "$(dirname "$0")" && pwd); JDK=$1; OUT=$2
mkdir -p "$OUT"
for lib in rd md; do
  gcc -shared -fPIC -O2 -I"$JDK/include" -I"$JDK/include/linux" "$HERE/$lib.c" -o "$OUT/libdomoutils-native-$lib.so"
done
ln -sf "$(gcc -print-file-name=libsqlcipher.so)" "$OUT/libsqlcipher.so"
