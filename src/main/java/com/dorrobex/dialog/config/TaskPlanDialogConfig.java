package com.dorrobex.dialog.config;

import com.dorrobex.dialog3.DialogConfig2;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

/**
 * The checkbox dialog's settings: the task-plan dialog reads them as a DialogConfig2, which
 * parses every key it uses.
 */
public class TaskPlanDialogConfig extends DialogConfig2 {

	/**
	 * Adds no settings of its own; the superclass constructor reads the call's options.
	 */
	public TaskPlanDialogConfig(UZModuleContext moduleContext) {
		super(moduleContext);
	}
}
