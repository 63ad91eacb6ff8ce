/*
 * Holds one DAO per entity for a single database session. The constructor copies each entity's
 * DaoConfig from the shared map, gives the copy an identity scope of the requested type, builds
 * the DAO on it and registers the DAO under its entity class. The getters hand out those same DAO
 * instances, and clear empties every identity scope.
 */
package com.ixnonia.pfizer.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Master of DAO: knows all DAOs.
*/
public class DaoSession extends AbstractDaoSession {

    /**
     * These are per-session copies of the configs, and their identity scopes cache loaded entities
     * by key.
     */
    private final DaoConfig vaccineDaoConfig;
    private final DaoConfig vaccinationDaoConfig;
    private final DaoConfig childDaoConfig;
    private final DaoConfig vaccinationInfoDaoConfig;
    private final DaoConfig subjectDaoConfig;
    private final DaoConfig newsDaoConfig;

    private final VaccineDao vaccineDao;
    private final VaccinationDao vaccinationDao;
    private final ChildDao childDao;
    private final VaccinationInfoDao vaccinationInfoDao;
    private final SubjectDao subjectDao;
    private final NewsDao newsDao;

    /**
     * daoConfigMap must contain all six DAO classes. A missing key makes get return null, and
     * clone then throws NullPointerException.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Each config is cloned before initIdentityScope, so the scope is set on this session's
        // copy and not on the object stored in the map.
        vaccineDaoConfig = daoConfigMap.get(VaccineDao.class).clone();
        vaccineDaoConfig.initIdentityScope(type);

        vaccinationDaoConfig = daoConfigMap.get(VaccinationDao.class).clone();
        vaccinationDaoConfig.initIdentityScope(type);

        childDaoConfig = daoConfigMap.get(ChildDao.class).clone();
        childDaoConfig.initIdentityScope(type);

        vaccinationInfoDaoConfig = daoConfigMap.get(VaccinationInfoDao.class).clone();
        vaccinationInfoDaoConfig.initIdentityScope(type);

        subjectDaoConfig = daoConfigMap.get(SubjectDao.class).clone();
        subjectDaoConfig.initIdentityScope(type);

        newsDaoConfig = daoConfigMap.get(NewsDao.class).clone();
        newsDaoConfig.initIdentityScope(type);

        // The DAOs are built only after their configs have identity scopes, since each DAO is
        // constructed on its config.
        vaccineDao = new VaccineDao(vaccineDaoConfig, this);
        vaccinationDao = new VaccinationDao(vaccinationDaoConfig, this);
        childDao = new ChildDao(childDaoConfig, this);
        vaccinationInfoDao = new VaccinationInfoDao(vaccinationInfoDaoConfig, this);
        subjectDao = new SubjectDao(subjectDaoConfig, this);
        newsDao = new NewsDao(newsDaoConfig, this);

        // registerDao maps each entity class to its DAO. This lets the session's inherited generic
        // methods, such as insert or load, pick the right DAO from an entity's class.
        registerDao(Vaccine.class, vaccineDao);
        registerDao(Vaccination.class, vaccinationDao);
        registerDao(Child.class, childDao);
        registerDao(VaccinationInfo.class, vaccinationInfoDao);
        registerDao(Subject.class, subjectDao);
        registerDao(News.class, newsDao);
    }
    
    /**
     * Emptying the caches makes later loads read rows from the database again instead of returning
     * objects cached earlier. The DAOs themselves stay usable.
     */
    public void clear() {
        vaccineDaoConfig.getIdentityScope().clear();
        vaccinationDaoConfig.getIdentityScope().clear();
        childDaoConfig.getIdentityScope().clear();
        vaccinationInfoDaoConfig.getIdentityScope().clear();
        subjectDaoConfig.getIdentityScope().clear();
        newsDaoConfig.getIdentityScope().clear();
    }

    public VaccineDao getVaccineDao() {
        return vaccineDao;
    }

    public VaccinationDao getVaccinationDao() {
        return vaccinationDao;
    }

    public ChildDao getChildDao() {
        return childDao;
    }

    public VaccinationInfoDao getVaccinationInfoDao() {
        return vaccinationInfoDao;
    }

    public SubjectDao getSubjectDao() {
        return subjectDao;
    }

    public NewsDao getNewsDao() {
        return newsDao;
    }

}
