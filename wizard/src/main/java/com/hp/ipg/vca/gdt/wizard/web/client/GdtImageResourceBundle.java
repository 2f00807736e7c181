/*
 * Lists the wizard's images as one GWT client bundle: GWT.create makes the compiler generate the
 * implementation that embeds each @Source file, and INSTANCE gives every caller the same bundle.
 * Because the bundle extends ClientBundleWithLookup, an image can also be fetched at run time by
 * its method name through getResource, so renaming a method breaks any such lookup.
 */
package com.hp.ipg.vca.gdt.wizard.web.client;

import com.google.gwt.core.client.GWT;
import com.google.gwt.resources.client.ClientBundleWithLookup;
import com.google.gwt.resources.client.ImageResource;
import com.google.gwt.resources.client.ImageResource.RepeatStyle;

/**
 * Interface for ImageResources.
 */
public interface GdtImageResourceBundle extends ClientBundleWithLookup {
    /** interface INSTANCE */
    public static GdtImageResourceBundle INSTANCE = (GdtImageResourceBundle) GWT.create(GdtImageResourceBundle.class);

    /**
     * @return background ImageResource
     */
    @Source("com/hp/ipg/vca/gdt/wizard/web/public/images/background-1.png")
    @ImageResource.ImageOptions(repeatStyle = RepeatStyle.Both)
    ImageResource background();

    /**
     * Hyphens in file names become underscores in method names, as with wait-icon.gif here,
     * because Java identifiers cannot contain hyphens; lookup by name uses the method name, not
     * the file name.
     */
    @Source("com/hp/ipg/vca/gdt/wizard/web/public/images/wait-icon.gif")
    @ImageResource.ImageOptions(repeatStyle = RepeatStyle.Both)
    ImageResource wait_icon();

    /**
     * Every entry uses RepeatStyle.Both, which lets the image tile horizontally and vertically and
     * keeps it out of any composite sprite shared with other images.
     */
    @Source("com/hp/ipg/vca/gdt/wizard/web/public/images/activity_bar.gif")
    @ImageResource.ImageOptions(repeatStyle = RepeatStyle.Both)
    ImageResource activity_bar();

    @Source("com/hp/ipg/vca/gdt/wizard/web/public/images/gateway.png")
    @ImageResource.ImageOptions(repeatStyle = RepeatStyle.Both)
    ImageResource gateway();

    /**
     * darrow_down and darrow_up read separate files from up_arrow and down_arrow further below, so
     * changing one pair leaves the other unchanged.
     */
    @Source("com/hp/ipg/vca/gdt/wizard/web/public/images/darrow_down.png")
    @ImageResource.ImageOptions(repeatStyle = RepeatStyle.Both)
    ImageResource darrow_down();

    @Source("com/hp/ipg/vca/gdt/wizard/web/public/images/darrow_up.png")
    @ImageResource.ImageOptions(repeatStyle = RepeatStyle.Both)
    ImageResource darrow_up();

    @Source("com/hp/ipg/vca/gdt/wizard/web/public/images/btn_left.png")
    @ImageResource.ImageOptions(repeatStyle = RepeatStyle.Both)
    ImageResource btn_left();

    @Source("com/hp/ipg/vca/gdt/wizard/web/public/images/btn_right.png")
    @ImageResource.ImageOptions(repeatStyle = RepeatStyle.Both)
    ImageResource btn_right();

    @Source("com/hp/ipg/vca/gdt/wizard/web/public/images/up-arrow.png")
    @ImageResource.ImageOptions(repeatStyle = RepeatStyle.Both)
    ImageResource up_arrow();

    @Source("com/hp/ipg/vca/gdt/wizard/web/public/images/down-arrow.png")
    @ImageResource.ImageOptions(repeatStyle = RepeatStyle.Both)
    ImageResource down_arrow();
    
    @Source("com/hp/ipg/vca/gdt/wizard/web/public/images/fail_image.png")
    @ImageResource.ImageOptions(repeatStyle = RepeatStyle.Both)
    ImageResource fail_image();

    @Source("com/hp/ipg/vca/gdt/wizard/web/public/images/success_image.png")
    @ImageResource.ImageOptions(repeatStyle = RepeatStyle.Both)
    ImageResource success_image();

    @Source("com/hp/ipg/vca/gdt/wizard/web/public/images/confirm_image.png")
    @ImageResource.ImageOptions(repeatStyle = RepeatStyle.Both)
    ImageResource confirm_image();

    @Source("com/hp/ipg/vca/gdt/wizard/web/public/images/system_help.png")
    @ImageResource.ImageOptions(repeatStyle = RepeatStyle.Both)
    ImageResource system_help();

    @Source("com/hp/ipg/vca/gdt/wizard/web/public/images/folder-generic-icon.png")
    @ImageResource.ImageOptions(repeatStyle = RepeatStyle.Both)
    ImageResource folder_generic_icon();
    
    /**
     * This path points at the logos folder rather than images, so moving either folder means
     * editing this path separately.
     */
    @Source("com/hp/ipg/vca/gdt/wizard/web/public/logos/hp_circle_logo_300dpi.png")
    @ImageResource.ImageOptions(repeatStyle = RepeatStyle.Both)
    ImageResource hp_logo();
        
    @Source("com/hp/ipg/vca/gdt/wizard/web/public/images/add-icon.png")
    @ImageResource.ImageOptions(repeatStyle = RepeatStyle.Both)
    ImageResource add_icon();

    @Source("com/hp/ipg/vca/gdt/wizard/web/public/images/refresh-icon.png")
    @ImageResource.ImageOptions(repeatStyle = RepeatStyle.Both)
    ImageResource refresh_icon();
    
    @Source("com/hp/ipg/vca/gdt/wizard/web/public/images/send-to-email-icon.png")
    @ImageResource.ImageOptions(repeatStyle = RepeatStyle.Both)
    ImageResource send_to_email_icon();

    @Source("com/hp/ipg/vca/gdt/wizard/web/public/images/send-to-folder-icon.png")
    @ImageResource.ImageOptions(repeatStyle = RepeatStyle.Both)
    ImageResource send_to_folder_icon();
    
    @Source("com/hp/ipg/vca/gdt/wizard/web/public/images/help-icon.png")
    @ImageResource.ImageOptions(repeatStyle = RepeatStyle.Both)
    ImageResource help_icon();
    
    /**
     * DEVICES
     */
    
    @Source("com/hp/ipg/vca/gdt/wizard/web/public/images/devices/7000n.png")
    @ImageResource.ImageOptions(repeatStyle = RepeatStyle.Both)
    ImageResource device_7000N();
    
    @Source("com/hp/ipg/vca/gdt/wizard/web/public/images/devices/9250C.png")
    @ImageResource.ImageOptions(repeatStyle = RepeatStyle.Both)
    ImageResource device_9250C();
    
    @Source("com/hp/ipg/vca/gdt/wizard/web/public/images/devices/CM60.png")
    @ImageResource.ImageOptions(repeatStyle = RepeatStyle.Both)
    ImageResource device_CM6030();
    
    @Source("com/hp/ipg/vca/gdt/wizard/web/public/images/devices/CM60.png")
    @ImageResource.ImageOptions(repeatStyle = RepeatStyle.Both)
    ImageResource device_CM6040();

    @Source("com/hp/ipg/vca/gdt/wizard/web/public/images/devices/CM60.png")
    @ImageResource.ImageOptions(repeatStyle = RepeatStyle.Both)
    ImageResource device_CM6049();
           
    @Source("com/hp/ipg/vca/gdt/wizard/web/public/images/devices/CM3530.png")
    @ImageResource.ImageOptions(repeatStyle = RepeatStyle.Both)
    ImageResource device_CM3530();
        
    @Source("com/hp/ipg/vca/gdt/wizard/web/public/images/devices/CM4730.png")
    @ImageResource.ImageOptions(repeatStyle = RepeatStyle.Both)
    ImageResource device_CM4730();
        
    /**
     * M30.png is shared by device_M3035 and device_M3027, so both show the same picture.
     */
    @Source("com/hp/ipg/vca/gdt/wizard/web/public/images/devices/M30.png")
    @ImageResource.ImageOptions(repeatStyle = RepeatStyle.Both)
    ImageResource device_M3035();
        
    @Source("com/hp/ipg/vca/gdt/wizard/web/public/images/devices/M30.png")
    @ImageResource.ImageOptions(repeatStyle = RepeatStyle.Both)
    ImageResource device_M3027();
            
    /**
     * M43.png is shared by device_M4345 and device_M4349.
     */
    @Source("com/hp/ipg/vca/gdt/wizard/web/public/images/devices/M43.png")
    @ImageResource.ImageOptions(repeatStyle = RepeatStyle.Both)
    ImageResource device_M4345();        
    
    @Source("com/hp/ipg/vca/gdt/wizard/web/public/images/devices/M43.png")
    @ImageResource.ImageOptions(repeatStyle = RepeatStyle.Both)
    ImageResource device_M4349();    
         
    /**
     * M50.png backs three methods: device_M5025, device_M5035 and device_M5039.
     */
    @Source("com/hp/ipg/vca/gdt/wizard/web/public/images/devices/M50.png")
    @ImageResource.ImageOptions(repeatStyle = RepeatStyle.Both)
    ImageResource device_M5025();
        
    @Source("com/hp/ipg/vca/gdt/wizard/web/public/images/devices/M50.png")
    @ImageResource.ImageOptions(repeatStyle = RepeatStyle.Both)
    ImageResource device_M5035();

    @Source("com/hp/ipg/vca/gdt/wizard/web/public/images/devices/M50.png")
    @ImageResource.ImageOptions(repeatStyle = RepeatStyle.Both)
    ImageResource device_M5039();
        
    /**
     * M90.png backs four methods in a row: device_M9050, device_M9059, device_M9040 and
     * device_M9049. A new name needs its own method even when it reuses a file, because lookup by
     * name finds only declared methods.
     */
    @Source("com/hp/ipg/vca/gdt/wizard/web/public/images/devices/M90.png")
    @ImageResource.ImageOptions(repeatStyle = RepeatStyle.Both)
    ImageResource device_M9050();
    
    @Source("com/hp/ipg/vca/gdt/wizard/web/public/images/devices/M90.png")
    @ImageResource.ImageOptions(repeatStyle = RepeatStyle.Both)
    ImageResource device_M9059();
            
    @Source("com/hp/ipg/vca/gdt/wizard/web/public/images/devices/M90.png")
    @ImageResource.ImageOptions(repeatStyle = RepeatStyle.Both)
    ImageResource device_M9040();
            
    @Source("com/hp/ipg/vca/gdt/wizard/web/public/images/devices/M90.png")
    @ImageResource.ImageOptions(repeatStyle = RepeatStyle.Both)
    ImageResource device_M9049();
                
    @Source("com/hp/ipg/vca/gdt/wizard/web/public/images/devices/CM4540.png")
    @ImageResource.ImageOptions(repeatStyle = RepeatStyle.Both)
    ImageResource device_CM4540();
            
    @Source("com/hp/ipg/vca/gdt/wizard/web/public/images/devices/8500.png")
    @ImageResource.ImageOptions(repeatStyle = RepeatStyle.Both)
    ImageResource device_8500();
        
    @Source("com/hp/ipg/vca/gdt/wizard/web/public/images/devices/M4555.png")
    @ImageResource.ImageOptions(repeatStyle = RepeatStyle.Both)
    ImageResource device_M4555();
    
    /**
     * A name with no method here makes the lookup return null, so callers that resolve names at
     * run time must handle that case themselves; this entry only supplies an image and is never
     * picked automatically.
     */
    @Source("com/hp/ipg/vca/gdt/wizard/web/public/images/devices/unknown-device.png")
    @ImageResource.ImageOptions(repeatStyle = RepeatStyle.Both)
    ImageResource device_unknown();
    
    /**
     * The caution, error and exit icons follow the same RepeatStyle.Both pattern as the rest; a
     * new image needs a new annotated method here, and the generated INSTANCE picks it up on the
     * next compile.
     */
    @Source("com/hp/ipg/vca/gdt/wizard/web/public/images/caution-icon.png")
    @ImageResource.ImageOptions(repeatStyle = RepeatStyle.Both)
    ImageResource caution_icon();

    @Source("com/hp/ipg/vca/gdt/wizard/web/public/images/error-icon.png")
    @ImageResource.ImageOptions(repeatStyle = RepeatStyle.Both)
    ImageResource error_icon();

    @Source("com/hp/ipg/vca/gdt/wizard/web/public/images/exit-icon.png")
    @ImageResource.ImageOptions(repeatStyle = RepeatStyle.Both)
    ImageResource exit_icon();
}
