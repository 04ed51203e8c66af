package com.uzmap.pkg.base.util;

/**
 * Where a page's script callbacks are run.
 */
public interface ScriptBridge {
}
