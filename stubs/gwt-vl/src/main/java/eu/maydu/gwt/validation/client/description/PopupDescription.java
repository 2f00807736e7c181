/*
 * Stand-in written for this project: the validation library of package eu.maydu.gwt.validation
 * is not served by any package registry. It holds only the members the wizard client calls.
 */
package eu.maydu.gwt.validation.client.description;

/**
 * Popup description of a field's validation rule. The wizard client only declares a field of this
 * type, so the stand-in has no members.
 */
public class PopupDescription {
}
