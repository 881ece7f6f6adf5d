#!/usr/bin/env bash
# Starts the settings-server stand-in (serve.py) on FOLDER, then runs COMMAND with
# -Dsettings.jvm=... added: a hosts file mapping config.example to 127.0.0.1 and a trust store with
# the server's self-signed certificate, both made here, point the app's JVM at it with its URL left
# as it is; settings.dir names the served folder. Run from the project's root, as root (port 443).
# Usage: stubs/settings-server/with-server.sh FOLDER COMMAND...
set -eu
here=$(cd "$(dirname "$0")" && pwd)
folder=$(mkdir -p "$1" && cd "$1" && pwd)
shift
work=$(mkdir -p target/settings-server && cd target/settings-server && pwd)
rm -f "$work"/*
openssl req -x509 -newkey rsa:2048 -nodes -days 2 -subj /CN=config.example \
    -addext subjectAltName=DNS:config.example -keyout "$work/key.pem" -out "$work/cert.pem" 2>/dev/null
keytool -importcert -noprompt -alias config.example -file "$work/cert.pem" \
    -keystore "$work/trust.p12" -storetype PKCS12 -storepass changeit >/dev/null 2>&1
echo "127.0.0.1 config.example localhost" > "$work/hosts"
python3 "$here/serve.py" "$folder" "$work/cert.pem" "$work/key.pem" &
server=$!
trap 'kill $server 2>/dev/null' EXIT
for i in $(seq 50); do
    (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null && break
    sleep 0.1
done
"$@" "-Dsettings.jvm=-Djdk.net.hosts.file=$work/hosts -Djavax.net.ssl.trustStore=$work/trust.p12 \
-Djavax.net.ssl.trustStorePassword=changeit -Dsettings.dir=$folder"
