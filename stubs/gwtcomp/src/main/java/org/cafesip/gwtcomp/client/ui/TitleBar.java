/*
 * Stand-in written for this project: the widget library of package org.cafesip.gwtcomp is not
 * served by any package registry. It holds only the members the wizard client calls.
 */
package org.cafesip.gwtcomp.client.ui;

import com.google.gwt.user.client.ui.Label;

/**
 * One line of title text above a panel.
 */
public class TitleBar extends Label {
	public TitleBar() {
		super();
	}
}
