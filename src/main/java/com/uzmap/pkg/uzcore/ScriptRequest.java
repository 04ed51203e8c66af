package com.uzmap.pkg.uzcore;

/**
 * What a page runs its scripts with; JsEngineHost is the one a JsFrame keeps.
 */
public interface ScriptRequest {
}
