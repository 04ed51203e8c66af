package com.uzmap.pkg.uzcore.frame;

/**
 * Joins the page host and page event roles in one type.
 */
public interface FullPageHost
		extends PageHost, PageEventListener {
	
}
