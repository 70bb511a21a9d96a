/*
 * Reflection-based table mapping over one SQLite file: onCreate builds a table per class in TABLES
 * from its non-static fields, insert writes an object's fields as a row, and Query reads rows back
 * into new instances. The instance is a process-wide singleton, so init must run once before get,
 * insert or quary.
 */
package com.brirolor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brirolor.db.utils.quary.Where;
import com.brirolor.smartentry.entity.CallRecord;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's local database (call records). Each stored class is a table of the same name whose
 * columns are its fields; {@link #init} must run once with a Context before {@link #get}.
 */
public class SQLiteBasics extends SQLiteOpenHelper {
    /**
     * A single database file holds every table listed in TABLES.
     */
    private static final String DB_NAME = "brirolor.db";
    /**
     * Adding a class here creates its table only when the database file is first created, because
     * onCreate does not run again for an existing file.
     */
    private static final Class<?>[] TABLES = {CallRecord.class};
    private static SQLiteBasics instance;

    private SQLiteBasics(Context context) {
        // Schema version 1; onUpgrade does nothing, so schema changes need a version bump plus
        // upgrade code.
        super(context, DB_NAME, null, 1);
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            // The application context is kept so the long-lived singleton does not hold on to the
            // caller's Activity.
            instance = new SQLiteBasics(context.getApplicationContext());
        }
    }

    public static SQLiteBasics get() {
        if (instance == null) {
            throw new IllegalStateException("SQLiteBasics.init(context) has not run");
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Each table gets an autoincrement _id plus one quoted column per field, e.g. CallRecord
        // gives "uid" TEXT, "start_time" INTEGER, "isAnswer" TEXT.
        for (Class<?> table : TABLES) {
            StringBuilder sql = new StringBuilder("CREATE TABLE ").append(table.getSimpleName())
                    .append(" (_id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : columns(table)) {
                // Only int and long map to INTEGER; every other type, boolean included, becomes
                // TEXT.
                boolean number = field.getType() == int.class || field.getType() == long.class;
                sql.append(", \"").append(field.getName()).append(number ? "\" INTEGER" : "\" TEXT");
            }
            db.execSQL(sql.append(')').toString());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns the new row id, or -1 when SQLite rejects the insert.
     */
    public long insert(Object row) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(row.getClass())) {
                Object value = field.get(row);
                // Null fields are left out, so their columns stay NULL and read back as the
                // field's default.
                if (value != null) {
                    // Every value is put as text; the INTEGER affinity of the numeric columns
                    // stores numeric strings as integers again.
                    values.put(field.getName(), String.valueOf(value));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return getWritableDatabase().insert(row.getClass().getSimpleName(), null, values);
    }

    public <T> Query<T> quary(Class<T> table) {
        return new Query<>(table);
    }

    /**
     * Declared fields only, so inherited fields are not columns; setAccessible lets the private
     * fields be read and written.
     */
    private static List<Field> columns(Class<?> table) {
        List<Field> fields = new ArrayList<>();
        for (Field field : table.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /** A query on one table: where, order, then {@link #quaryList}. */
    public class Query<T> {
        private final Class<T> mTable;
        private Where mWhere;
        private String mOrderBy;

        Query(Class<T> table) {
            mTable = table;
        }

        public Query<T> where(Where where) {
            mWhere = where;
            return this;
        }

        /** @param desc true: newest (largest) first */
        public Query<T> orderBy(String column, boolean desc) {
            // Double quotes are stripped so the name cannot close the quoted identifier, e.g.
            // ("start_time", true) gives "start_time" DESC.
            mOrderBy = "\"" + column.replace("\"", "") + (desc ? "\" DESC" : "\" ASC");
            return this;
        }

        public List<T> quaryList() {
            List<T> list = new ArrayList<>();
            // A null column list selects all columns; without where or orderBy every row is
            // returned in SQLite's own order.
            Cursor cursor = getReadableDatabase().query(mTable.getSimpleName(), null,
                    mWhere == null ? null : mWhere.getClause(), mWhere == null ? null : mWhere.getArgs(),
                    null, null, mOrderBy);
            try {
                while (cursor.moveToNext()) {
                    // Needs an accessible no-argument constructor on the table class.
                    T row = mTable.newInstance();
                    for (Field field : columns(mTable)) {
                        int index = cursor.getColumnIndex(field.getName());
                        // Columns missing from the result or holding NULL are skipped, so the
                        // field keeps its default.
                        if (index < 0 || cursor.isNull(index)) {
                            continue;
                        }
                        if (field.getType() == int.class) {
                            field.setInt(row, cursor.getInt(index));
                        } else if (field.getType() == long.class) {
                            field.setLong(row, cursor.getLong(index));
                        } else {
                            field.set(row, cursor.getString(index));
                        }
                    }
                    list.add(row);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            } finally {
                // The cursor is closed even when reflection fails.
                cursor.close();
            }
            return list;
        }
    }
}
