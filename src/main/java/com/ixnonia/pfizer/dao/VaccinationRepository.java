/*
 * Holds a fixed vaccination schedule in DATA and writes it into the vaccination table, replacing
 * whatever rows were there. It also offers lookups by id, or of every row, through the
 * VaccinationDao from the application's DaoSession.
 */
package com.ixnonia.pfizer.dao;

import android.content.Context;

import com.ixnonia.pfizer.Pfizer;

import java.util.List;

/**
 * 为剂次数据信息提供库存操作函数
 */

public class VaccinationRepository {

    /**
     * Three schedule entries at months 0, 1 and 2, each created with a type constant and one or
     * two further long arguments.
     */
    public static final Vaccination[] DATA = new Vaccination[]{
            Vaccination.newInstance(0f, "出生时", Vaccination.TYPE_BOTH, 0L, 1L),
            Vaccination.newInstance(1f, "1月龄", Vaccination.TYPE_SINGLE, 2L),
            Vaccination.newInstance(2f, "2月龄", Vaccination.TYPE_EITHER_OR, 3L, 4L)
    };

    public static void initVaccinations(Context context) {
        // 获取Vaccination的操作对象
        VaccinationDao vaccinationDao = getVaccinationDao(context);
        // Deleting first means a rerun leaves only the three DATA entries rather than adding them
        // to the earlier rows.
        vaccinationDao.deleteAll();
        for (Vaccination v : DATA) {
            insertOrUpdate(context, v);
        }
    }

    public static List<Vaccination> getVaccinations(Context context) {
        VaccinationDao vaccinationDao = getVaccinationDao(context);
        // This method applies no ordering, so callers get the rows in whatever order the database
        // returns them.
        return vaccinationDao.loadAll();
    }

    public static void insertOrUpdate(Context context, Vaccination vaccination) {
        VaccinationDao vaccinationDao = getVaccinationDao(context);
        vaccinationDao.insertOrReplace(vaccination);
    }

    public static VaccinationDao getVaccinationDao(Context context) {
        return ((Pfizer) context.getApplicationContext()).getDaoSession().getVaccinationDao();
    }

    public static Vaccination get(Context context, long vaccinationId) {
        // Returns null when no vaccination has this id.
        return getVaccinationDao(context).load(vaccinationId);
    }
}
