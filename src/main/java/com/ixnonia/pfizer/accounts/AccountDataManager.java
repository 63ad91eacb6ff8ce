/*
 * Stores the user profile as a JSON string in the "userData" slot of the app's first account, and
 * reads it back from there.
 */
package com.ixnonia.pfizer.accounts;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.google.gson.Gson;
import com.ixnonia.pfizer.net.Result;

public class AccountDataManager {
  public static void setUserInfo(Context context, Result.User user) {
    Account account = AccountUtils.getAccount(context);
    // Does nothing when no account exists yet, so it only takes effect after Pfizer.finishLogin
    // has added one.
    if (account != null) {
      AccountManager accountManager = AccountManager.get(context);
      accountManager.setUserData(account, "userData", new Gson().toJson(user));
    }
  };

  public static Result.User getUserInfo(Context context) {
    Result.User user = null;
    Account account = AccountUtils.getAccount(context);
    if (account != null) {
      AccountManager accountManager = AccountManager.get(context);
      Gson gson = new Gson();
      // Yields null when nothing was stored under userData, since Gson returns null for null
      // input.
      user = gson.fromJson(accountManager.getUserData(account, "userData"), Result.User.class);
    }
    return user;
  };
}
