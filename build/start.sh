#!/usr/bin/env bash
# Starts the program as a user would: the backend stand-in (stubs/backend) on this machine, then the app under
# Robolectric from its manifest (start/StartApp.kt): splash, then the main screen, whose views are printed.
#   bash build/start.sh                 -> servers from start/servers.json, remote config from start/remote-config.json
#   SERVERS=my.json REMOTE_CONFIG=rc.json PORT=18081 bash build/start.sh
set -euo pipefail
cd "$(dirname "$0")/.."
PORT="${PORT:-18080}"
java stubs/backend/BackendServer.java "${SERVERS:-start/servers.json}" "$PORT" "${COUNTRY:-}" &
BACKEND=$!
trap 'kill $BACKEND 2>/dev/null' EXIT
bash build/test.sh -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
  -Dtba.url="http://127.0.0.1:$PORT" -Dremoteconfig.file="$(realpath "${REMOTE_CONFIG:-start/remote-config.json}")"
