package com.hp.ipg.vca.gdt.wizard.web.client;

/**
 * Interface for an MVP model.
 */
public interface IGdtModel 
{

}
