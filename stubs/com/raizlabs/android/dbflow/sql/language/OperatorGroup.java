// Stand-in of the DBFlow library (com.raizlabs.android.dbflow), which is not served here: only what
// com.example.dbflow calls, done on Android's own SQLite.
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

/** Conditions joined by AND, written with a "?" for each value. */
public class OperatorGroup {

    private final StringBuilder query = new StringBuilder();

    private final List<String> args = new ArrayList<>();

    public static OperatorGroup clause() {
        return new OperatorGroup();
    }

    public OperatorGroup and(Operator<?> operator) {
        if (query.length() > 0) {
            query.append(" AND ");
        }
        query.append(operator.column).append("=?");
        args.add(String.valueOf(operator.value));
        return this;
    }

    String getQuery() {
        return query.toString();
    }

    String[] getArgs() {
        return args.toArray(new String[0]);
    }
}
