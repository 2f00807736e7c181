package com.hp.ipg.vca.gdt.wizard.web.client.wizard.common;

import com.allen_sauer.gwt.log.client.Log;
import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.resources.client.ImageResource;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.HasText;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.hp.ipg.vca.gdt.wizard.web.services.interf.IDesktopService;
import com.hp.ipg.vca.gdt.wizard.web.services.interf.IDesktopServiceAsync;

import java.util.SortedMap;
import java.util.TreeMap;

/**
 * The title panel showing the wizard title, the device model name, network address and image.
 */
public class DeviceTitlePanel extends HorizontalPanel
{
   /**
    * Interface containing the identifiers of the various device title panel widgets.
    */
   public interface DeviceTitle
   {
      /**
       * Each id is used both as a CSS style name in initializePanel and as a lookup key for
       * setWidgetText. Derived ids are PANEL plus a suffix, e.g. IMAGE is
       * "device-title-panel-image".
       */
      String PANEL = "device-title-panel";
      String TITLE = PANEL + "-wizard-title";
      String SUBTITLE = PANEL + "-card-title";
      String IMAGE = PANEL + "-image";
      String MODEL_NAME = PANEL + "-model-name";
      String NETWORK_ADDRESS = PANEL + "-network-address";
      String TITLE_PANEL = PANEL + "-title-panel";
      String DEVICE_PANEL = PANEL + "-device-panel";
   }


   private Label _title;
   private Label _subtitle;
   private Image _image;
   private Label _modelName;
   private Label _networkAddress;

   private VerticalPanel _titlePanel;  // contains title and subtitle
   private VerticalPanel _devicePanel; // contains model name and network address in a vertical panel

   /**
    * Maps widget id to widget. It is filled only by registerWidget during construction, so
    * setWidgetText can reach only the ids registered there.
    */
   private SortedMap<String,Widget> _widgets;
   private String URL_START = "http://";

   /**
    * Constructor. Creates the DeviceTitlePanel and its widgets. Clicking the network address, model name or image
    * navigates the browser to the network address shown in the panel.
    * @param compact - compact layout flag; not used by the panel
    */
   public DeviceTitlePanel(boolean compact)
   {
      super();

      // Map of all the widgets contained in the title panel for quick widget lookup
      this._widgets = new TreeMap<String,Widget>();

      // Main title
      this._title = new Label();

      // Subtitle
      this._subtitle = new Label();

      // Device image inside the title panel
      this._image = new Image();

      // Device model name
      this._modelName = new Label();

      // Device network address
      this._networkAddress = new Label();

      // Container panel for the title and subtitle
      this._titlePanel = new VerticalPanel();

      // Container panel for the device model name and network address
      this._devicePanel = new VerticalPanel();

      // Initialize all the panel widgets
      initializePanel(compact);
   }

   /**
    * Gets the device title image url
    * @return the device title image url
    */
   public String getImageUrl()
   {
      return this._image.getUrl();
   }

   /**
    * Sets the device title image url
    * @param res - the image resource that specifies the image that will be displayed in the device title panel
    */
   public void setImageUrl(ImageResource res)
   {
      // res must be non-null; its URL replaces any image shown before.
      this._image.setUrl(res.getURL());
   }

   /**
    * Sets the text associated with a device title panel widget identified by the id parameter. Only widgets that implement HasText use this method.
    * @param id - device title panel widget id
    * @param text - text to set on the widget
    */
   public void setWidgetText(String id, String text)
   {
      // An unknown id is only logged at debug level; nothing is thrown and no widget changes.
      if (this._widgets.containsKey(id))
      {
         // Only ids of Label widgets (TITLE, SUBTITLE, MODEL_NAME, NETWORK_ADDRESS) are valid
         // here. The panel and image ids are registered too, but their widgets do not implement
         // HasText, so this cast throws ClassCastException for them.
         HasText widget = (HasText)this._widgets.get(id);
         if (widget != null)
         {
            widget.setText(text);
         }
      }
      else
      {
         Log.debug("calling setWidgetText() with an unknown widget id: " + id);
      }
   }

   /**
    * Initializes the widgets in the device title panel.
    * @param compact - compact layout flag; not used by the panel
    */
   private void initializePanel(boolean compact)
   {
      // Listen to the click events for the network address link
      this._networkAddress.addClickHandler(new ClickHandler()
      {
         // All three handlers do the same thing. The address is read when the click happens, so a
         // later setWidgetText on NETWORK_ADDRESS changes the target.
         public void onClick(ClickEvent event)
         {
            navigateToUrl();
         }
      });

      // Listen to the click events for the model name
      this._modelName.addClickHandler(new ClickHandler()
      {
         public void onClick(ClickEvent event)
         {
            navigateToUrl();
         }
      });

      // Listen to the click events for images
      this._image.addClickHandler(new ClickHandler()
      {
         public void onClick(ClickEvent event)
         {
            navigateToUrl();
         }
      });

      // Add control scope style names
      this.addStyleName(DeviceTitle.PANEL);
      this._title.addStyleName(DeviceTitle.TITLE);
      this._subtitle.addStyleName(DeviceTitle.SUBTITLE);
      this._image.addStyleName(DeviceTitle.IMAGE);
      this._modelName.addStyleName(DeviceTitle.MODEL_NAME);
      this._networkAddress.addStyleName(DeviceTitle.NETWORK_ADDRESS);
      this._titlePanel.addStyleName(DeviceTitle.TITLE_PANEL);
      this._devicePanel.addStyleName(DeviceTitle.DEVICE_PANEL);

      // Add the title to its container panel, the title/subtitle container to the base panel, and register the widget using its package level id
      registerWidget(DeviceTitle.TITLE, this._title);
      this._titlePanel.add(this._title);
      registerWidget(DeviceTitle.SUBTITLE, this._subtitle);
      this._titlePanel.add(this._subtitle);

      // Add the device model name to its container panel, and register the widget using its package level id
      registerWidget(DeviceTitle.MODEL_NAME, this._modelName);
      this._devicePanel.add(this._modelName);

      // Add the device network address to its container panel, and register the widget using its package level id
      registerWidget(DeviceTitle.NETWORK_ADDRESS, this._networkAddress);
      this._devicePanel.add(this._networkAddress);

      // Add the wizard title panel, device information panel, and image panel to the device title panel
      registerWidget(DeviceTitle.TITLE_PANEL, this._titlePanel);
      // The order of add calls sets the left-to-right layout: titles first, then device info, then
      // the image.
      this.add(this._titlePanel);
      registerWidget(DeviceTitle.DEVICE_PANEL, this._devicePanel);
      this.add(this._devicePanel);

      // Register the image widget with the title panel
      registerWidget(DeviceTitle.IMAGE, this._image);
      this.add(this._image);
   }

   /**
    * Convenience method used by initializePanel() to add a device title panel widget to the widgets Map
    * @param id - device title panel widget id
    * @param widget - panel widget
    */
   private void registerWidget(String id, Widget widget)
   {
      this._widgets.put(id, widget);
   }

   /**
    * Navigates the active browser to the value specified in the device title panel network address widget.
    */
   private void navigateToUrl()
   {
      // Whitespace around the label text is trimmed before the prefix is added.
      final String url = this.URL_START + this._networkAddress.getText().trim();

      // Browsing goes through the desktop service rather than the page's own navigation. A new
      // async proxy is created on every click.
      IDesktopServiceAsync desktopService = (IDesktopServiceAsync)GWT.create(IDesktopService.class);
      AsyncCallback<String> callback = new AsyncCallback<String>()
      {
         public void onFailure(Throwable caught)
         {
            // A failure is only logged at debug level; the user sees nothing.
            Log.debug("An error occurred while trying to browse to: " + url);
         }

         public void onSuccess(String command)
         {
            // nothing to do
         }
      };

      desktopService.browse(url, callback);
   }
}
