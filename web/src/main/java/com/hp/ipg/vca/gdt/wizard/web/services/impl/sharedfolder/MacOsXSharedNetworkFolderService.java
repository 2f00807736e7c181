/*
 * macOS variant: passes the resource bundle service to AbstractSharedNetworkFolderService and
 * inherits every operation unchanged.
 */
package com.hp.ipg.vca.gdt.wizard.web.services.impl.sharedfolder;

import com.hp.ipg.vca.gdt.wizard.web.services.interf.IResourceBundleService;

final class MacOsXSharedNetworkFolderService extends AbstractSharedNetworkFolderService
{
    protected MacOsXSharedNetworkFolderService(IResourceBundleService resourceBundleService)
    {
        super(resourceBundleService);
    }

}
