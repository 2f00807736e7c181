#!/bin/sh
# Starts the wizard console launcher. Run from anywhere: it works from its own bin/ directory
# (Read Me opens ../docs/README.html from there) and passes any extra arguments on, e.g. -debug,
# ahead of its own -gdtHomeDirectory, so that a -gdtHomeDirectory given here wins.
# The JVM in ../jre is used when one is installed there, else java from the PATH.
cd "$(dirname "$0")" || exit 1
GDT_HOME="$(cd .. && pwd)"
JAVA=java
if [ -x ../jre/bin/java ]; then
	JAVA=../jre/bin/java
fi
# Java 9 and later read this (Java 8 ignores it): GWT RPC sends a service's exception to the page
# through reflection on java.lang.Throwable.
export JDK_JAVA_OPTIONS="--add-opens java.base/java.lang=ALL-UNNAMED $JDK_JAVA_OPTIONS"
exec "$JAVA" -Duser.language=en -Duser.country=US -Dnet.mdns.interface=127.0.0.1 \
	-Dlog4j.configuration="file:$GDT_HOME/bin/log4j.properties" \
	-cp '../lib/*' com.hp.ipg.vca.gdt.wizard.standalone.app.Launcher \
	"$@" -gdtHomeDirectory "$GDT_HOME"
