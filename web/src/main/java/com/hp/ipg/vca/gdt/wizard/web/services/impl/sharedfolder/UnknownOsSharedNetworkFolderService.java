/*
 * Fallback chosen when os.name matches no known system; it passes the resource bundle service to
 * AbstractSharedNetworkFolderService and inherits every operation unchanged.
 */
package com.hp.ipg.vca.gdt.wizard.web.services.impl.sharedfolder;

import com.hp.ipg.vca.gdt.wizard.web.services.interf.IResourceBundleService;

final class UnknownOsSharedNetworkFolderService extends AbstractSharedNetworkFolderService
{
    protected UnknownOsSharedNetworkFolderService(IResourceBundleService resourceBundleService)
    {
        super(resourceBundleService);
    }

}
