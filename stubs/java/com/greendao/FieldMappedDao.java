// Stand-in for the greenDAO code the maker generates (package com.greendao): the read/bind code, mapping an entity's fields to columns by its Properties.
package com.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.lang.reflect.Field;

public abstract class FieldMappedDao<T> extends AbstractDao<T, Long> {
    private final Class<T> type;

    FieldMappedDao(DaoConfig config, Class<T> type) {
        super(config);
        this.type = type;
    }

    /** Creates the table when the database lacks it; the first property is the key column. */
    public void createTable() {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"" + getTablename() + "\" (");
        for (Property property : getProperties()) {
            String column = property.type == String.class ? "TEXT" : "INTEGER";
            sql.append(property.ordinal == 0 ? "" : ",").append('"').append(property.columnName).append("\" ")
                    .append(column).append(property.primaryKey ? " PRIMARY KEY AUTOINCREMENT" : "");
        }
        getDatabase().execSQL(sql.append(')').toString());
    }

    /**
     * Each column's field is looked up by reflection on the Property's name, so entity fields must
     * be public; generated greenDAO code calls getters and setters instead.
     */
    private Field field(Property property) {
        try {
            return type.getField(property.name);
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
    }

    private Object get(T entity, Property property) {
        try {
            return field(property).get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private void set(T entity, Property property, Object value) {
        try {
            field(property).set(entity, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected T readEntity(Cursor cursor, int offset) {
        try {
            T entity = type.newInstance();
            readEntity(cursor, entity, offset);
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void readEntity(Cursor cursor, T entity, int offset) {
        for (Property property : getProperties()) {
            int column = offset + property.ordinal;
            Class<?> t = field(property).getType();
            if (cursor.isNull(column)) {
                if (!t.isPrimitive()) set(entity, property, null);
            } else if (t == String.class) {
                set(entity, property, cursor.getString(column));
            } else if (t == Long.class || t == long.class) {
                set(entity, property, cursor.getLong(column));
            } else {
                set(entity, property, cursor.getInt(column));
            }
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, T entity) {
        stmt.clearBindings();
        for (Property property : getProperties()) {
            Object value = get(entity, property);
            if (value instanceof String) {
                stmt.bindString(property.ordinal + 1, (String) value);
            } else if (value != null) {
                stmt.bindLong(property.ordinal + 1, ((Number) value).longValue());
            }
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, T entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected Long updateKeyAfterInsert(T entity, long rowId) {
        set(entity, getPkProperty(), rowId);
        return rowId;
    }

    @Override
    protected Long getKey(T entity) {
        return entity == null ? null : (Long) get(entity, getPkProperty());
    }

    @Override
    protected boolean hasKey(T entity) {
        return getKey(entity) != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
