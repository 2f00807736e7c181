/*
 * Stand-in written for this project: the widget library of package org.cafesip.gwtcomp is not
 * served by any package registry. It holds only the members the wizard client calls.
 */
package org.cafesip.gwtcomp.client.ui;

import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.DeckPanel;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;

import java.util.ArrayList;
import java.util.List;

/**
 * A wizard: a title bar, a message bar, a deck of named panels of which one at a time is shown,
 * and the Previous, Next, Cancel and Finish buttons. The buttons only fire their click handlers;
 * the owner decides which panel to show.
 */
public class WizardPanel extends Composite {
	private final TitleBar _titleBar = new TitleBar();
	private final Label _messageBar = new Label();
	private final DeckPanel _panel = new DeckPanel();
	private final HorizontalPanel _buttonPanel = new HorizontalPanel();
	private final Button _previousButton = new Button("Previous");
	private final Button _nextButton = new Button("Next");
	private final Button _cancelButton = new Button("Cancel");
	private final Button _finishButton = new Button("Finish");

	// The panel names in deck order.
	private final List<String> _panelNames = new ArrayList<String>();

	public WizardPanel() {
		VerticalPanel main = new VerticalPanel();
		_buttonPanel.add(_previousButton);
		_buttonPanel.add(_nextButton);
		_buttonPanel.add(_cancelButton);
		_buttonPanel.add(_finishButton);
		main.add(_titleBar);
		main.add(_messageBar);
		main.add(_panel);
		main.add(_buttonPanel);
		initWidget(main);
	}

	public TitleBar getTitleBar() {
		return _titleBar;
	}

	public Label getMessageBar() {
		return _messageBar;
	}

	public DeckPanel getPanel() {
		return _panel;
	}

	public HorizontalPanel getButtonPanel() {
		return _buttonPanel;
	}

	public Button getPreviousButton() {
		return _previousButton;
	}

	public Button getNextButton() {
		return _nextButton;
	}

	public Button getCancelButton() {
		return _cancelButton;
	}

	public Button getFinishButton() {
		return _finishButton;
	}

	/**
	 * Adds a panel under a name at the end of the deck; a panel added under a name already there
	 * takes the place of the earlier one.
	 */
	public void addPanel(String name, Widget panel) {
		int index = _panelNames.indexOf(name);
		if (index < 0) {
			_panelNames.add(name);
			_panel.add(panel);
		}
		else {
			boolean shown = (_panel.getVisibleWidget() == index);
			_panel.remove(index);
			_panel.insert(panel, index);
			if (shown) {
				_panel.showWidget(index);
			}
		}
	}

	/**
	 * Shows the named panel; an unknown name leaves the shown panel as it is.
	 */
	public void displayPanel(String name) {
		int index = _panelNames.indexOf(name);
		if (index >= 0) {
			_panel.showWidget(index);
		}
	}

	/**
	 * Shows the panel after the shown one (the first when none is shown); on the last panel
	 * nothing changes.
	 */
	public void displayNextPanel() {
		int index = _panel.getVisibleWidget() + 1;
		if (index < _panelNames.size()) {
			_panel.showWidget(index);
		}
	}

	/**
	 * Shows the panel before the shown one; on the first panel nothing changes.
	 */
	public void displayPreviousPanel() {
		int index = _panel.getVisibleWidget() - 1;
		if (index >= 0) {
			_panel.showWidget(index);
		}
	}

	/**
	 * @return the name of the shown panel, or "" while none is shown
	 */
	public String getDisplayedPanel() {
		int index = _panel.getVisibleWidget();
		return (index >= 0) ? _panelNames.get(index) : "";
	}
}
