#!/usr/bin/env bash
# Starts the app under Robolectric and plays the user from a script: ./start.sh SCRIPT [OUT]
# One action a line: tap ID | press TEXT | type ID TEXT | item ID N | menu ID | back | draw ID DIGITS | speak PHRASE |
# pick FILE | grant PERMISSION|overlay|notification | screen off|on | call ringing|offhook|idle | boot |
# wait MS | shot FILE.png. After each line it prints the front activity, the visible texts, toasts and
# intents that left the app.
set -euo pipefail
cd "$(dirname "$0")"
script=$(realpath "$1"); out=$(realpath -m "${2:-target/app-driver.txt}")
mvn -B -q test -Dtest=AppDriver -Dsurefire.failIfNoSpecifiedTests=false -Dapp.script="$script" -Dapp.out="$out"
cat "$out"
