/*
 * Maps Vaccination objects to the eight-column VACCINATION table for greenDAO, and gives each
 * entity it attaches the DaoSession the DAO was built with. Properties ordinals fix each column's
 * place in createTable, its bind index (ordinal+1) and its cursor column (offset+ordinal), so any
 * change must touch all three. Nullable fields are left unbound when null and read back as null.
 * The one exception is type, a primitive int in a NOT NULL column, which is always bound and read
 * without a null check.
 */
package com.ixnonia.pfizer.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "VACCINATION".
*/
public class VaccinationDao extends AbstractDao<Vaccination, Long> {

    public static final String TABLENAME = "VACCINATION";

    /**
     * Properties of entity Vaccination.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Months = new Property(1, Float.class, "months", false, "MONTHS");
        public final static Property MonthsDescribe = new Property(2, String.class, "monthsDescribe", false, "MONTHS_DESCRIBE");
        public final static Property Type = new Property(3, int.class, "type", false, "TYPE");
        public final static Property Vaccine1Id = new Property(4, Long.class, "vaccine1Id", false, "VACCINE1_ID");
        public final static Property Vaccine2Id = new Property(5, Long.class, "vaccine2Id", false, "VACCINE2_ID");
        public final static Property AppointmentId = new Property(6, Long.class, "appointmentId", false, "APPOINTMENT_ID");
        public final static Property Check = new Property(7, String.class, "check", false, "CHECK");
    }

    /**
     * Kept so that attachEntity can pass it to each entity.
     */
    private DaoSession daoSession;

    public VaccinationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is instead of raising an SQL
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CHECK is an SQL keyword, and the single-quoted names make the CHECK column a plain
        // identifier.
        db.execSQL("CREATE TABLE " + constraint + "'VACCINATION' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'MONTHS' REAL," + // 1: months
                "'MONTHS_DESCRIBE' TEXT," + // 2: monthsDescribe
                "'TYPE' INTEGER NOT NULL ," + // 3: type
                "'VACCINE1_ID' INTEGER," + // 4: vaccine1Id
                "'VACCINE2_ID' INTEGER," + // 5: vaccine2Id
                "'APPOINTMENT_ID' INTEGER," + // 6: appointmentId
                "'CHECK' TEXT);"); // 7: check
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'VACCINATION'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Vaccination entity) {
        // The statement is reused between entities; clearing first makes each null field below
        // bind as NULL rather than as the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Float months = entity.getMonths();
        if (months != null) {
            // The Float is widened to a double for the REAL column, and getFloat narrows it back
            // on read.
            stmt.bindDouble(2, months);
        }
 
        String monthsDescribe = entity.getMonthsDescribe();
        if (monthsDescribe != null) {
            stmt.bindString(3, monthsDescribe);
        }
        // type is an int property (int.class), so there is always a value to bind for the NOT NULL
        // TYPE column; 0 is stored as 0, not as NULL.
        stmt.bindLong(4, entity.getType());
 
        Long vaccine1Id = entity.getVaccine1Id();
        if (vaccine1Id != null) {
            stmt.bindLong(5, vaccine1Id);
        }
 
        Long vaccine2Id = entity.getVaccine2Id();
        if (vaccine2Id != null) {
            stmt.bindLong(6, vaccine2Id);
        }
 
        Long appointmentId = entity.getAppointmentId();
        if (appointmentId != null) {
            // Position 7 is ordinal 6, APPOINTMENT_ID; each bind index is one above the ordinal
            // listed in Properties.
            stmt.bindLong(7, appointmentId);
        }
 
        String check = entity.getCheck();
        if (check != null) {
            stmt.bindString(8, check);
        }
    }

    /** @inheritdoc */
    @Override
    protected void attachEntity(Vaccination entity) {
        // AbstractDao calls this for each entity it attaches; after the base work, the entity
        // receives this DAO's session through __setDaoSession.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key comes from the first column, the one mapped to id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Vaccination readEntity(Cursor cursor, int offset) {
        // The entity is built in a single constructor call, so the argument order must follow the
        // constructor's parameters, which match the ordinals.
        Vaccination entity = new Vaccination( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getFloat(offset + 1), // months
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // monthsDescribe
            cursor.getInt(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // vaccine1Id
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // vaccine2Id
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // appointmentId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // check
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Vaccination entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMonths(cursor.isNull(offset + 1) ? null : cursor.getFloat(offset + 1));
        entity.setMonthsDescribe(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // There is no isNull check because the column is NOT NULL, so getInt always reads a stored
        // value.
        entity.setType(cursor.getInt(offset + 3));
        entity.setVaccine1Id(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setVaccine2Id(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setAppointmentId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setCheck(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Vaccination entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY, so the row id SQLite returns for the insert is the new
        // key, and it is written back into the entity.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Vaccination entity) {
        // A null entity gives a null key rather than an exception.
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
