/*
 * Maps Child objects to rows of the CHILD table for greenDAO. Each Properties entry fixes a
 * field's ordinal, and that ordinal is used in three places: the column's position in createTable,
 * the bind index ordinal+1 in bindValues, and the cursor column offset+ordinal in readEntity. A
 * column added, removed or reordered must therefore change all three together. Null fields are
 * left unbound and read back as null, and dates travel as epoch milliseconds. An id left null is
 * assigned by SQLite on insert and copied back into the entity.
 */
package com.ixnonia.pfizer.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "CHILD".
*/
public class ChildDao extends AbstractDao<Child, Long> {

    public static final String TABLENAME = "CHILD";

    /**
     * Properties of entity Child.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only Id carries the primary-key flag (true), and it maps to the column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Sex = new Property(2, String.class, "sex", false, "SEX");
        public final static Property BirthDate = new Property(3, java.util.Date.class, "birthDate", false, "BIRTH_DATE");
        public final static Property Enable = new Property(4, Integer.class, "enable", false, "ENABLE");
        public final static Property Pic = new Property(5, String.class, "pic", false, "PIC");
        public final static Property Check_status = new Property(6, String.class, "check_status", false, "CHECK_STATUS");
        public final static Property BirthId = new Property(7, String.class, "birthId", false, "BIRTH_ID");
        public final static Property Area = new Property(8, String.class, "area", false, "AREA");
        public final static Property Station = new Property(9, String.class, "station", false, "STATION");
    }

    public ChildDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, creating over an existing table does nothing instead of raising
        // an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'CHILD' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'NAME' TEXT," + // 1: name
                "'SEX' TEXT," + // 2: sex
                "'BIRTH_DATE' INTEGER," + // 3: birthDate
                "'ENABLE' INTEGER," + // 4: enable
                "'PIC' TEXT," + // 5: pic
                "'CHECK_STATUS' TEXT," + // 6: check_status
                "'BIRTH_ID' TEXT," + // 7: birthId
                "'AREA' TEXT," + // 8: area
                "'STATION' TEXT);"); // 9: station
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CHILD'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Child entity) {
        // The statement is reused between entities, so values bound for an earlier entity must be
        // cleared; otherwise a null field here would keep the old value instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind positions are 1-based, so ordinal 0 binds at 1, and so on up to station at 10.
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(3, sex);
        }
 
        java.util.Date birthDate = entity.getBirthDate();
        if (birthDate != null) {
            // A birth date is stored as its milliseconds since the epoch, and readEntity rebuilds
            // the Date from that same number.
            stmt.bindLong(4, birthDate.getTime());
        }
 
        Integer enable = entity.getEnable();
        if (enable != null) {
            stmt.bindLong(5, enable);
        }
 
        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(6, pic);
        }
 
        String check_status = entity.getCheck_status();
        if (check_status != null) {
            stmt.bindString(7, check_status);
        }
 
        String birthId = entity.getBirthId();
        if (birthId != null) {
            stmt.bindString(8, birthId);
        }
 
        String area = entity.getArea();
        if (area != null) {
            stmt.bindString(9, area);
        }
 
        String station = entity.getStation();
        if (station != null) {
            stmt.bindString(10, station);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read from the first column at offset, the same column that readEntity reads
        // into id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Child readEntity(Cursor cursor, int offset) {
        Child entity = new Child();
        // Fills a new Child through its setters, so both readEntity forms share one column
        // mapping.
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Child entity, int offset) {
        // offset lets a cursor carry these ten columns after other ones; column offset+n holds the
        // property with ordinal n.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSex(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // isNull is checked first so that a NULL column stays null instead of being read as a
        // number.
        entity.setBirthDate(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setEnable(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setPic(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCheck_status(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBirthId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setArea(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStation(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Child entity, long rowId) {
        // SQLite uses the row id as the value of an INTEGER PRIMARY KEY column, so this row id is
        // the new _id, and it is copied into the entity.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Child entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
