#!/usr/bin/env bash
# Starts the API stand-in (stubs/api_server.py) on localhost:8080, where ServiceGenerator points
# by default, then the app's launcher activity under Robolectric, the app's host here.
set -euo pipefail
cd "$(dirname "$0")"
python3 stubs/api_server.py stubs/api_data.json 8080 &
server=$!
trap 'kill $server' EXIT
mvn -q test -Dtest=AppHost
