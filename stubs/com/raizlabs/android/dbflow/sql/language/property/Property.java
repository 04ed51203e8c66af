// Stand-in of the DBFlow library (com.raizlabs.android.dbflow), which is not served here: only what
// com.example.dbflow calls, done on Android's own SQLite.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Operator;

/** A column of the given table, from which conditions on it are made. */
public class Property<T> implements IProperty {

    private final String columnName;

    public Property(Class<?> table, String columnName) {
        this.columnName = columnName;
    }

    public Operator<T> eq(T value) {
        return new Operator<>(QueryBuilder.quoteIfNeeded(columnName), value);
    }
}
