/*
 * Seeds and updates one child's VaccinationInfo rows through the VaccinationInfoDao taken from the
 * application's DaoSession. initVaccinationInfo turns a list of Vaccination entries into rows,
 * each with a recommended date derived from the child's birth date. The update helpers move rows
 * to the reserved state or set their enable flag, writing each change back through update. A
 * child's rows are read ordered by months, which the enable helpers rely on to walk them in
 * schedule order. deleteAll clears this table together with the vaccination and vaccine tables.
 */
package com.ixnonia.pfizer.dao;

import android.content.Context;

import com.ixnonia.pfizer.Pfizer;
import com.ixnonia.pfizer.utils.DateUtils;

import java.util.Date;
import java.util.List;

/**
 * 为剂次数据信息提供库存操作函数
 */

public class VaccinationInfoRepository {

    /**
     * 初始化某个儿童的剂次信息
     *
     * @param child
     * @param vaccinations
     */
    public static void initVaccinationInfo(Context context, Child child, List<Vaccination> vaccinations, Date date) {
        // 获取VaccinationInfo的操作对象
        VaccinationInfoDao vaccinationInfoDao = getVaccinationInfoDao(context);
        {
            // The first three blocks all use the entry at index 2, so the list needs at least
            // three entries or get throws IndexOutOfBoundsException. Each new entity has a null
            // id, so insertOrReplace inserts a fresh row rather than replacing one, giving that
            // entry one expired, one reserved and one finished row.
            Vaccination lv = vaccinations.get(2);
            VaccinationInfo lvi = new VaccinationInfo();
            lvi.setChildId(child.getId());
            // months drives both the stored MONTHS value, which orders the child's rows, and the
            // recommended date computed from the birth date.
            float months = lv.getMonths();
            lvi.setMonths(months);
            lvi.setVaccination(lv);
            Date recommendedDate = DateUtils.getRecommendedDate(child.getBirthDate(), months);
            lvi.setRecommendedTime(recommendedDate);
            lvi.setState(VaccinationInfo.STATUS_EXPIRED);
            vaccinationInfoDao.insertOrReplace(lvi);
        }

        {
            Vaccination lv = vaccinations.get(2);
            VaccinationInfo lvi = new VaccinationInfo();
            lvi.setChildId(child.getId());
            float months = lv.getMonths();
            lvi.setMonths(months);
            lvi.setVaccination(lv);
            Date recommendedDate = DateUtils.getRecommendedDate(child.getBirthDate(), months);
            lvi.setRecommendedTime(recommendedDate);
            lvi.setState(VaccinationInfo.STATUS_RESERVED);
            // Reserved rows get an appointment time; updateInfoReserved sets the same pair.
            lvi.setAppointmentTime(recommendedDate);
            vaccinationInfoDao.insertOrReplace(lvi);
        }

        {
            Vaccination lv = vaccinations.get(2);
            VaccinationInfo lvi = new VaccinationInfo();
            lvi.setChildId(child.getId());
            float months = lv.getMonths();
            lvi.setMonths(months);
            lvi.setVaccination(lv);
            Date recommendedDate = DateUtils.getRecommendedDate(child.getBirthDate(), months);
            lvi.setRecommendedTime(recommendedDate);
            lvi.setState(VaccinationInfo.STATUS_FINISHED);
            // Finished rows get an actual time instead.
            lvi.setActualTime(recommendedDate);
            vaccinationInfoDao.insertOrReplace(lvi);
        }

        // date is the reference instant: a row is marked expired when isExpired(date, recommendedDate)
        // holds, otherwise init.
        for (Vaccination v : vaccinations) {
            // Every vaccination in the list also gets its own new row, so the entry at index 2
            // ends up with four rows for this child.
            VaccinationInfo vi = new VaccinationInfo();
            vi.setChildId(child.getId());
            float months = v.getMonths();
            vi.setMonths(months);
            vi.setVaccination(v);
            Date recommendedDate = DateUtils.getRecommendedDate(child.getBirthDate(), months);
            vi.setRecommendedTime(recommendedDate);
            if (DateUtils.isExpired(date, recommendedDate)) {
                vi.setState(VaccinationInfo.STATUS_EXPIRED);
            } else {
                vi.setState(VaccinationInfo.STATUS_INIT);
            }
            vaccinationInfoDao.insertOrReplace(vi);
        }
    }

    /**
     * This returns the row id of the written row; an entity that already has an id replaces the
     * existing row with that id.
     */
    public static long insertOrReplace(Context context, VaccinationInfo vi) {
        VaccinationInfoDao vaccinationInfoDao = getVaccinationInfoDao(context);
        return vaccinationInfoDao.insertOrReplace(vi);
    }

    /**
     * Rows come back sorted by months ascending through the DAO's cached child query.
     */
    public static List<VaccinationInfo> loadVaccinationsWithChildId(Context context, long childId) {
        VaccinationInfoDao vaccinationInfoDao = getVaccinationInfoDao(context);
        return vaccinationInfoDao._queryChild_VaccinationInfoList(childId);
    }

    public static VaccinationInfo get(Context context, long id) {
        VaccinationInfoDao vaccinationInfoDao = getVaccinationInfoDao(context);
        // load returns null when no row has this id.
        return vaccinationInfoDao.load(id);
    }

    public static void update(Context context, VaccinationInfo vaccinationInfo) {
        VaccinationInfoDao vaccinationInfoDao = getVaccinationInfoDao(context);
        vaccinationInfoDao.update(vaccinationInfo);
    }

    /**
     * This changes the passed object and then writes all of its columns back with update, so any
     * other unsaved changes on it are stored as well.
     */
    public static void updateInfoReserved(Context context, VaccinationInfo vaccinationInfo, Date date) {
        vaccinationInfo.setState(VaccinationInfo.STATUS_RESERVED);
        vaccinationInfo.setAppointmentTime(date);
        VaccinationInfoRepository.update(context, vaccinationInfo);
    }

    public static void updateInfoReserved(Context context, long id, Date date) {
        VaccinationInfo vaccinationInfo = VaccinationInfoRepository.get(context, id);
        updateInfoReserved(context, vaccinationInfo, date);
    }

    /**
     * The application context is cast to Pfizer, so any other application class throws
     * ClassCastException, and the DAO comes from its shared DaoSession.
     */
    public static VaccinationInfoDao getVaccinationInfoDao(Context context) {
        // 获取VaccinationInfo的操作对象
        return ((Pfizer) context.getApplicationContext()).getDaoSession().getVaccinationInfoDao();
    }

    /**
     * 解锁第一个未完成的接种项
     * @param context context
     */
    public static void enableLastItem(Context context) {
        // The current child's rows, ordered by months. Only the first row that is not finished is
        // enabled.
        List<VaccinationInfo> vaccinationInfos = loadVaccinationsWithChildId(context, ChildRepository.getCurrentChildId(context));
        for (VaccinationInfo vaccinationInfo : vaccinationInfos) {
            // A row is skipped only when its state equals STATUS_FINISHED; for rows at months 0, 1
            // and 2 with only the first finished, the month-1 row is enabled.
            if (vaccinationInfo.getState() != VaccinationInfo.STATUS_FINISHED) {
                // 解锁当前项
                vaccinationInfo.setEnable(true);
                VaccinationInfoRepository.update(context, vaccinationInfo);
                // Stopping here leaves later rows untouched, so at most one row changes per call.
                break;
            }
        }
    }

    /**
     * 解锁某个儿童已完成的接种项及其后的第一项
     * @param context context
     */
    public static void enableOneItem(Context context, long childId) {
        // Rows are ordered by months. Every leading finished row is enabled, and the scan stops at
        // the first other row, enabling it if it is not already enabled.
        List<VaccinationInfo> vaccinationInfos = loadVaccinationsWithChildId(context, childId);
        for (VaccinationInfo vaccinationInfo : vaccinationInfos) {
            // For example, with states finished, finished, init, init by months, the first two are
            // enabled and written, the third is enabled only if its flag is false, and the fourth
            // is never reached; finished rows are written even when already enabled.
            if (vaccinationInfo.getState() == VaccinationInfo.STATUS_FINISHED) {
                vaccinationInfo.setEnable(true);
                VaccinationInfoRepository.update(context, vaccinationInfo);
                continue;
            }
            if (vaccinationInfo.getEnable() == false) {
                // 解锁当前项
                vaccinationInfo.setEnable(true);
                VaccinationInfoRepository.update(context, vaccinationInfo);
            }
            // The break runs whether or not the row was just enabled, so an already enabled row
            // still ends the scan.
            break;
        }
    }

    public static void deleteAll(Context context) {
        VaccinationInfoDao vaccinationInfoDao = getVaccinationInfoDao(context);
        // This clears every vaccination-info row for all children, not only the current one, then
        // empties the vaccination and vaccine tables.
        vaccinationInfoDao.deleteAll();
        VaccinationRepository.getVaccinationDao(context).deleteAll();
        VaccineRepository.getVaccineDao(context).deleteAll();
    }
}
