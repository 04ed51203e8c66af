package com.uzmap.pkg.uzcore.uzmodule.context;

/**
 * A module attached to a page.
 */
public class ModuleEntry {
}
