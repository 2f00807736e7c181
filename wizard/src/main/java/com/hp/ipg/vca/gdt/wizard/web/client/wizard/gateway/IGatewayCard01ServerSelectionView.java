package com.hp.ipg.vca.gdt.wizard.web.client.wizard.gateway;

import com.google.gwt.resources.client.ImageResource;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AddDialog;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IAddDialogView;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardView;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IGdtSortSelectionGridRowListener;

/**
 * Represents the interface for viewing the email gateway selection card.
 */
public interface IGatewayCard01ServerSelectionView extends ICardView, IAddDialogView
{
  void addGatewayRowToGrid(String rowId, ImageResource imageResource, String hostnameString, String ipAddressString,
      String portNumberString, String descriptionString, String identifierString);

  public void removeGatewayRowFromGrid(String rowId);

  public void addGatewayGridRowSelectionChangedListener(IGdtSortSelectionGridRowListener listener);

  /**
   * The rows are removed; the two flags choose separately whether the grid's sort and active
   * columns are reset.
   */
  public void clearGatewayGridRows(boolean resetSortColumn, boolean resetActiveColumn);
  
  public void clearAddListBoxItems();

  public void setGatewayGridColumnCaption(String columnId, String caption);

  /**
   * When fireEvents is false, the selection changes without notifying row listeners.
   */
  public void setGatewayGridRowSelected(String rowId, boolean selected, boolean fireEvents);

  public void setGatewayGridScrollPosition(int position);

  public void setGatewayGridSelectionEnabled(boolean enabled);

  public void updateGatewayRowInGrid(String rowId, String columnId, String value);
  
  public void addDialogListBoxItem(String itemIds, AddDialog.EntryType entryType, String label);

  /**
   * Represents the list of configured and organized columns in the gateway grid.
   */
  public interface ConfiguredGatewayRowId
  {
    /**
     * These are grid column indexes. Both column sets use the same values, with the radio button
     * at index 0.
     */
    public static final int RADIO_BUTTON = 0;
    public static final int HOST_NAME = 1;
    public static final int IP_ADDRESS = 2;
    public static final int PORT_NUMBER = 3;    
  }

  /**
   * Represents the list of discovered and organized columns in the gateway grid. 
   */
  public interface DiscoveredGatewayRowId
  {
    public static final int RADIO_BUTTON = 0;
    public static final int HOST_NAME = 1;
    public static final int IP_ADDRESS = 2;
    public static final int PORT_NUMBER = 3;    
  }
}
