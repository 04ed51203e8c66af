/*
 * Contract for dialog option holders: the parsed settings map and the originating module context.
 */
package com.dorrobex.dialog3;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.HashMap;

public interface DialogConfig {
	public HashMap<String, Object> getValues();
	public UZModuleContext getContext();
}
