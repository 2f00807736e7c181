package com.hp.ipg.vca.gdt.wizard.web.client.wizard.email;

import com.hp.ipg.vca.gdt.wizard.web.client.IGdtView;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCardPresenter;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.GdtValidationField;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICard;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardPresenter;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardView;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IGdtValidationField;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizard;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizardPresenter;
import com.hp.ipg.vca.gdt.wizard.web.model.ChangeLogRecord;
import com.hp.ipg.vca.gdt.wizard.web.model.EmailQuickSet;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Provides the opportunity to set the name, description, and email settings
 * for an email quick set.
 */
public class EmailCard08EmailSettingsPresenter extends AbstractCardPresenter
   {
   /**
    * Constructor.
    *
    * @param wizard  a reference to the wizard that contains this card
    * @param card    a reference to the card that this is the presenter for
    * @param view    a reference to the view for this presenter
    */
   public EmailCard08EmailSettingsPresenter( IWizard wizard, ICard card,
      ICardView view )
      {
      super( wizard, card, view );

      return;
      }

   /**
    * Called to clear all fields contained in the view without validating any
    * of their contents. This method should hide all but the default required
    * field indicators in the view.
    */
   public void clearCardFields()
      {
      // Clears the text first, then every error indicator, without validating the emptied fields.
      clearTextFields();
      clearAllFieldErrors(); 

      return;
      }

   /**
    * Called to notify the card that the user is about to navigate to it, either
    * with the forward or back button.
    *
    * @param direction   the navigation direction chosen by the user
    * @param results     the results of previous processes, if any
    */
   public final void enteringCard(
      ICardPresenter.NavigationDirection direction, IWizardPresenter.ProcessResults results )
      {
      // reset the validators; the fields are only repopulated when navigating
      // forward
      ( (ICardView)getView() ).resetValidators();
      // Only forward entry reloads the generated name; coming back keeps whatever the user typed.
      if( direction == ICardPresenter.NavigationDirection.FORWARD )
         {
         setCardFields();
         }

      // Next is enabled only when the card state is already valid, while Cancel is always
      // available.
      setNextNavigationButtonEnabled( cardStateIsValid() );
      setCancelNavigationButtonEnabled( true );
      
      // An empty field id runs only the shared base update; the field specific block below is
      // skipped.
      fieldValidated( "", true, false );

      // Cleared last so that entering the card never shows errors, even if the name set above
      // failed validation.
      clearAllFieldErrors();
      
      return;
      }

   /**
    * Called to notify the card that one of its fields has been validated.
    *
    * @param fieldId        the name of the field that was validated
    * @param valid          whether or not the field is valid
    * @param forceErrors    <b>true</b> if the field is invalid and the error
    *       indicators are required to be set; <b>false</b> otherwise
    */
   public final void fieldValidated( String fieldId, boolean valid,
      boolean forceErrors )
      {
      // update the global view state (navigation buttons) first
      super.fieldValidated( fieldId, valid, forceErrors );
      
      // now do any additional field specific work
      IGdtView view = getView();
      
      if( !fieldId.equals( "" ) )
         {      
         String errFieldId = "";
         String errLabelId = "";
         String errRequiredId = "";
         String errMsg = "";
         
         // if the quick set name is valid, see if it's been used before; if so,
         // the user must enter a unique name
         boolean setError = false;
         
         // A name that passes validation can still be rejected as a duplicate of an existing quick
         // set name. A name that fails validation gets the required message.
         if( fieldId.equals( "card08-email-settings-name-text-box" ) )
            {
            errFieldId = "card08-email-settings-name-text-box-error";
            errLabelId = "card08-email-settings-name-error-label";
            errRequiredId = "card08-email-settings-name-required";

            String qsName = view.getWidgetText( "card08-email-settings-name-text-box" );
            
            if( valid )
               {
               setError = isQuickSetNameInUse( qsName );
               if( setError )
                  {
                  errMsg = getResourceMessage( "card08.email.settings.quick.set.name.duplicate" );
                  }
               }
            else
               {
               setError = true;
               errMsg = getResourceMessage( "card08.email.settings.quick.set.name.required" );
               }
            }
         else if( fieldId.equals( "card08-email-settings-email-address-text-box" ) )
            {
            errFieldId = "card08-email-settings-email-address-text-box-error";
            errLabelId = "card08-email-settings-email-address-error-label";
            errRequiredId = "card08-email-settings-email-address-required";

            // An invalid address gets the required message when it is empty and the format message
            // otherwise.
            setError = !valid;
            if( setError )
               {
               String addrText = view.getWidgetText( "card08-email-settings-email-address-text-box" );
               
               if( addrText.equals("") )
                  {
                  errMsg = getResourceMessage( "card08.email.settings.email.address.required" );
                  }
               else
                  {
                  errMsg = getResourceMessage( "card08.email.settings.email.address.format" );
                  }
               }
            }
         else if( fieldId.equals( "card08-email-settings-subject-text-box" ) )
            {
            errFieldId = "card08-email-settings-subject-text-box-error";
            errLabelId = "card08-email-settings-subject-error-label";
            errRequiredId = "card08-email-settings-subject-required";

            setError = !valid;
            if( setError )
               {
               errMsg = getResourceMessage( "card08.email.settings.subject.format" );
               }
            }
         else if( fieldId.equals( "card08-email-settings-body-text-area" ) )
            {
            errFieldId = "card08-email-settings-body-text-area-error";
            errLabelId = "card08-email-settings-body-error-label";
            errRequiredId = "card08-email-settings-body-required";

            setError = !valid;
            if( setError )
               {
               errMsg = getResourceMessage( "card08.email.settings.body.format" );
               }
            }
         
         // For a valid field the indicator follows setError, which only the name duplicate check
         // can make true. For an invalid field the error is shown only when forceErrors is set;
         // otherwise the indicators are left as they were.
         if( valid )
            {
            if( setError )
               {
               setFieldError( fieldId, errFieldId, errMsg, errLabelId, errRequiredId );
               }
            else
               {
               clearFieldError( fieldId, errFieldId, errLabelId, errRequiredId );
               }
            }
         else
            {
            if( forceErrors )
               {
               setFieldError( fieldId, errFieldId, errMsg, errLabelId, errRequiredId );               
               }
            }
         }

      return;
      }

   /**
    * Called to notify the card that the user is about to navigate away from it
    * in the specified direction. Any work on properties contained in the model
    * should be done at this point.
    *
    * @param direction   the navigation direction chosen by the user
    */
   public void performExitProcesses(
      ICardPresenter.NavigationDirection direction )
      {
      // Stays INCOMPLETE unless a model and view exist and the card state is valid. The wizard is
      // always told the exit finished with SUCCESS, even when nothing was written to the model.
      IWizardPresenter.CardState cardState = IWizardPresenter.CardState.INCOMPLETE;

      IEmailWizardModelAddSingleQuickSet model =
         (IEmailWizardModelAddSingleQuickSet)getCardModel();

      if( model != null )
         {
         IGdtView view = getView();

         if( ( view != null ) && cardStateIsValid() )
            {
            cardState = IWizardPresenter.CardState.COMPLETE_AND_VALID;

            // log the name
            String quickSetName =
               view.getWidgetText( "card08-email-settings-name-text-box" );
            String quickSetNameLabel = getResourceMessage( "card08.email.settings.change.log.quick.set.name" );
            addToChangeLog( ChangeLogRecord.ChangeAction.ADD, quickSetNameLabel, quickSetName );

            // log the description
            String quickSetDescription = view.getWidgetText( "card08-email-settings-description-text-box" );
            String quickSetDescriptionLabel = getResourceMessage( "card08.email.settings.change.log.quick.set.description" );
            addToChangeLog( ChangeLogRecord.ChangeAction.ADD, quickSetDescriptionLabel, quickSetDescription );

            // using the name and description from the view, create a new add
            // single email quick set
            if( quickSetName.equals( "" ) )
               {
               // An empty name is stored under the default name, but the change log entry above
               // has already recorded the empty string.
               quickSetName = EMAIL_QS_DEFAULT_SINGLE_ADD_KEY;
               }
            // The quick set is created before its address, subject and body are set on the model
            // below.
            model.createSingleAddQuickSet( quickSetName, quickSetDescription );

            // log the email from address
            String emailFromAddress =
               view.getWidgetText( "card08-email-settings-email-address-text-box" );
            String emailFromAddressLabel = getResourceMessage( "card08.email.settings.change.log.email.address" );
            addToChangeLog( ChangeLogRecord.ChangeAction.ADD, emailFromAddressLabel, emailFromAddress );
            
            // log the email subject
            String emailSubject = view.getWidgetText( "card08-email-settings-subject-text-box" );
            String emailSubjectLabel = getResourceMessage( "card08.email.settings.change.log.email.subject" );
            addToChangeLog( ChangeLogRecord.ChangeAction.ADD, emailSubjectLabel, emailSubject );
            
            // log the email body, shortened if it is long
            String emailMessage = view.getWidgetText( "card08-email-settings-body-text-area" );
            // An empty body is logged as an empty string.
            String shortEmailMessage = "";
            if( !emailMessage.equals( "" ) )
               {
               boolean trimmed = false;
               int length = emailMessage.length();
               // Bodies over 25 characters are logged as their first 22 characters plus "...", so
               // the logged text is at most 25 characters. For example, a 40 character body logs
               // 22 + 3 = 25, and a body of exactly 25 is logged whole.
               if( length > 25 )
                  {
                  length = 22;
                  trimmed = true;
                  }
               shortEmailMessage = emailMessage.substring( 0, length );
               if( trimmed )
                  {
                  shortEmailMessage = shortEmailMessage.concat( "..." );
                  }
               }
            String emailMessageLabel = getResourceMessage( "card08.email.settings.change.log.email.message" );
            addToChangeLog( ChangeLogRecord.ChangeAction.ADD, emailMessageLabel, shortEmailMessage );
            
            // The model receives the full body; only the change log entry is shortened.
            model.setSingleAddQuickSetEmailFromAddress( emailFromAddress );
            model.setSingleAddQuickSetEmailSubjectText( emailSubject );
            model.setSingleAddQuickSetEmailBodyText( emailMessage );
            }
         }

      // notify the wizard that we are finished processing 
      getWizard().getPresenter().exitProcessCompleted( cardState,
         IWizardPresenter.ProcessResults.SUCCESS );
      
      return;
      }

   /**
    * Called to populate the fields in the view with information derived from
    * the model.
    */
   public final void setCardFields()
      {
      // Runs only on forward entry, and leaves focus on the name box.
      setupCardTitleLabelDeviceInformation( true );
      setTextFields();

      getView().setWidgetFocus( "card08-email-settings-name-text-box", true );

      return;
      }

   /**
    * Called to set up all labels, text, and tool tips used on this card.
    */
   public final void setWidgetTextAndTooltips()
      {
      IGdtView view = getView();

      if( view != null )
         {
         view.setWidgetText( "card08-email-settings-name-label",
            getResourceMessage( "card08.email.settings.quick.set.name.label" ) );
         view.setWidgetTooltip( "card08-email-settings-name-text-box",
            getResourceMessage( "card08.email.settings.quick.set.name.tooltip" ) );

         view.setWidgetText( "card08-email-settings-description-label",
            getResourceMessage( "card08.email.settings.quick.set.description.label" ) );
         view.setWidgetTooltip( "card08-email-settings-description-text-box",
            getResourceMessage( "card08.email.settings.quick.set.description.tooltip" ) );

         view.setWidgetText( "card08-email-settings-email-address-label",
            getResourceMessage( "card08.email.settings.address.label" ) );
         view.setWidgetTooltip( "card08-email-settings-email-address-text-box",
            getResourceMessage( "card08.email.settings.address.tooltip" ) );

         view.setWidgetText( "card08-email-settings-subject-label",
            getResourceMessage( "card08.email.settings.subject.label" ) );
         view.setWidgetTooltip( "card08-email-settings-subject-text-box",
            getResourceMessage( "card08.email.settings.subject.tooltip" ) );

         view.setWidgetText( "card08-email-settings-body-label",
            getResourceMessage( "card08.email.settings.body.label" ) );
         view.setWidgetTooltip( "card08-email-settings-body-text-area",
            getResourceMessage( "card08.email.settings.body.tooltip" ) );

         // Only the name and address show the required indicator, matching the two required
         // validation fields.
         String bindingRequiredIndicator =
            getResourceMessage( "card08.email.settings.required.indicator" );
         view.setWidgetText( "card08-email-settings-name-required",
            bindingRequiredIndicator );
         view.setWidgetText( "card08-email-settings-email-address-required",
            bindingRequiredIndicator );
         }

      return;
      }

   /**
    * Called to get the card title for the card that uses this presenter.
    *
    * @return  the card title for the card that uses this presenter
    */
   protected String getCardTitle()
      {
      return getResourceMessage( "card08.email.settings.title" );
      }

   /**
    * Called to get the card title for the wizard that uses this card.
    *
    * @return  the card title for the wizard that uses this card
    */
   protected String getWizardTitle()
      {
      return getResourceMessage( "console.email.wizard.card.title" );
      }
   
   /**
    * Quick set name used when the user leaves the name empty.
    */
   private static final String EMAIL_QS_DEFAULT_SINGLE_ADD_KEY = "Default";
   
   /**
    * Called to clear all field errors.
    */
   protected final void clearAllFieldErrors()
      {
      clearFieldError(
         "card08-email-settings-name-text-box",
         "card08-email-settings-name-text-box-error",
         "card08-email-settings-name-error-label",
         "card08-email-settings-name-required" );

      clearFieldError(
         "card08-email-settings-description-text-box",
         "card08-email-settings-description-text-box-error",
         "card08-email-settings-description-error-label",
         "card08-email-settings-description-required" );

      clearFieldError(
         "card08-email-settings-email-address-text-box",
         "card08-email-settings-email-address-text-box-error",
         "card08-email-settings-email-address-error-label",
         "card08-email-settings-email-address-required" );
      
      clearFieldError(
         "card08-email-settings-subject-text-box",
         "card08-email-settings-subject-text-box-error",
         "card08-email-settings-subject-error-label",
         "card08-email-settings-subject-required" );
      
      clearFieldError(
         "card08-email-settings-body-text-area",
         "card08-email-settings-body-text-area-error",
         "card08-email-settings-body-error-label",
         "card08-email-settings-body-required" );

      return;
      }

   /**
    * Called to initialize the element validation fields.
    */
   protected final void initializeValidationFields()
      {
      IGdtValidationField nameField =
         new GdtValidationField(
         "card08-email-settings-name-text-box" );
      // Only the name and address are registered as required; the description, subject and body
      // get no validation field here.
      nameField.setRequired( true );
      addValidationField( nameField );

      IGdtValidationField emailAddressField =
         new GdtValidationField(
         "card08-email-settings-email-address-text-box" );
      emailAddressField.setRequired( true );
      addValidationField( emailAddressField );
      }

   /**
    * Sets all text boxes to empty strings.
    */
   private void clearTextFields()
      {
      IGdtView view = getView();

      if( view != null )
         {
         view.setWidgetText( "card08-email-settings-name-text-box", "" );
         view.setWidgetText( "card08-email-settings-description-text-box", "" );
         view.setWidgetText( "card08-email-settings-email-address-text-box", "" );
         view.setWidgetText( "card08-email-settings-subject-text-box", "" );
         view.setWidgetText( "card08-email-settings-body-text-area", "" );
         }

      return;
      }

   /**
    * Called to set the initial values of all text widgets on this card.
    */
   private void setTextFields()
      {
      ICardView view = (ICardView)getView();
      if( view != null )
         {
         IEmailWizardModelAddSingleQuickSet model =
            (IEmailWizardModelAddSingleQuickSet)getCardModel();
         if( model != null )
            {
            // The hostname resource message and the device's reduced model name form the suggested
            // name, so getDevice must not return null here.
            String hostName = getResourceMessage( "host.hostname" );
            String modelName = model.getDevice().getReducedModelName();
            String qsName = generateQuickSetName( hostName, modelName );
            setAndValidateField( view,
               "card08-email-settings-name-text-box", qsName, false );
            }
         }

      return;
      }

   /**
    * The name we generate for the quick set is the host name, underscore, model.
    * If that name already exists, we append underscore, number until the name
    * differs from every existing quick set name.
    * 
    * @param hostName     the host name
    * @param modelName    the reduced model name we got from the device
    * @return  the generated quick set name
    */
   private String generateQuickSetName( String hostName, String modelName )
      {
      // For example, "host" and "m1" give "HOST_M1". If that name is taken, the loop tries
      // "HOST_M1_1", then "HOST_M1_2", until one is free. Each suffix replaces the previous one
      // rather than stacking, and every candidate rescans all quick sets.
      String qsName = hostName.toUpperCase() +
         "_" + modelName.toUpperCase();
      int i = 1;
      while( isQuickSetNameInUse( qsName ) )
         {
         qsName = hostName.toUpperCase() + "_" + 
            modelName.toUpperCase();
         qsName = qsName + "_" + i;
         i++;
         }
      
      return qsName;
      }

   /**
    * Will determine if the name sent in is or is not in use in any email
    * quick set in the model.
    * 
    * @param name   the quick set name to look for
    * @return  <b>true</b> if a quick set in the model has this name
    */
   private boolean isQuickSetNameInUse( String name )
      {
      boolean inUse = false;
      
      // There is no null check here, so a null card model throws. The card model must implement
      // IEmailWizardModel as well as the single add interface cast to elsewhere.
      IEmailWizardModel model = (IEmailWizardModel)getCardModel();
      Map setMap = model.getEmailQuickSets();
      Set keys = setMap.keySet();
      Iterator itr = keys.iterator();
      while( itr.hasNext() )
         {
         // The raw map must hold String keys and EmailQuickSet values or these casts throw
         // ClassCastException.
         String key = (String)itr.next();
         EmailQuickSet qs = (EmailQuickSet)setMap.get( key );
         // Compares each quick set's own name, not its map key, using exact, case sensitive
         // equals, so "host_m1" does not block "HOST_M1". A quick set with a null name throws.
         if( qs.getName().equals( name ) )
            {
            inUse = true;
            break;
            }
         }
      
      return inUse;
      }
   }
