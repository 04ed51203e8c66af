// Stand-in of the DBFlow library (com.raizlabs.android.dbflow), which is not served here: only what
// com.example.dbflow calls, done on Android's own SQLite.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.HashMap;
import java.util.Map;

/** Holds the app's databases, registered at app start, and finds each table's adapter. */
public final class FlowManager {

    private static final Map<String, DatabaseDefinition> databases = new HashMap<>();

    private static Context context;

    private FlowManager() {
    }

    public static synchronized void init(Context context, DatabaseDefinition... definitions) {
        FlowManager.context = context.getApplicationContext();
        databases.clear();
        for (DatabaseDefinition definition : definitions) {
            databases.put(definition.getDatabaseName(), definition);
        }
    }

    static Context getContext() {
        return context;
    }

    public static synchronized DatabaseDefinition getDatabase(String name) {
        DatabaseDefinition definition = databases.get(name);
        if (definition == null) {
            // DBFlow throws InvalidDBConfiguration instead.
            throw new IllegalStateException("Database " + name + " is not registered; call FlowManager.init first");
        }
        return definition;
    }

    public static synchronized <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        for (DatabaseDefinition definition : databases.values()) {
            ModelAdapter<T> adapter = definition.getModelAdapterForTable(table);
            if (adapter != null) {
                return adapter;
            }
        }
        // DBFlow throws InvalidDBConfiguration instead.
        throw new IllegalArgumentException(table.getName() + " is not a table of a registered database");
    }
}
