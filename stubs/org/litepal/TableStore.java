/* Stand-in for LitePal (an outside library that no registry serves here): keeps each model class in a table of
 * one SQLite database ("litepal.db" of the context LitePal.initialize was given), named after the class, one
 * column for each field of a plain type, made on first use. */
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.annotation.Column;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TableStore {
    private static final Map<Class<?>, TableStore> TABLES = new HashMap<>();
    private static SQLiteDatabase database;

    private final Class<?> modelClass;
    private final String name;
    private final List<Field> fields = new ArrayList<>();

    private TableStore(Class<?> modelClass) {
        this.modelClass = modelClass;
        this.name = modelClass.getSimpleName().toLowerCase();
        for (Field field : modelClass.getDeclaredFields()) {
            Column column = field.getAnnotation(Column.class);
            int modifiers = field.getModifiers();
            if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || sqlType(field.getType()) == null
                    || (column != null && column.ignore())) {
                continue;
            }
            field.setAccessible(true);
            fields.add(field);
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name)
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : fields) {
            Column column = field.getAnnotation(Column.class);
            sql.append(", ").append(field.getName().toLowerCase()).append(' ').append(sqlType(field.getType()));
            if (column != null && column.unique()) {
                sql.append(" UNIQUE");
            }
            if (column != null && !column.nullable()) {
                sql.append(" NOT NULL");
            }
        }
        // CREATE TABLE IF NOT EXISTS never alters a table that already exists, so a field added to
        // a model later gets no column; LitePal instead builds its tables from the litepal.xml
        // mapping and adds columns when that file's version number rises.
        db().execSQL(sql.append(')').toString());
    }

    public static synchronized TableStore of(Class<?> modelClass) {
        TableStore table = TABLES.get(modelClass);
        if (table == null) {
            table = new TableStore(modelClass);
            TABLES.put(modelClass, table);
        }
        return table;
    }

    private static synchronized SQLiteDatabase db() {
        if (database == null) {
            Context context = LitePalApplication.getContext();
            // The file name is fixed here, while LitePal takes the database name from the dbname
            // entry of litepal.xml.
            database = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("litepal.db"), null);
        }
        return database;
    }

    /**
     * Only these types get a column, so java.util.Date, char and byte fields and references to
     * other models are skipped; LitePal stores dates as numbers, keeps char and byte fields, and
     * maps model references to foreign keys.
     */
    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        return null;
    }

    private static String selection(String[] conditions) {
        return conditions == null || conditions.length == 0 || conditions[0].isEmpty() ? null : conditions[0];
    }

    private static String[] arguments(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    /**
     * The model's fields as column values; with onlyChanged, only those that differ from a new model's.
     */
    public ContentValues values(Object model, boolean onlyChanged) {
        Object fresh = onlyChanged ? newModel() : null;
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields) {
                Object value = field.get(model);
                if (onlyChanged && (value == null || value.equals(fresh == null ? null : field.get(fresh)))) {
                    continue;
                }
                String column = field.getName().toLowerCase();
                if (value == null) {
                    values.putNull(column);
                } else if (value instanceof Boolean) {
                    values.put(column, (Boolean) value ? 1 : 0);
                } else if (value instanceof Number) {
                    if (value instanceof Float || value instanceof Double) {
                        values.put(column, ((Number) value).doubleValue());
                    } else {
                        values.put(column, ((Number) value).longValue());
                    }
                } else {
                    values.put(column, value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    public long insert(ContentValues values) {
        return db().insert(name, null, values);
    }

    public int update(ContentValues values, String[] conditions) {
        if (values.size() == 0) {
            return 0;
        }
        return db().update(name, values, selection(conditions), arguments(conditions));
    }

    public int count(String[] conditions) {
        try (Cursor cursor = db().query(name, new String[] {"id"}, selection(conditions), arguments(conditions),
                null, null, null)) {
            return cursor.getCount();
        }
    }

    public int delete(String[] conditions) {
        return delete(name, conditions);
    }

    public static int delete(String tableName, String[] conditions) {
        return db().delete(tableName, selection(conditions), arguments(conditions));
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> find(String[] conditions, String orderBy) {
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = db().query(name, null, selection(conditions), arguments(conditions), null, null,
                orderBy)) {
            while (cursor.moveToNext()) {
                Object model = newModel();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName().toLowerCase());
                    if (index < 0 || cursor.isNull(index)) {
                        continue;
                    }
                    Class<?> type = field.getType();
                    if (type == String.class) {
                        field.set(model, cursor.getString(index));
                    } else if (type == int.class || type == Integer.class) {
                        field.set(model, cursor.getInt(index));
                    } else if (type == long.class || type == Long.class) {
                        field.set(model, cursor.getLong(index));
                    } else if (type == short.class || type == Short.class) {
                        field.set(model, cursor.getShort(index));
                    } else if (type == boolean.class || type == Boolean.class) {
                        field.set(model, cursor.getInt(index) != 0);
                    } else if (type == float.class || type == Float.class) {
                        field.set(model, cursor.getFloat(index));
                    } else {
                        field.set(model, cursor.getDouble(index));
                    }
                }
                rows.add((T) model);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }

    private Object newModel() {
        try {
            Constructor<?> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("a model needs a constructor without arguments: " + modelClass, e);
        }
    }
}
