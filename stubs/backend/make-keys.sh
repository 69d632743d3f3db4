#!/usr/bin/env bash
# Backend stand-in (see com/selsavan/backend/Backend.java): run by the build (pom.xml, exec step
# "backend-keys"). Makes, in <dir>, the server's TLS key and self-signed certificate (server.p12, for
# the instance hosts *.selsavan.com and the push hosts), a trust store holding that certificate (truststore.p12, readable
# without a password; tests and the start name it in -Djavax.net.ssl.trustStore) and a first hosts
# file (-Djdk.net.hosts.file), which the server rewrites with the address it listens on.
set -euo pipefail
DIR=${1:?dir}
mkdir -p "$DIR"
# the instance hosts and the push service's hosts (PushApi.HOSTS); a key made for other names is made again
SAN="dns:selsavan.com,dns:*.selsavan.com,dns:buzz.example,dns:approvals.example,dns:alerts.example"
if [ ! -f "$DIR/server.p12" ] || [ ! -f "$DIR/truststore.p12" ] || [ "$(cat "$DIR/san" 2>/dev/null)" != "$SAN" ]; then
  rm -f "$DIR/server.p12" "$DIR/truststore.p12"
  keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=backend stand-in" \
    -ext "SAN=$SAN" -keystore "$DIR/server.p12" -storetype PKCS12 \
    -storepass changeit -keypass changeit 2>/dev/null
  keytool -exportcert -rfc -alias backend -keystore "$DIR/server.p12" -storepass changeit -file "$DIR/server.crt" 2>/dev/null
  keytool -J-Dkeystore.pkcs12.certProtectionAlgorithm=NONE -J-Dkeystore.pkcs12.macAlgorithm=NONE -importcert -noprompt \
    -alias backend -file "$DIR/server.crt" -keystore "$DIR/truststore.p12" -storetype PKCS12 -storepass changeit 2>/dev/null
  echo "$SAN" > "$DIR/san"
fi
[ -f "$DIR/hosts" ] || echo "127.0.0.1 localhost" > "$DIR/hosts"
