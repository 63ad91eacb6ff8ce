/*
 * Maps Vaccine to the SQLite table VACCINE through greenDAO's AbstractDao. The static createTable
 * and dropTable manage the schema, bindValues writes an entity's six fields into an insert or
 * update statement, and readKey and the two readEntity methods read them back from a cursor row.
 * Column positions must agree in three places: the Properties ordinals, the bind indexes (ordinal
 * plus one, since SQLite parameters start at 1) and the cursor offsets. The session given to the
 * constructor is handed to each entity the base class attaches, so that Vaccine.refresh works.
 */
package com.ixnonia.pfizer.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "VACCINE".
*/
public class VaccineDao extends AbstractDao<Vaccine, Long> {

    public static final String TABLENAME = "VACCINE";

    /**
     * Properties of entity Vaccine.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, marked by true and stored in the _id column; the other
         * five are plain TEXT columns, in the order of Vaccine's constructor.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Brief = new Property(2, String.class, "brief", false, "BRIEF");
        public final static Property Precautions = new Property(3, String.class, "precautions", false, "PRECAUTIONS");
        public final static Property Consent = new Property(4, String.class, "consent", false, "CONSENT");
        public final static Property Reactions = new Property(5, String.class, "reactions", false, "REACTIONS");
    }

    private DaoSession daoSession;

    public VaccineDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS 'VACCINE' (...),
        // so running it on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is declared INTEGER PRIMARY KEY, so SQLite uses it as the row id and fills it on
        // insert when no value is bound.
        db.execSQL("CREATE TABLE " + constraint + "'VACCINE' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'NAME' TEXT," + // 1: name
                "'BRIEF' TEXT," + // 2: brief
                "'PRECAUTIONS' TEXT," + // 3: precautions
                "'CONSENT' TEXT," + // 4: consent
                "'REACTIONS' TEXT);"); // 5: reactions
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'VACCINE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Vaccine entity) {
        // The statement is reused, and a null field is simply left unbound; clearing first is what
        // makes that field NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Leaving the id unbound for a new entity lets SQLite choose the row id, which
            // updateKeyAfterInsert then copies back onto the entity.
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String brief = entity.getBrief();
        if (brief != null) {
            stmt.bindString(3, brief);
        }
 
        String precautions = entity.getPrecautions();
        if (precautions != null) {
            stmt.bindString(4, precautions);
        }
 
        String consent = entity.getConsent();
        if (consent != null) {
            stmt.bindString(5, consent);
        }
 
        String reactions = entity.getReactions();
        if (reactions != null) {
            stmt.bindString(6, reactions);
        }
    }

    /** @inheritdoc */
    @Override
    protected void attachEntity(Vaccine entity) {
        // Once the base class has registered the entity, it gets the session so that its refresh
        // can reach this DAO.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the key sits at offset
        // + 0; a NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Vaccine readEntity(Cursor cursor, int offset) {
        // Builds a new entity from one cursor row. Each column index is offset plus the Properties
        // ordinal; for example, with offset 3 the name is read from column 4. NULL columns become
        // null fields.
        Vaccine entity = new Vaccine( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // brief
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // precautions
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // consent
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // reactions
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Vaccine entity, int offset) {
        // Same mapping as the other readEntity, but it overwrites the fields of an existing
        // instance, as refresh needs.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBrief(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPrecautions(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setConsent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setReactions(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Vaccine entity, long rowId) {
        // rowId is the SQLite row id returned by the insert, and because _id is the INTEGER
        // PRIMARY KEY it is also the key; it is stored on the entity and returned.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Vaccine entity) {
        // A null entity and an entity not yet inserted both give a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class update existing rows for this entity type.
        return true;
    }
    
}
