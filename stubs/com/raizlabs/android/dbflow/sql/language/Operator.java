// Stand-in of the DBFlow library (com.raizlabs.android.dbflow), which is not served here: only what
// com.example.dbflow calls, done on Android's own SQLite.
package com.raizlabs.android.dbflow.sql.language;

/** The condition "column equals value"; the value goes to the query as a parameter. */
public class Operator<T> {

    final String column;

    final T value;

    public Operator(String column, T value) {
        this.column = column;
        this.value = value;
    }
}
