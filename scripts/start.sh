#!/usr/bin/env bash
# Starts the app under Robolectric: builds, starts the server replacement (stubs/server) in the
# background, runs the start command (stubs/band/bandstandin/AppStart, with the band stand-in), then
# stops the server. Each screen the app reaches is printed as [screen] lines.
# Settings: START_SECONDS (how long the app runs, default 60); START_SCRIPT (optional file of user
# steps, see AppStart); BANDSERVER_PORT (default 8088, the port of server_base_url); band settings in
# stubs/band/band.properties (or -Dband.<key>=... in MAVEN_ARGS).
# The server's log (SMS codes included) goes to target/bandserver.log.
set -e
cd "$(dirname "$0")/.."
SECONDS_TO_RUN=${START_SECONDS:-60}
PORT=${BANDSERVER_PORT:-8088}

mvn -q test-compile

java -cp target/classes bandserver.BandServer "$PORT" > target/bandserver.out 2>&1 &
SERVER=$!
trap 'kill "$SERVER" 2>/dev/null; wait "$SERVER" 2>/dev/null || true' EXIT
for i in $(seq 1 50); do
  (exec 3<>"/dev/tcp/127.0.0.1/$PORT") 2>/dev/null && break
  kill -0 "$SERVER" 2>/dev/null || { echo "the server did not start:"; cat target/bandserver.out; exit 1; }
  sleep 0.2
done

mvn -q surefire:test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false \
  -DtrimStackTrace=false -Dstart.seconds="$SECONDS_TO_RUN" -Dstart.script="${START_SCRIPT:+$(realpath "$START_SCRIPT")}" $MAVEN_ARGS
