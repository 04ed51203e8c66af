package com.uzmap.pkg.uzcore.json;

import com.uzmap.pkg.uzcore.uzmodule.ModuleContext;

/**
 * Read-only view of a JSON array option; JsonArrayBundle is the null-tolerant implementation.
 */
public interface JsonBundle {

    /**
     * Valid indexes run from 0 to size() - 1.
     */
    int size();

    long getLong(int index);

    String getStringOrDefault(int index, String defaultValue);

    String getString(int index);

    ModuleContext getObject(int index);
}
