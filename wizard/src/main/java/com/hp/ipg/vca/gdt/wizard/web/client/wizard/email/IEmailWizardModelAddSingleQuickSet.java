package com.hp.ipg.vca.gdt.wizard.web.client.wizard.email;

import com.hp.ipg.vca.gdt.wizard.web.model.EmailQuickSet;

/**
 * This interface declares the Data Transfer Object (DTO)
 * functionality of the Email Wizard's data model that must be 
 * specified in addition to that found in the base interface.
 * That is, these operations are specific to the use case of
 * adding a single quick set and are not a part of any other
 * Email Wizard use case.
 */
public interface IEmailWizardModelAddSingleQuickSet
	extends IEmailWizardModel
{
	/**
	 * Creates a single add set with the given name and description.
	 */
	public EmailQuickSet createSingleAddQuickSet(String quickSetName, String quickSetDescription);

	/**
	 * Gets the single add set name.
	 */
	public String getSingleAddQuickSetName();

	/**
	 * Gets the single add set description.
	 */
	public String getSingleAddQuickSetDescription();
	
	/**
	 * Sets the single add set name.
	 */
	public void setSingleAddQuickSetName(String quickSetName);
	
	/**
	 * Gets the single add set status attribute.
	 */
	public EmailQuickSet.QuickSetStatus getSingleAddQuickSetStatus();

	/**
	 * Sets the single add set status attribute.
	 */
	public void setSingleAddQuickSetStatus(EmailQuickSet.QuickSetStatus quickSetStatus);
	
	/**
	 * Gets the single add set scan type.
	 */
	public String getSingleAddQuickSetScanType();

	/**
	 * Sets the single add set scan type.
	 */
	public void setSingleAddQuickSetScanType(String quickSetScanType);
	
	/**
	 * Gets the single add set document type.
	 */
	public String getSingleAddQuickSetDocumentType();

	/**
	 * Sets the single add set document type.
	 */
	public void setSingleAddQuickSetDocumentType(String quickSetDocumentType);
	
	/**
	 * Gets the single add set resolution.
	 */
	public String getSingleAddQuickSetResolution();

	/**
	 * Sets the single add set resolution.
	 */
	public void setSingleAddQuickSetResolution(String quickSetResolution);
	
	/**
	 * Gets the single add set image quality.
	 */
	public String getSingleAddQuickSetQuality();

	/**
	 * Sets the single add set image quality.
	 */
	public void setSingleAddQuickSetQuality(String quickSetQuality);
	
	/**
	 * Gets the single add set default flag.
	 */
	public boolean isSingleAddQuickSetDefault();

	/**
	 * Sets the single add set default flag.
	 */
	public void setSingleAddQuickSetDefault(boolean quickSetIsDefault);

	/**
	 * Gets the single add set email from name.
	 */
	public String getSingleAddQuickSetEmailFromName();

	/**
	 * Sets the single add set email from name.
	 */
	public void setSingleAddQuickSetEmailFromName(String quickSetFromName);

	/**
	 * Gets the single add set email from address.
	 */
	public String getSingleAddQuickSetEmailFromAddress();

	/**
	 * Sets the single add set email from address.
	 */
	public void setSingleAddQuickSetEmailFromAddress(String quickSetFromAddress);

	/**
	 * Gets the single add set email subject text.
	 */
	public String getSingleAddQuickSetEmailSubjectText();

	/**
	 * Sets the single add set email subject text.
	 */
	public void setSingleAddQuickSetEmailSubjectText(String quickSetEmailSubjectText);

	/**
	 * Gets the single add set email body text.
	 */
	public String getSingleAddQuickSetEmailBodyText();

	/**
	 * Sets the single add set email body text.
	 */
	public void setSingleAddQuickSetEmailBodyText(String quickSetEmailBodyText);
}
