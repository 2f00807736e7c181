/*
 * Exposes a JavaScript-callable function in an SWT Browser that forwards each call to a Java
 * Listener and returns that listener's answer. The constructor registers the function under the
 * given name. Each call logs its arguments, puts the first argument into an Event's text,
 * dispatches the event to the callback, and returns the event's doit flag inside a one-element
 * array.
 */
package com.hp.ipg.vca.gdt.wizard.standalone.app.util;

import org.apache.log4j.Logger;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.browser.BrowserFunction;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

// NOTE: This Browser Function assumes event.doit is being set.

public class JavaScriptExitBrowserFunction extends BrowserFunction
{
    private final Logger _logger = Logger.getLogger(getClass());

    private String   _functionName;
    private Listener _callback;

    public JavaScriptExitBrowserFunction(Browser browser, String name, Listener callback)
    {
        super(browser, name);
        _functionName = name;
        _callback = callback;
    }

    @Override
    public Object function(Object[] args)
    {
        _logger.debug(_functionName + "():" + "called from javascript with args:");
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (arg == null) {
                _logger.debug("\t-->null");
            } else {
                _logger.debug("\t-->" + args[i].getClass().getName() + ": " + args[i].toString());
            }
        }
        Event event = new Event();
        event.type = 64;
        // Requires at least one argument from JavaScript, and the first must be a String or null,
        // or the cast fails.
        event.text = (String) args[0];
        _callback.handleEvent(event);
        Object[] results = {new Boolean(event.doit)};
        return results;
    }
}
