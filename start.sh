#!/usr/bin/env bash
# Starts the app under Robolectric and plays the user from a script: ./start.sh SCRIPT [OUT]
# One action a line: tap ID | link ID N | press TEXT | type ID TEXT | item ID N | menu ID | back | draw ID DIGITS |
# speak PHRASE | pick FILE | grant PERMISSION...|overlay|notification | deny PERMISSION... [forever] | return |
# home | launch | network off|on | screen off|on | call ringing|offhook|idle | boot | wait MS | shot FILE.png.
# After each line it prints the front activity, the visible texts, toasts and intents that left the app.
# REMOTECONFIG_FILE names another remote config, e.g. REMOTECONFIG_FILE=stubs/remote_config_noads.json.
set -euo pipefail
script=$(realpath "$1"); out=$(realpath -m "${2:-target/app-driver.txt}")
config=$(realpath -m "${REMOTECONFIG_FILE:-$(dirname "$0")/stubs/remote_config.json}")
cd "$(dirname "$0")"
mvn -B -q test -Dtest=AppDriver -Dsurefire.failIfNoSpecifiedTests=false -Dapp.script="$script" -Dapp.out="$out" \
    -Dremoteconfig.file="$config"
cat "$out"
