// Stand-in for LiteOrm (com.litesuits.orm), not served by Maven Central: a small object store on
// android.database.sqlite. One SQLite database per instance, one table per entity class (the
// @Table name, else the simple class name). Each non-static field of a plain type (numbers,
// boolean, String) is a column: the @Column name, else the field name. The @PrimaryKey field is
// the table's key; with AUTO_INCREMENT, SQLite assigns it on insert when the field holds 0, and
// the new id is written back into the object. Only the calls the app makes are here.
package com.litesuits.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.enums.AssignType;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class LiteOrm {
    private final SQLiteOpenHelper helper;
    private final Map<Class<?>, EntityTable> tables = new HashMap<>();

    private LiteOrm(Context context, String dbName) {
        helper = new SQLiteOpenHelper(context.getApplicationContext(), dbName, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Tables are created on first use of each entity class.
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * Opens (or creates) the database file dbName in the app's database folder.
     */
    public static LiteOrm newSingleInstance(Context context, String dbName) {
        return new LiteOrm(context, dbName);
    }

    /**
     * Inserts the entity, replacing a row with the same key. Returns the row id, -1 on failure.
     */
    public synchronized long save(Object entity) {
        return insert(db(), entity);
    }

    public synchronized <T> int save(Collection<T> collection) {
        SQLiteDatabase db = db();
        int count = 0;
        db.beginTransaction();
        try {
            for (T entity : collection) {
                if (insert(db, entity) != -1) {
                    count++;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return count;
    }

    public <T> ArrayList<T> query(Class<T> clazz) {
        return query(new QueryBuilder<T>(clazz));
    }

    public synchronized <T> ArrayList<T> query(QueryBuilder<T> builder) {
        EntityTable table = table(builder.getQueryClass());
        Cursor cursor = db().query(table.name, null, builder.getWhere(), builder.getWhereArgs(),
                null, null, null, builder.getLimit());
        ArrayList<T> list = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                list.add(builder.getQueryClass().cast(table.read(cursor)));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Deletes every row of the class's table. Returns the number of rows deleted.
     */
    public synchronized <T> int deleteAll(Class<T> clazz) {
        EntityTable table = table(clazz);
        return db().delete(table.name, "1", null);
    }

    /**
     * Updates the row whose key equals the entity's key. Returns the number of rows changed.
     */
    public synchronized int update(Object entity, ConflictAlgorithm conflictAlgorithm) {
        int conflict = conflictAlgorithm == ConflictAlgorithm.Replace
                ? SQLiteDatabase.CONFLICT_REPLACE : SQLiteDatabase.CONFLICT_NONE;
        return update(db(), entity, conflict);
    }

    public synchronized <T> int update(Collection<T> collection) {
        SQLiteDatabase db = db();
        int count = 0;
        db.beginTransaction();
        try {
            for (T entity : collection) {
                count += update(db, entity, SQLiteDatabase.CONFLICT_NONE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return count;
    }

    /**
     * Closes the database file; the next call opens it again.
     */
    public synchronized void close() {
        helper.close();
    }

    private SQLiteDatabase db() {
        return helper.getWritableDatabase();
    }

    private long insert(SQLiteDatabase db, Object entity) {
        EntityTable table = table(entity.getClass());
        ContentValues values = table.values(entity);
        if (table.key != null && table.autoIncrement) {
            Object id = table.get(table.key, entity);
            if (id == null || ((Number) id).longValue() == 0) {
                values.remove(table.keyColumn);
            }
        }
        long rowId = db.insertWithOnConflict(table.name, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        if (rowId != -1 && table.key != null && table.autoIncrement) {
            table.set(table.key, entity, rowId);
        }
        return rowId;
    }

    private int update(SQLiteDatabase db, Object entity, int conflict) {
        EntityTable table = table(entity.getClass());
        ContentValues values = table.values(entity);
        values.remove(table.keyColumn);
        return db.updateWithOnConflict(table.name, values, "\"" + table.keyColumn + "\"=?",
                new String[]{String.valueOf(table.get(table.key, entity))}, conflict);
    }

    /**
     * The mapping of clazz, creating its table the first time it is used.
     */
    private EntityTable table(Class<?> clazz) {
        EntityTable table = tables.get(clazz);
        if (table == null) {
            table = new EntityTable(clazz);
            // The table is made once per class with CREATE TABLE IF NOT EXISTS, and onUpgrade is
            // empty, so a field added to an entity after its table exists gets no column here and
            // its values are lost; LiteOrm instead adds the new columns to the existing table.
            db().execSQL(table.createSql());
            tables.put(clazz, table);
        }
        return table;
    }

    /**
     * Reflection mapping of one entity class onto one table.
     */
    private static class EntityTable {
        final Class<?> clazz;
        final String name;
        final Map<String, Field> columns = new LinkedHashMap<>();
        Field key;
        String keyColumn;
        boolean autoIncrement;

        EntityTable(Class<?> clazz) {
            this.clazz = clazz;
            Table t = clazz.getAnnotation(Table.class);
            name = t != null ? t.value() : clazz.getSimpleName();
            for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    // Only fields whose type gets a SQL type here become columns; a field of any
                    // other type (for example Date, byte[] or a Serializable object) is silently
                    // left out and never saved or read back in this stub, while LiteOrm stores
                    // such fields too.
                    if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic() || sqlType(f.getType()) == null) {
                        continue;
                    }
                    f.setAccessible(true);
                    Column column = f.getAnnotation(Column.class);
                    String columnName = column != null ? column.value() : f.getName();
                    PrimaryKey pk = f.getAnnotation(PrimaryKey.class);
                    if (pk != null && key == null) {
                        key = f;
                        keyColumn = columnName;
                        autoIncrement = pk.value() == AssignType.AUTO_INCREMENT;
                    }
                    if (!columns.containsKey(columnName)) {
                        columns.put(columnName, f);
                    }
                }
            }
        }

        String createSql() {
            StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(name).append("\" (");
            boolean first = true;
            for (Map.Entry<String, Field> e : columns.entrySet()) {
                if (!first) {
                    sb.append(", ");
                }
                first = false;
                sb.append('"').append(e.getKey()).append("\" ").append(sqlType(e.getValue().getType()));
                if (e.getValue() == key) {
                    sb.append(" PRIMARY KEY");
                    if (autoIncrement) {
                        sb.append(" AUTOINCREMENT");
                    }
                }
            }
            return sb.append(")").toString();
        }

        ContentValues values(Object entity) {
            ContentValues values = new ContentValues();
            for (Map.Entry<String, Field> e : columns.entrySet()) {
                Object v = get(e.getValue(), entity);
                String column = e.getKey();
                if (v == null) {
                    values.putNull(column);
                } else if (v instanceof Boolean) {
                    values.put(column, ((Boolean) v) ? 1 : 0);
                } else if (v instanceof Float || v instanceof Double) {
                    values.put(column, ((Number) v).doubleValue());
                } else if (v instanceof Number) {
                    values.put(column, ((Number) v).longValue());
                } else {
                    values.put(column, v.toString());
                }
            }
            return values;
        }

        Object read(Cursor cursor) {
            Object entity = newInstance(clazz);
            for (Map.Entry<String, Field> e : columns.entrySet()) {
                int index = cursor.getColumnIndex(e.getKey());
                if (index < 0) {
                    continue;
                }
                Field f = e.getValue();
                Class<?> type = f.getType();
                if (cursor.isNull(index)) {
                    if (!type.isPrimitive()) {
                        set(f, entity, null);
                    }
                } else if (type == String.class) {
                    set(f, entity, cursor.getString(index));
                } else if (type == boolean.class || type == Boolean.class) {
                    set(f, entity, cursor.getLong(index) != 0);
                } else if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
                    set(f, entity, cursor.getDouble(index));
                } else {
                    set(f, entity, cursor.getLong(index));
                }
            }
            return entity;
        }

        Object get(Field f, Object entity) {
            try {
                return f.get(entity);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }

        /**
         * Sets f, narrowing a Long or Double read from SQLite to the field's own type.
         */
        void set(Field f, Object entity, Object value) {
            Class<?> type = f.getType();
            if (value instanceof Number) {
                Number n = (Number) value;
                if (type == int.class || type == Integer.class) {
                    value = n.intValue();
                } else if (type == long.class || type == Long.class) {
                    value = n.longValue();
                } else if (type == short.class || type == Short.class) {
                    value = n.shortValue();
                } else if (type == byte.class || type == Byte.class) {
                    value = n.byteValue();
                } else if (type == float.class || type == Float.class) {
                    value = n.floatValue();
                } else if (type == double.class || type == Double.class) {
                    value = n.doubleValue();
                }
            }
            try {
                f.set(entity, value);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }

        static String sqlType(Class<?> type) {
            if (type == String.class) {
                return "TEXT";
            }
            if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
                return "REAL";
            }
            if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                    || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                    || type == boolean.class || type == Boolean.class) {
                return "INTEGER";
            }
            return null;
        }

        /**
         * Entities need no no-argument constructor: without one, like LiteOrm, a declared
         * constructor is called with default values (0, false, null); the fields are set after.
         */
        static Object newInstance(Class<?> clazz) {
            try {
                Constructor<?> constructor = clazz.getDeclaredConstructors()[0];
                for (Constructor<?> c : clazz.getDeclaredConstructors()) {
                    if (c.getParameterTypes().length == 0) {
                        constructor = c;
                    }
                }
                constructor.setAccessible(true);
                Class<?>[] types = constructor.getParameterTypes();
                Object[] args = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    args[i] = types[i].isPrimitive() ? Array.get(Array.newInstance(types[i], 1), 0) : null;
                }
                return constructor.newInstance(args);
            } catch (Exception e) {
                throw new RuntimeException("cannot create " + clazz.getName(), e);
            }
        }
    }
}
