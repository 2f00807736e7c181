package com.hp.ipg.vca.gdt.wizard.web.client.wizard.common;

/** Interface used for field binding. */
public interface IGdtValidationField {

	/** Field 508 name.
	 *
	 *  @param name The Section508 field name
	 */ 
	void setName( String name );

	/** Gets the Section508 field name.
	 *
	 *  @return field name
	 */
	String	getName();

	/** Sets the field valid status.
	 * 
	 *  @param valid True if field is valid; else false.
	 */
	void setValid(boolean valid);

	/** Gets the field valid status.
	 * 
	 *  @return true if field is valid; else false.
	 */
	boolean isValid();
	
	/** Sets the required status.
	 *  
	 *  @param required True if required; else false.
	 */
	void setRequired( boolean required );
	
	/** Gets required status.
	 * 
	 *  @return required status.
	 */
	boolean isRequired();

	/** Sets required conditionally status.
	 *  
	 * @param requiredConditionally the field's requiredConditionally status.
	 */
	void setRequiredConditionally(boolean requiredConditionally);
	
	/** Gets the required conditionally status.
	 * 
	 * @return field's requiredConditionally status.
	 */
	public boolean isRequiredConditionally();

	/**
	 * The evaluate condition will tell the field to always evaluate itself to
	 * see if it's required. 
	 * 
	 * Boolean Expression Flag
	 * @param evaluateCondition will be set true if needed for validating the
	 *  field otherwise false.
	 */
	void setEvaluateCondition(boolean evaluateCondition);
}
