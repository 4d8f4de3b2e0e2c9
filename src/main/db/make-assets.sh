#!/bin/sh
# Builds each database of the assets from its SQL file here (NAME.sql -> NAME.dtx) into the folder given as $1.
# The signs database (controle) ships encrypted as encryptation._decryptfile reads it: a 16-byte IV, then
# AES-256-CBC with the SHA-256 of the password that buscar_placas passes (main._controle_password) as its key.
set -e
out=$1
dir=$(dirname "$0")
for sql in "$dir"/*.sql; do
	name=$(basename "$sql" .sql)
	rm -f "$out/$name.dtx"
	sqlite3 "$out/$name.dtx" < "$sql"
done
if [ -f "$out/controle.dtx" ]; then
	key=$(printf '%s' "" | openssl dgst -sha256 -hex | sed 's/.*= //')
	iv=$(openssl rand -hex 16)
	{ perl -e 'print pack("H*", $ARGV[0])' "$iv"; openssl enc -aes-256-cbc -K "$key" -iv "$iv" -in "$out/controle.dtx"; } > "$out/controle.dtx.en"
	rm "$out/controle.dtx"
fi
