/*
 * Builds a parameterised WHERE clause: b starts it with one condition and and appends more, each
 * turning into a quoted column, the operator and a ? placeholder whose value goes to the argument
 * list.
 */
package com.brirolor.db.utils.quary;

import java.util.ArrayList;
import java.util.List;

/**
 * A WHERE clause built from column, operator and value; the values are bound as parameters.
 */
public class Where {
    private final StringBuilder mClause = new StringBuilder();
    private final List<String> mArgs = new ArrayList<>();

    private Where(String column, String op, Object value) {
        append(column, op, value);
    }

    public static Where b(String column, String op, Object value) {
        return new Where(column, op, value);
    }

    public Where and(String column, String op, Object value) {
        mClause.append(" AND ");
        append(column, op, value);
        return this;
    }

    private void append(String column, String op, Object value) {
        // E.g. b("uid","=",5).and("start_time",">",0) gives "uid" = ? AND "start_time" > ? with
        // args ["5","0"]; a null value becomes the text "null".
        mClause.append('"').append(column.replace("\"", "")).append("\" ").append(op).append(" ?");
        mArgs.add(String.valueOf(value));
    }

    public String getClause() {
        return mClause.toString();
    }

    public String[] getArgs() {
        return mArgs.toArray(new String[0]);
    }
}
