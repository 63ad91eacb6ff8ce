/*
 * Maps VaccinationInfo entities to and from the VACCINATION_INFO table through greenDAO's
 * AbstractDao, keyed by the nullable Long _id. bindValues writes an entity into a prepared
 * statement by 1-based position, and the readEntity overloads read it back from a cursor by
 * 0-based offset. Both follow the ordinals in Properties, so they must change together with
 * createTable. Beyond plain reads and writes, a cached per-child query returns one child's rows
 * sorted by months. The deep methods join each row with its Vaccination row so that one cursor
 * fills both objects, and they and attachEntity use the DaoSession passed to the two-argument
 * constructor.
 */
package com.ixnonia.pfizer.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.internal.SqlUtils;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * DAO for table "VACCINATION_INFO".
*/
public class VaccinationInfoDao extends AbstractDao<VaccinationInfo, Long> {

    /**
     * The table name also appears literally in the SQL strings below, so a rename must touch those
     * too.
     */
    public static final String TABLENAME = "VACCINATION_INFO";

    /**
     * Properties of entity VaccinationInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property's first argument is its ordinal, the 0-based cursor column read in
         * readEntity, and bindValues uses ordinal + 1; for example, ChildId (3) is bound at index
         * 4. Only Id is the primary key, and it maps to column "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Months = new Property(1, Float.class, "months", false, "MONTHS");
        public final static Property VaccinationId = new Property(2, Long.class, "vaccinationId", false, "VACCINATION_ID");
        /**
         * This is the only primitive type here: childId is never null, matching CHILD_ID INTEGER
         * NOT NULL, so bindValues binds it unconditionally and readEntity reads it without an
         * isNull test.
         */
        public final static Property ChildId = new Property(3, long.class, "childId", false, "CHILD_ID");
        public final static Property State = new Property(4, Integer.class, "state", false, "STATE");
        /**
         * Dates are stored as INTEGER epoch milliseconds from Date.getTime() and rebuilt with new
         * Date(long).
         */
        public final static Property RecommendedTime = new Property(5, java.util.Date.class, "recommendedTime", false, "RECOMMENDED_TIME");
        public final static Property AppointmentTime = new Property(6, java.util.Date.class, "appointmentTime", false, "APPOINTMENT_TIME");
        public final static Property ActualTime = new Property(7, java.util.Date.class, "actualTime", false, "ACTUAL_TIME");
        /**
         * Booleans are stored as INTEGER 1 or 0 and read back as true when the stored value is
         * non-zero.
         */
        public final static Property Enable = new Property(8, Boolean.class, "enable", false, "ENABLE");
        public final static Property HasSigned = new Property(9, Boolean.class, "hasSigned", false, "HAS_SIGNED");
        public final static Property CallbackState = new Property(10, Integer.class, "callbackState", false, "CALLBACK_STATE");
        public final static Property Rid = new Property(11, Long.class, "rid", false, "RID");
        public final static Property AppointmentNumber = new Property(12, String.class, "appointmentNumber", false, "APPOINTMENT_NUMBER");
        public final static Property Check = new Property(13, String.class, "check", false, "CHECK");
        public final static Property Sid = new Property(14, String.class, "sid", false, "SID");
    }

    /**
     * This session is handed to every attached entity and used to reach the VaccinationDao for
     * joins; it stays null when the one-argument constructor is used.
     */
    private DaoSession daoSession;

    /**
     * This query is built once on first use by _queryChild_VaccinationInfoList and then shared,
     * and its creation is guarded by synchronizing on this DAO.
     */
    private Query<VaccinationInfo> child_VaccinationInfoListQuery;

    public VaccinationInfoDao(DaoConfig config) {
        super(config);
    }
    
    public VaccinationInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the same prefix also goes into the CREATE INDEX statement, so
        // both statements can run against an existing database without error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must follow the Property ordinals.
        db.execSQL("CREATE TABLE " + constraint + "'VACCINATION_INFO' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'MONTHS' REAL," + // 1: months
                "'VACCINATION_ID' INTEGER," + // 2: vaccinationId
                "'CHILD_ID' INTEGER NOT NULL ," + // 3: childId
                "'STATE' INTEGER," + // 4: state
                "'RECOMMENDED_TIME' INTEGER," + // 5: recommendedTime
                "'APPOINTMENT_TIME' INTEGER," + // 6: appointmentTime
                "'ACTUAL_TIME' INTEGER," + // 7: actualTime
                "'ENABLE' INTEGER," + // 8: enable
                "'HAS_SIGNED' INTEGER," + // 9: hasSigned
                "'CALLBACK_STATE' INTEGER," + // 10: callbackState
                "'RID' INTEGER," + // 11: rid
                "'APPOINTMENT_NUMBER' TEXT," + // 12: appointmentNumber
                "'CHECK' TEXT," + // 13: check
                "'SID' TEXT);"); // 14: sid
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_VACCINATION_INFO_CHILD_ID ON VACCINATION_INFO" +
                " (CHILD_ID);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // In SQLite, dropping the table also removes the CHILD_ID index built on it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'VACCINATION_INFO'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, VaccinationInfo entity) {
        // Clearing first matters because the statement is reused: a column whose value is null
        // below is simply not bound, and an unbound parameter executes as SQL NULL rather than
        // keeping the previous entity's value.
        stmt.clearBindings();
 
        // A null id stays unbound, so SQLite assigns a new rowid on insert, and
        // updateKeyAfterInsert then copies that rowid into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Float months = entity.getMonths();
        if (months != null) {
            // The Float is widened to double for the REAL column, and readEntity narrows it back
            // with getFloat.
            stmt.bindDouble(2, months);
        }
 
        Long vaccinationId = entity.getVaccinationId();
        if (vaccinationId != null) {
            stmt.bindLong(3, vaccinationId);
        }
        stmt.bindLong(4, entity.getChildId());
 
        Integer state = entity.getState();
        if (state != null) {
            stmt.bindLong(5, state);
        }
 
        java.util.Date recommendedTime = entity.getRecommendedTime();
        if (recommendedTime != null) {
            stmt.bindLong(6, recommendedTime.getTime());
        }
 
        java.util.Date appointmentTime = entity.getAppointmentTime();
        if (appointmentTime != null) {
            stmt.bindLong(7, appointmentTime.getTime());
        }
 
        java.util.Date actualTime = entity.getActualTime();
        if (actualTime != null) {
            stmt.bindLong(8, actualTime.getTime());
        }
 
        Boolean enable = entity.getEnable();
        if (enable != null) {
            stmt.bindLong(9, enable ? 1L: 0L);
        }
 
        Boolean hasSigned = entity.getHasSigned();
        if (hasSigned != null) {
            stmt.bindLong(10, hasSigned ? 1L: 0L);
        }
 
        Integer callbackState = entity.getCallbackState();
        if (callbackState != null) {
            stmt.bindLong(11, callbackState);
        }
 
        Long rid = entity.getRid();
        if (rid != null) {
            stmt.bindLong(12, rid);
        }
 
        String appointmentNumber = entity.getAppointmentNumber();
        if (appointmentNumber != null) {
            stmt.bindString(13, appointmentNumber);
        }
 
        String check = entity.getCheck();
        if (check != null) {
            stmt.bindString(14, check);
        }
 
        String sid = entity.getSid();
        if (sid != null) {
            stmt.bindString(15, sid);
        }
    }

    /** @inheritdoc */
    @Override
    protected void attachEntity(VaccinationInfo entity) {
        super.attachEntity(entity);
        // After the base class has attached the entity, it receives this DAO's session.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 of this entity's column block; offset shifts it when those columns
        // do not start the cursor, as in the deep join.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public VaccinationInfo readEntity(Cursor cursor, int offset) {
        // This builds a new entity from the 15 columns starting at offset: the constructor takes
        // the first 14, id through check, and sid is set afterwards. Each nullable column is
        // tested with isNull first, because getLong or getInt on a NULL column would not return
        // null.
        VaccinationInfo entity = new VaccinationInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getFloat(offset + 1), // months
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // vaccinationId
            cursor.getLong(offset + 3), // childId
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // state
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)), // recommendedTime
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)), // appointmentTime
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)), // actualTime
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // enable
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // hasSigned
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // callbackState
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // rid
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // appointmentNumber
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // check
        );
        entity.setSid(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VaccinationInfo entity, int offset) {
        // This overload refills an existing entity in place, column by column in the same order as
        // the constructor path, and also overwrites its id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMonths(cursor.isNull(offset + 1) ? null : cursor.getFloat(offset + 1));
        entity.setVaccinationId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setChildId(cursor.getLong(offset + 3));
        entity.setState(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setRecommendedTime(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        entity.setAppointmentTime(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
        entity.setActualTime(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
        entity.setEnable(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setHasSigned(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setCallbackState(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setRid(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setAppointmentNumber(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCheck(cursor.getString(offset + 13));
        entity.setSid(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(VaccinationInfo entity, long rowId) {
        // For an INTEGER PRIMARY KEY column, the insert's rowid is the _id itself, so the entity
        // learns its new key here and the same value is returned.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(VaccinationInfo entity) {
        // A null entity, or one whose id is still null, yields null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }
    
    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells the base class that existing entity objects may be changed in
        // place, as the three-argument readEntity does.
        return true;
    }
    
    /** Internal query for all infos of one child, ordered by months. */
    public List<VaccinationInfo> _queryChild_VaccinationInfoList(long childId) {
        // The lock covers only the lazy build, so two threads cannot both create the shared query;
        // running the query happens outside the lock.
        synchronized (this) {
            if (child_VaccinationInfoListQuery == null) {
                QueryBuilder<VaccinationInfo> queryBuilder = queryBuilder();
                // eq(null) only creates a placeholder parameter at index 0; the real child id is
                // filled in by setParameter on each call.
                queryBuilder.where(Properties.ChildId.eq(null));
                // Rows are ordered by MONTHS ascending, and in SQLite rows with NULL months sort
                // before all others.
                queryBuilder.orderRaw("MONTHS ASC");
                child_VaccinationInfoListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy of the query owned by this thread, so setting its
        // parameter cannot disturb another thread running the same query.
        Query<VaccinationInfo> query = child_VaccinationInfoListQuery.forCurrentThread();
        query.setParameter(0, childId);
        return query.list();
    }

    /**
     * This caches the deep SELECT text built by getSelectDeep; once built, it is reused unchanged.
     */
    private String selectDeep;

    protected String getSelectDeep() {
        if (selectDeep == null) {
            // This produces "SELECT <T columns>,<T0 columns> FROM VACCINATION_INFO T LEFT JOIN
            // VACCINATION T0 ON ...", ending with a space so a WHERE clause can be appended
            // directly. The LEFT JOIN keeps info rows whose VACCINATION_ID is null or unmatched,
            // with NULL in the Vaccination columns.
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getVaccinationDao().getAllColumns());
            builder.append(" FROM VACCINATION_INFO T");
            builder.append(" LEFT JOIN VACCINATION T0 ON T.'VACCINATION_ID'=T0.'_id'");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected VaccinationInfo loadCurrentDeep(Cursor cursor, boolean lock) {
        // This entity's columns come first in the joined row, so it is read from offset 0.
        VaccinationInfo entity = loadCurrent(cursor, 0, lock);
        // The Vaccination columns start right after this table's 15, so offset is 15 here; this
        // relies on getSelectDeep listing this table's columns first.
        int offset = getAllColumns().length;

        Vaccination vaccination = loadCurrentOther(daoSession.getVaccinationDao(), cursor, offset);
        entity.setVaccination(vaccination);

        return entity;    
    }

    public VaccinationInfo loadDeep(Long key) {
        // Deep loading supports only a single primary-key column, and a null key returns null
        // without querying.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // This appends T.'_id'=?, so the key's string form fills the single placeholder.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            boolean available = cursor.moveToFirst();
            // No matching row yields null, and a second row throws IllegalStateException reporting
            // the row count.
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock is true because this single read is not already inside an identity-scope lock.
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed on every path, including the null return and the exception.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new VaccinationInfo objects. */
    public List<VaccinationInfo> loadAllDeepFromCursor(Cursor cursor) {
        // The list capacity is the row count; an empty cursor returns an empty list without
        // locking the identity scope.
        int count = cursor.getCount();
        List<VaccinationInfo> list = new ArrayList<VaccinationInfo>(count);
        
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                // The scope is locked once for the whole loop, with room reserved for count
                // entries, so each row is loaded with lock false instead of relocking; the finally
                // block unlocks even if a row fails.
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    /**
     * The cursor is closed whatever loadAllDeepFromCursor does, so callers hand ownership of the
     * cursor to this method.
     */
    protected List<VaccinationInfo> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<VaccinationInfo> queryDeep(String where, String... selectionArg) {
        // where is appended raw after the deep SELECT, so it carries its own keyword, as in "WHERE
        // T.CHILD_ID=?", and names columns by the T or T0 alias; selectionArg binds the ?
        // placeholders in order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
