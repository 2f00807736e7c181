/*
 * GWT JSNI method that returns the hosting browser window's navigator user-agent string.
 */
package com.hp.ipg.vca.gdt.wizard.web.model.util;

public class BrowserUtils {
    public static native String getUserAgent() /*-{
        return $wnd.navigator.userAgent;
    }-*/;
}
