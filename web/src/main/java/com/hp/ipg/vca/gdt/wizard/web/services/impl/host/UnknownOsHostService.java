package com.hp.ipg.vca.gdt.wizard.web.services.impl.host;

/**
 * This class handles all operations for the unknown or unsupported operating systems.
 * 
 */
public class UnknownOsHostService extends AbstractHostService
{

}
