package com.hp.ipg.vca.gdt.wizard.web.services.impl.host;

/**
 * Uses every host query from AbstractHostService unchanged, adding no members.
 */
public class MacOsXHostService extends AbstractHostService
{

}
