package com.hp.ipg.vca.gdt.wizard.web.client.wizard.common;

/**
 * <b>Title:</b>            IGdtExceptionMessageLookup.java<br>
 * <b>Description:</b>      Retrieves the error information and messages from the resource bundle.
 */
public interface IGdtExceptionMessageLookup
{
  ///////////////////////////////////////////////////////////////////////////////
  /*----  Public Methods  -------------------------------------*/
  ///////////////////////////////////////////////////////////////////////////////
  /**
   * Retrieves the error message from a resource bundle associated with the
   * email service.
   *
   * @param exceptionCaught     Caught exception
   * @param associatedWizard    The wizard associated with the card from where the exception occurred
   * @return                    The exception data for the given exception
   */
  GdtExceptionData getEmailServiceExceptionMessage(Throwable exceptionCaught,
                                                   IWizard associatedWizard);

  /**
   * Retrieves the error message from a resource bundle associated with the
   * file service.
   *
   * @param exceptionCaught     Caught exception
   * @param wizard              The wizard associated with the card handling the exception.
   * @return                    The error data for the given exception
   */
  GdtExceptionData getFileServiceExceptionMessage(Throwable exceptionCaught,
                                                  IWizard wizard);

  /**
   * Retrieves the error message from a resource bundle associated with the
   * printer service.
   *
   * @param caughtException     Caught exception
   * @param associatedWizard    The wizard associated with the card from where the exception occurred
   * @param working             The working flag
   * @return                    The exception data for the given exception
   */
  GdtExceptionData getPrinterServiceExceptionMessage(Throwable caughtException,
                                                     IWizard associatedWizard,
                                                     boolean working);

  /**
   * Retrieves the error message from a resource bundle associated with the
   * shared network folder service.
   *
   * @param cause               Cause of the exception
   * @return                    The exception data for the given exception
   */
  GdtExceptionData getSharedNetworkFolderServiceExceptionMessage(Throwable cause);

  /**
   * Resets the exception data lookup to use a new resource bundle.
   */
  void resetResourceBundle();
}
