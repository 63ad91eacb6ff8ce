/*
 * Reads and writes Child rows through the ChildDao taken from the application's DaoSession. Server
 * Baby records are copied field by field into Child objects and saved with insertOrReplace, either
 * directly or inside an Observable that runs on a new thread. The current child is the first row
 * whose Enable is 1.
 */
package com.ixnonia.pfizer.dao;

import android.content.Context;

import com.ixnonia.pfizer.Pfizer;
import com.ixnonia.pfizer.accounts.AccountDataManager;
import com.ixnonia.pfizer.net.Result;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import de.greenrobot.dao.query.QueryBuilder;
import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Repository
 */
public class ChildRepository {

    /**
     * Creates a local child with sex fixed to "男", Enable set to 1 and no id, then returns the row
     * id that insertOrReplace reports.
     */
    public static long initChildData(Context ctx, String name, Date date) {
        Child child = new Child();
        child.setName(name);
        child.setBirthDate(date);
        child.setSex("男");
        child.setEnable(1);
        return insertOrUpdate(ctx, child);
    }


    /**
     * Each item is saved by its own insertOrReplace call, so a failure midway leaves the earlier
     * items stored.
     */
    public static void upsertItems(Context context, List<Result.Baby> items) {
        for (Result.Baby item : items) {
            upsertData(context, item);
        }
    }

    public static Observable<Object> addItems(final Context context, final List<Result.Baby> items) {
        // Nothing runs until something subscribes. The save then happens on a new thread, and a
        // single placeholder Object is emitted only to signal that it finished.
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                upsertItems(context, items);
                subscriber.onNext(new Object());
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.newThread());
    }

    public static long upsertData(Context ctx, Result.Baby baby) {
        Child child = new Child();
        // The server's bid becomes the primary key, so a Baby already stored under that id
        // replaces the whole old row, including fields this method does not set.
        child.setId(baby.bid);
        child.setName(baby.name);
        child.setSex(baby.sex);
        child.setEnable(baby.enable);
        child.setPic(baby.pic);
        child.setCheck_status(baby.check_status);

        // Birthdays are parsed as year-month-day separated by dashes. On a ParseException the
        // birth date stays unset and the child is still saved.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            child.setBirthDate(simpleDateFormat.parse(baby.birthday));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        child.setBirthId(baby.birthId);
        child.setArea(baby.area);
        child.setStation(baby.station);

        return insertOrUpdate(ctx, child);
    }

    public static Child get(Context ctx, long childId) {
        ChildDao childDao = ChildRepository.getChildDao(ctx);
        return childDao.load(childId);
    }

    public static void update(Context ctx, Child c) {
        ChildDao childDao = ChildRepository.getChildDao(ctx);
        childDao.update(c);
    }

    /**
     * Does the same primary-key load as get, and both return null when no row has that key.
     */
    public static Child findByChildId(Context ctx, long bid) {
        ChildDao childDao = ChildRepository.getChildDao(ctx);
        return childDao.load(bid);
    }

    public static long insertOrUpdate(Context ctx, Child child) {
        ChildDao childDao = ChildRepository.getChildDao(ctx);
        return childDao.insertOrReplace(child);
    }

    public static long getCurrentChildId(Context ctx) {
        ChildDao childDao = ChildRepository.getChildDao(ctx);
        QueryBuilder<Child> queryBuilder = childDao.queryBuilder();
        // The query has no ordering, so which enabled child comes first is up to the database.
        // With no enabled child, list.get(0) throws IndexOutOfBoundsException.
        List<Child> list = queryBuilder.where(ChildDao.Properties.Enable.eq(1)).limit(1).list();
        Child c = list.get(0);
        return c.getId();
    }

    public static Observable<Child> getCurrentChild(Context ctx) {
        ChildDao childDao = ChildRepository.getChildDao(ctx);
        QueryBuilder<Child> queryBuilder = childDao.queryBuilder();
        // The query and get(0) run at once on the calling thread. Only the emission of the child
        // already loaded is moved to a new thread.
        List<Child> list = queryBuilder.where(ChildDao.Properties.Enable.eq(1)).limit(1).list();
        final Child c = list.get(0);
        return Observable.create(new Observable.OnSubscribe<Child>() {
            @Override
            public void call(Subscriber<? super Child> subscriber) {
                subscriber.onNext(c);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.newThread());
    }

    public static ChildDao getChildDao(Context context) {
        // The cast requires the application object to be Pfizer. Each call fetches the DAO from
        // that object's session.
        DaoSession daoSession = ((Pfizer) context.getApplicationContext()).getDaoSession();
        return daoSession.getChildDao();
    }

    private static VaccinationInfoDao getVaccinationInfoDao(Context context) {
        DaoSession daoSession = ((Pfizer) context.getApplicationContext()).getDaoSession();
        return daoSession.getVaccinationInfoDao();
    }

    private static VaccinationDao getVaccinationDao(Context context) {
        DaoSession daoSession = ((Pfizer) context.getApplicationContext()).getDaoSession();
        return daoSession.getVaccinationDao();
    }

    public static Child getDefaultChild(Context ctx) {
        // Uses the bid stored with the signed-in user's info as the child key.
        long bid = AccountDataManager.getUserInfo(ctx).bid;
        return ChildRepository.findByChildId(ctx, bid);
    }
}
