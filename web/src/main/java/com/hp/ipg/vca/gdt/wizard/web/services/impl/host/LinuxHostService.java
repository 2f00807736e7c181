/*
 * Takes every host query from AbstractHostService unchanged, adding only a logger named after its
 * runtime class.
 */
package com.hp.ipg.vca.gdt.wizard.web.services.impl.host;

import com.hp.ipg.vca.gdt.wizard.web.services.interf.IHostService;

import org.apache.log4j.Logger;

public class LinuxHostService extends AbstractHostService implements IHostService
{
    Logger _log = Logger.getLogger(this.getClass());
}
