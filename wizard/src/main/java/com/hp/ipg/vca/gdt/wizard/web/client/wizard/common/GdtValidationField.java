package com.hp.ipg.vca.gdt.wizard.web.client.wizard.common;

/**
 * <b>Title:</b>            GdtValidationField.java<br>
 * <b>Description:</b>      Encapsulates the data and handling of a validation field.
 */
public class GdtValidationField implements IGdtValidationField
{
  ///////////////////////////////////////////////////////////////////////////////
  /*----  Attributes  -----------------------------------------*/
  ///////////////////////////////////////////////////////////////////////////////
  private String _name;
  private boolean _valid;
  private boolean _required;
  private boolean _requiredConditionally;
  private boolean _evaluateCondition;

  ///////////////////////////////////////////////////////////////////////////////
  /*----  Constructors  ---------------------------------------*/
  ///////////////////////////////////////////////////////////////////////////////
  /**
   * Public constructor.
   *
   * @param name                The name of the validation field
   */
  public GdtValidationField(String name)
  {
    // Set attributes
    _name = name;

    // Initialize default attributes
    _valid = false;
    _required = false;
    _requiredConditionally = false;
    // Every flag starts false, so a new field reports invalid until it is marked required or
    // conditionally required.
    _evaluateCondition = false;
  }

  ///////////////////////////////////////////////////////////////////////////////
  /*----  Public Methods  -------------------------------------*/
  ///////////////////////////////////////////////////////////////////////////////
  /* (non-Javadoc)
   * @see IGdtValidationField#setName(java.lang.String)
   */
  public void setName(String name)
  {
    _name = name;
  }

  /* (non-Javadoc)
   * @see IGdtValidationField#getName()
   */
  public String getName()
  {
    return _name;
  }

  /* (non-Javadoc)
   * @see IGdtValidationField#setValid(boolean)
   */
  public void setValid(boolean valid)
  {
    _valid = valid;
  }

  /* (non-Javadoc)
   * @see IGdtValidationField#isValid()
   */
  public boolean isValid()
  {
    // If the field is required, the result is _valid. If it is conditionally required, the result
    // is _valid when the condition is evaluated and true when it is not. A field that is neither
    // is reported invalid.
    boolean isValid = false;

    // Handle the different requirements for validation
    if (_required)
    {
      // Set the valid flag based on if the field is valid
      isValid = _valid;
    }
    else if (_requiredConditionally)
    {
      // Check whether we're supposed to evaluate the condition
      if (_evaluateCondition)
      {
        // Set the valid flag based on if the field is valid
        isValid = _valid;
      }
      else
      {
        // We're not requiring this field in this case
        isValid = true;
      }
    }

    return isValid;
  }

  /* (non-Javadoc)
   * @see IGdtValidationField#setRequired(boolean)
   */
  public void setRequired(boolean required)
  {
    _required = required;
    // Setting required, either way, drops the conditional requirement. setRequiredConditionally
    // does not clear _required, and _required wins in isValid.
    _requiredConditionally = false;
  }

  /* (non-Javadoc)
   * @see IGdtValidationField#isRequired()
   */
  public boolean isRequired()
  {
    return _required;
  }

  /* (non-Javadoc)
   * @see IGdtValidationField#setRequiredConditionally(boolean)
   */
  public void setRequiredConditionally(boolean requiredConditionally)
  {
    _requiredConditionally = requiredConditionally;
  }

  /* (non-Javadoc)
   * @see IGdtValidationField#isRequiredConditionally()
   */
  public boolean isRequiredConditionally()
  {
    return _requiredConditionally;
  }

  /* (non-Javadoc)
   * @see IGdtValidationField#setEvaluateCondition(boolean)
   */
  public void setEvaluateCondition(boolean evaluateCondition)
  {
    _evaluateCondition = evaluateCondition;
  }
}
