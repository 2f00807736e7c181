/*
 * Builds a wizard card with a direction label, a two-row grid holding add and remove radio
 * buttons, and a sortable selection grid of quick sets inside a vertical panel. The presenter
 * fills and enables grid rows through the public methods and sets the column captions later. The
 * view records which radio button was last checked and sends both radio clicks and row check
 * changes back to the presenter, which it casts to ICard03AddOrRemovePresenter. The grid is
 * created in the constructor, so it already exists when the widget and handler setup methods use
 * it.
 */
package com.hp.ipg.vca.gdt.wizard.web.client.wizard.email;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.Grid;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.RadioButton;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.hp.ipg.vca.gdt.wizard.web.client.IGdtPresenter;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCardView;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.GdtSortSelectionGrid;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.GdtSortSelectionGridRow;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.GdtSortSelectionGridRowSelectionChangedEvent;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICard03AddOrRemovePresenter;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardAddOrRemoveView;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IGdtSortSelectionGridRowListener;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizard;

/**
 * Specifies the functionality of a card that provides the user with a quick
 * set-based interface for adding or removing email quick sets.
 */
public class EmailCard07AddOrRemoveView extends AbstractCardView implements
   ICardAddOrRemoveView,
   IGdtSortSelectionGridRowListener
   {
   /**
    * Constructor.
    */
   public EmailCard07AddOrRemoveView()
      {
      _quickSetGrid = new GdtSortSelectionGrid( true, true, false );
      _quickSetGrid.addPredefinedHeaderStyleName( "radio.button", EmailCard07AddOrRemoveId.PREDEFINED_RADIO_HEADER_BUTTON );
      _quickSetGrid.addGridScrollPanelStyleName( EmailCard07AddOrRemoveId.QUICK_SET_SCROLL_PANEL );
      // Stays NOT_SET until one of the radio buttons is clicked into the checked state, so
      // getAddRemoveAction can report that no choice was made.
      _addRemoveAction = AddRemoveSelection.NOT_SET;
      }
   
   /**
    * Every selection change is forwarded, whether or not it came from the user, because fromUser
    * is not checked; the presenter receives the row's id and its new checked state.
    */
   public void rowSelectionChanged( GdtSortSelectionGridRowSelectionChangedEvent event, boolean selected, boolean fromUser )
      {
      ( (ICard03AddOrRemovePresenter)getPresenter() ).quickSetCheckBoxSelectionChanged( event.getRowData().getId(), selected );
      }

   /**
    * A row is built between startRowCreation and completeRowCreation, and each cell, plus the
    * tooltip, is keyed by the same id. Enablement is applied only after completion, once the row
    * exists. The column ids must match the ones added in addCardSpecificWidgets.
    */
   public GdtSortSelectionGridRow addQuickSetRowToGrid( String id, String name,
      String description, String addlData, String tooltip, boolean enabled )
      {
      _quickSetGrid.startRowCreation( id );

      _quickSetGrid.setRowColumnText( id, EmailCard07AddOrRemoveId.GRID_NAME_COLUMN, name );
      _quickSetGrid.setRowColumnText( id, EmailCard07AddOrRemoveId.GRID_DESCRIPTION_COLUMN, description );
      _quickSetGrid.setRowColumnText( id, EmailCard07AddOrRemoveId.GRID_ADDL_DATA_COLUMN, addlData );
      _quickSetGrid.setRowTooltip( id, tooltip );

      // The returned row object is what the presenter gets back, so it can change the row after
      // this call.
      GdtSortSelectionGridRow row = _quickSetGrid.completeRowCreation( id );
      _quickSetGrid.setRowEnabled( id, enabled );

      // don't allow pre-defined quick-sets (and thus, ultimately, their
      // checkboxes) to be checked or unchecked
      if( !enabled )
         {
         row.setDefault( true );
         }

      return row;
      }

   public void clearQuickSetGridRows( boolean resetSortColumn,
      boolean resetActiveColumn )
      {
      _quickSetGrid.clearGridDataRows( resetSortColumn, resetActiveColumn );
      }

   /**
    * Unchecks the rows but keeps them in the grid, unlike clearQuickSetGridRows, which removes
    * them.
    */
   public void clearQuickSetSelections()
      {
      _quickSetGrid.clearRowSelections();
      }

   /**
    * Reports the choice recorded by the radio click handlers, or NOT_SET if neither has fired with
    * a checked result.
    */
   public AddRemoveSelection getAddRemoveAction()
      {
      return _addRemoveAction;
      }

   public void setGridColumnCaption( String columnId, String caption )
      {
      _quickSetGrid.setColumnCaption( columnId, caption );
      }

   public boolean isGridRowEnabled( String rowId )
      {
      return _quickSetGrid.isRowEnabled( rowId );
      }

   public void setAllGridRowsEnabled( boolean enabled )
      {
      _quickSetGrid.setAllRowsEnabled( enabled );
      }

   public void setGridRowEnabled( String rowId, boolean enabled )
      {
      _quickSetGrid.setRowEnabled( rowId, enabled );
      }

   protected void addCardSpecificWidgets()
      {
      // Widgets are added in display order: direction label, radio grid, then the quick-set panel
      // below them.
      registerCardWidget( EmailCard07AddOrRemoveId.DIRECTION, _direction, -1, true );
      add( _direction );

      registerCardWidget( EmailCard07AddOrRemoveId.ADD_RADIO_BUTTON, _addRadioButton, 0, true );
      // The add button goes in row 0 and the remove button in row 1 of the 2x1 radio grid.
      _radioButtonGrid.setWidget( 0, 0, _addRadioButton );

      registerCardWidget( EmailCard07AddOrRemoveId.REMOVE_RADIO_BUTTON, _removeRadioButton, 1, true );
      _radioButtonGrid.setWidget( 1, 0, _removeRadioButton );

      add( _radioButtonGrid );

      // Each column starts with an empty caption; the real text comes later through
      // setGridColumnCaption.
      _quickSetGrid.addColumn( EmailCard07AddOrRemoveId.GRID_NAME_COLUMN, "", true, true );
      _quickSetGrid.addColumnHeaderStyleName( EmailCard07AddOrRemoveId.GRID_NAME_COLUMN, EmailCard07AddOrRemoveId.GRID_NAME_COLUMN_HEADER );

      _quickSetGrid.addColumn( EmailCard07AddOrRemoveId.GRID_DESCRIPTION_COLUMN, "", true, true );
      _quickSetGrid.addColumnHeaderStyleName( EmailCard07AddOrRemoveId.GRID_DESCRIPTION_COLUMN, EmailCard07AddOrRemoveId.GRID_DESCRIPTION_COLUMN_HEADER );

      _quickSetGrid.addColumn( EmailCard07AddOrRemoveId.GRID_ADDL_DATA_COLUMN, "", true, true );
      _quickSetGrid.addColumnHeaderStyleName( EmailCard07AddOrRemoveId.GRID_ADDL_DATA_COLUMN, EmailCard07AddOrRemoveId.GRID_ADDL_DATA_COLUMN_HEADER );

      _quickSetGrid.addGridScrollPanelStyleName( EmailCard07AddOrRemoveId.QUICK_SET_SCROLL_PANEL );

      // The grid is registered under its own id and then placed in the panel, and the panel is
      // registered as well, so both can be reached by id.
      registerCardWidget( EmailCard07AddOrRemoveId.QUICK_SET_GRID, _quickSetGrid, 2, true );
      
      _quickSetGridPanel.add(_quickSetGrid);
      registerCardWidget( EmailCard07AddOrRemoveId.QUICK_SET_GRID_PANEL, _quickSetGridPanel, -1, true );
      add( _quickSetGridPanel );
      
      }

   protected void initializeValidationProcessor()
      {
      // no processor required
      }

   protected void initializeWidgetHandlers()
      {
      // Acts only when the click leaves the button checked. It records ADD and switches the wizard
      // to the add-quick-set path.
      _addRadioButton.addClickHandler(new ClickHandler() {
         public void onClick(ClickEvent event){
            // did we select the radio button?
            RadioButton checkBox = (RadioButton) event.getSource();
            // The value is unboxed from Boolean here.
            boolean checked = checkBox.getValue().booleanValue();
            if( checked )
               {
               _addRemoveAction = AddRemoveSelection.ADD;
               ( (ICard03AddOrRemovePresenter)getPresenter() ).
                  setWizardPath(IWizard.WizardPath.ADD_QUICK_SET);
                  }
            }
      });
      
      // Mirrors the add handler, but records REMOVE and selects the remove-quick-sets path.
      _removeRadioButton.addClickHandler(new ClickHandler() {
         public void onClick(ClickEvent event){
            // did we select the radio button?
            RadioButton checkBox = (RadioButton) event.getSource();
            boolean checked = checkBox.getValue().booleanValue();
            if( checked )
               {
               _addRemoveAction = AddRemoveSelection.REMOVE;
               ( (ICard03AddOrRemovePresenter)getPresenter() ).
                  setWizardPath(IWizard.WizardPath.REMOVE_QUICK_SETS);
                  }
            }
      });

      // The card itself is the listener, so row changes arrive in rowSelectionChanged.
      addGridRowSelectionChangedListener(EmailCard07AddOrRemoveId.QUICK_SET_GRID, this );
      }

   protected void setChilrenPresenters( IGdtPresenter presenter )
      {
      // nothing to do here
      }

   /**
    * The listener is attached straight to the quick-set grid; the widget id passed in does not
    * pick a different grid.
    */
   private void addGridRowSelectionChangedListener( String widgetId,
      IGdtSortSelectionGridRowListener listener )
      {
      _quickSetGrid.addRowSelectionChangedListener( listener ); 
      }

   private Label _direction = new Label();

   /**
    * Both radio buttons are built with the same name, which GWT uses as the group name, so
    * checking one unchecks the other.
    */
   private RadioButton _addRadioButton =
      new RadioButton( "[Default Label]" );

   private RadioButton _removeRadioButton =
      new RadioButton( "[Default Label]" );

   /**
    * Two rows by one column, one cell for each radio button.
    */
   private Grid _radioButtonGrid = new Grid( 2, 1 );

   /**
    * Created in the constructor rather than here, so its header and scroll-panel styles are set
    * before any columns are added.
    */
   private GdtSortSelectionGrid _quickSetGrid;
   private VerticalPanel _quickSetGridPanel = new VerticalPanel();
   private AddRemoveSelection _addRemoveAction;

   /**
    * A list of all of the css tag identifiers used in this class.
    */
   public static interface EmailCard07AddOrRemoveId
      {
      /**
       * These strings act both as widget ids for registerCardWidget and as grid column and style
       * keys.
       */
      final static String DIRECTION = "card07-add-remove-direction";
      final static String QUICK_SET_GRID = "card07-add-remove-grid";
      final static String QUICK_SET_GRID_PANEL = "card07-add-remove-panel";
      final static String QUICK_SET_SCROLL_PANEL = "card07-add-remove-scroll-panel";
      final static String PREDEFINED_RADIO_HEADER_BUTTON = "card07-add-remove-grid-pre-defined-radio-button";
      final static String ADD_RADIO_BUTTON = "card07-add-remove-add-radio-button";
      final static String REMOVE_RADIO_BUTTON = "card07-add-remove-remove-radio-button";
      /**
       * The same id names the column when it is created and when cell text is set in
       * addQuickSetRowToGrid.
       */
      final static String GRID_NAME_COLUMN = "card07-add-remove-grid-name-column";
      final static String GRID_NAME_COLUMN_HEADER = "card07-add-remove-grid-name-column-header";      
      final static String GRID_DESCRIPTION_COLUMN = "card07-add-remove-grid-description-column";
      final static String GRID_DESCRIPTION_COLUMN_HEADER = "card07-add-remove-grid-description-column-header";      
      final static String GRID_ADDL_DATA_COLUMN = "card07-add-remove-grid-addl-data-column";
      final static String GRID_ADDL_DATA_COLUMN_HEADER = "card07-add-remove-grid-addl-data-column-header";      
      }
   }
