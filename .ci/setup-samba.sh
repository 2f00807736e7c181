#!/bin/bash
# Samba for the shared-folder service and its tests (run as root; Debian; idempotent): usershares
# (the default path, group sambashare), SMB1 for jcifs, listening on loopback only, an SMB account
# for the user the tests run as, and the local host name resolving to 127.0.0.1 where smbd listens.
#   SMB_USER (default: SUDO_USER or the caller), SMB_PASSWORD (default: dummypassword).
set -euo pipefail
SMB_USER="${SMB_USER:-${SUDO_USER:-$(id -un)}}"
SMB_PASSWORD="${SMB_PASSWORD:-dummypassword}"

command -v smbd >/dev/null 2>&1 || {
    apt-get update -q
    DEBIAN_FRONTEND=noninteractive apt-get install -y -q -o DPkg::Lock::Timeout=600 samba smbclient
}

[ -f /etc/samba/smb.conf.orig ] || cp /etc/samba/smb.conf /etc/samba/smb.conf.orig
cat > /etc/samba/smb.conf <<'EOF'
[global]
   interfaces = lo
   bind interfaces only = yes
   server min protocol = NT1
EOF

getent group sambashare >/dev/null || groupadd -r sambashare
install -d -m 1770 -o root -g sambashare /var/lib/samba/usershares
[ "$SMB_USER" = root ] || usermod -aG sambashare "$SMB_USER"
printf '%s\n%s\n' "$SMB_PASSWORD" "$SMB_PASSWORD" | smbpasswd -a -s "$SMB_USER" >/dev/null

# jcifs opens smb://<local host name>/: that name must resolve to the loopback address first
host="$(hostname)"
if [ "$(getent ahostsv4 "$host" | awk '{print $1; exit}')" != 127.0.0.1 ]; then
    { echo "127.0.0.1 $host"; cat /etc/hosts; } > /tmp/hosts.$$ && cat /tmp/hosts.$$ > /etc/hosts && rm /tmp/hosts.$$
fi

# no systemd in CI: (re)start smbd in the background so it reads the configuration above
pid="$(cat /run/samba/smbd.pid 2>/dev/null || true)"
if [ -n "$pid" ] && kill "$pid" 2>/dev/null; then
    while kill -0 "$pid" 2>/dev/null; do sleep 0.2; done
fi
mkdir -p /run/samba
smbd -D
for i in $(seq 1 20); do
    smbclient -L //127.0.0.1 -U "$SMB_USER%$SMB_PASSWORD" >/dev/null 2>&1 && break
    [ "$i" = 20 ] && { echo "smbd does not answer on 127.0.0.1:445" >&2; exit 1; }
    sleep 0.5
done
echo "samba ready: usershares on, SMB account $SMB_USER, $host -> $(getent ahostsv4 "$host" | awk '{print $1; exit}')"
