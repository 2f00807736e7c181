package com.hp.ipg.vca.gdt.wizard.web.client.console;

import com.google.gwt.user.client.ui.Widget;
import com.hp.ipg.vca.gdt.wizard.web.client.GdtErrorDialog;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizard;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.email.EmailWizard;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.folder.FolderWizard;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.gateway.GatewayWizard;

/**
 * Wrapper for all console elements. 
 */
public final class Console
  {
  /**
   * A lazily created singleton. It is set only by startConsole and never cleared.
   */
  private static Console console;

  /**
   * @return the singleton instance of the console 
   */
  public static Console startConsole()
    {
    // Only instantiate one instance of the console.
    if (console == null)
      {
      // The constructor builds the view, model and presenter and registers the wizards. Printer
      // discovery starts only after that is complete.
      console = new Console();
      console.startPrinterDiscovery();
      }
    return console;
    }

  /**
   * Return the main console view.
   * 
   * @return the main console view
   */
  public Widget getConsoleView()
    {
    return (Widget)_consolePresenter.getView();
    }

  /**
   * Start printer service and discover printers.
   */
  public void startPrinterDiscovery()
    {
    _consolePresenter.startupPrinterService();
    }
  
  /**
   * Start a specific wizard.
   * 
   * @param wizard the wizard to start
   */
  public void startupWizard(IWizard wizard)
    {
    _consolePresenter.startupWizard(wizard);
    }
  
  /**
   * Shutdown a specific wizard.
   * 
   * @param wizard the wizard to shutdown
   * @param cancelled if the wizard was cancelled
   */
  public void shutdownWizard(IWizard wizard, boolean cancelled)
    {
    _consolePresenter.shutdownWizard(wizard, cancelled);
    }

  /**
   * The MVP presenter for the console.
   */
  private IConsolePresenter _consolePresenter;
  
  /**
   * The MVP model for the console.
   */
  private IConsoleModel _consoleModel;
  
  /**
   * The MVP view for the console.
   */
  private IConsoleView _consoleView;
  
  /**
   * Shared error dialog for the wizard
   */
  private static GdtErrorDialog _errorDialog;

  /** 
   * Private default contructor for console.
   */
  private Console()
    {
    super();
    
    _consoleView = new ConsoleView();
    _consoleModel = new ConsoleModel();
    _consolePresenter = new ConsolePresenter(_consoleView, _consoleModel);
    
    // Keep this order: all three wizards are registered with the presenter before
    // initializeConsolePresenter runs.
    registerWizards();
    _consolePresenter.initializeConsolePresenter();
    }
  
  /**
   * Register all the available wizards in the application.
   */
  private void registerWizards()
    {
    // Each wizard receives this Console, so it can call back into startupWizard and
    // shutdownWizard. The string keys must be unique per wizard.
    _consolePresenter.registerWizard("email-server-wizard", new GatewayWizard(this, "Email Server Wizard"));
    _consolePresenter.registerWizard("email-quick-set-wizard", new EmailWizard(this, "Email Quick Set Wizard"));
    _consolePresenter.registerWizard("folder-quick-set-wizard", new FolderWizard(this, "Folder Quick Set Wizard"));
    }

  /**
   * Well known identifiers for console base window items.
   */
  private interface Id
    {
    /**
     * Constant for the error dialog id
     */
    String ERROR_DIALOG = "error.dialog";
    }
  
  /**
   * This runs once when the class is initialized, so the error dialog exists before any Console
   * instance is created.
   */
  static
    {
    _errorDialog = new GdtErrorDialog(Id.ERROR_DIALOG);
    }
  }
