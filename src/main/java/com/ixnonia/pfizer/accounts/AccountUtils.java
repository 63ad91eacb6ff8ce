/*
 * Looks up the app's accounts by type and returns the first one, or null if there are none. Any
 * others are ignored.
 */
package com.ixnonia.pfizer.accounts;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

public class AccountUtils {
  public static Account getAccount(Context context) {
    Account[] accounts =
        AccountManager.get(context).getAccountsByType("com.ixnonia.pfizer");
    if (accounts.length > 0) {
      return accounts[0];
    } else {
      return null;
    }
  };
}
