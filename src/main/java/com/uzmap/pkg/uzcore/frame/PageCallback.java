/*
 * The page-side refresh and input contract: loading refresh options from a module context,
 * starting and stopping a refresh, and touch and action dispatch.
 */
package com.uzmap.pkg.uzcore.frame;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzcore.uzmodule.context.ModuleAction;

public interface PageCallback {
	void load(UZModuleContext uzModuleContext, boolean show);
	void startRefreshing();
	void stopRefreshing();
	public void setTouchEnabled(boolean enabled);
	void dispatchAction(ModuleAction action, boolean b);
}
