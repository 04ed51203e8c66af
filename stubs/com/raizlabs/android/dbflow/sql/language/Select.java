// Stand-in of the DBFlow library (com.raizlabs.android.dbflow), which is not served here: only what
// com.example.dbflow calls, done on Android's own SQLite.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/** "SELECT columns FROM table WHERE conditions", the condition values bound as parameters. */
public class Select {

    private final String columns;

    private String table;

    private OperatorGroup where;

    public Select(String columns) {
        this.columns = columns;
    }

    public Select from(Class<?> table) {
        this.table = FlowManager.getModelAdapter(table).getTableName();
        return this;
    }

    public Select where(OperatorGroup where) {
        this.where = where;
        return this;
    }

    public FlowCursor query(DatabaseWrapper wrapper) {
        // Without where() this stub throws; DBFlow then queries the whole table.
        return wrapper.rawQuery("SELECT " + columns + " FROM " + table + " WHERE " + where.getQuery(), where.getArgs());
    }

    /** For a count: whether it is above zero. */
    public boolean hasData(DatabaseWrapper wrapper) {
        try (FlowCursor cursor = query(wrapper)) {
            return cursor.moveToFirst() && cursor.getLong(0) > 0;
        }
    }
}
