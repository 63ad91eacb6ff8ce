/*
 * Application subclass that starts push in debug mode, sets up preferences and opens the local
 * database at startup. After that it shares state through statics. It lazily builds one REST
 * client aimed at Config.SERVER and keeps reservation and vaccination data in static fields. It
 * also registers the signed-in user with the Android account manager and writes a login-success
 * flag to the private "pfizer" preferences file.
 */
package com.ixnonia.pfizer;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import cn.jpush.android.api.JPushInterface;

import com.ixnonia.pfizer.dao.DaoMaster;
import com.ixnonia.pfizer.dao.DaoSession;
import com.ixnonia.pfizer.dao.VaccinationInfo;
import com.ixnonia.pfizer.net.PfizerService;
import com.ixnonia.pfizer.net.Result;
import com.ixnonia.pfizer.utils.Preferences;

import retrofit.RestAdapter;

public class Pfizer extends Application {
  /**
   * Built on the first getPfizerService call and returned to every later caller.
   */
  private static PfizerService sPfizerService = null;

  public static Result.ReservationInfo reservationInfo;

  public static VaccinationInfo vaccinationInfo;

  public static final String STR_LOGIN_SUCCESS = "login_success";

  @Override
  public void onCreate() {
    super.onCreate();
    JPushInterface.setDebugMode(true);
    JPushInterface.init(this);
    Preferences.init(this);
    // Application.onCreate runs before any activity is created, so the session exists by the time
    // screens ask for it.
    setupDatabase();
  }

  /**
   * Null until onCreate has run setupDatabase.
   */
  private DaoSession daoSession;

  private void setupDatabase() {
    // Opens example.db, creating it if needed. Schema creation or upgrade goes through DaoMaster's
    // DevOpenHelper.
    DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "example.db", null);
    SQLiteDatabase db = helper.getWritableDatabase();
    DaoMaster daoMaster = new DaoMaster(db);
    daoSession = daoMaster.newSession();
  }

  public DaoSession getDaoSession() {
    return daoSession;
  }

  public static PfizerService getPfizerService() {
    if (sPfizerService != null) {
      return sPfizerService;
    } else {
      // Logging is off, so request and response bodies do not reach the log.
      RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(Config.SERVER)
                                                         .setLogLevel(RestAdapter.LogLevel.NONE)
                                                         .build();
      sPfizerService = restAdapter.create(PfizerService.class);
      return sPfizerService;
    }
  }

  public static void finishLogin(Context context, String username, String password) {
    // Now we have an account type
    AccountManager am = AccountManager.get(context);
    // This account type must match the one AccountUtils searches for, or getAccount will not find
    // the account.
    Account account = new Account(username, "com.ixnonia.pfizer");
    // addAccountExplicitly returns false when an account with this name already exists. The result
    // is not checked here.
    am.addAccountExplicitly(account, password, null);
  }

  /**
   * 保存登录成功标志
   * 
   * @param context
   */
  public static void saveLoginSuccessFlag(Context context) {
    SharedPreferences userInfo = context.getSharedPreferences("pfizer", Context.MODE_PRIVATE);
    SharedPreferences.Editor edit = userInfo.edit();
    edit.putBoolean(STR_LOGIN_SUCCESS, true);
    // commit writes before returning, so the flag is stored as soon as this method ends.
    edit.commit();
  }
}
