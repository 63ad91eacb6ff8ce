package com.ixnonia.pfizer.accounts;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;

import com.ixnonia.pfizer.net.NetworkUtils;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Authenticator of the "com.ixnonia.pfizer" account that Pfizer.finishLogin adds. No token is
 * stored: each token comes from the server's login with the account name and the password the
 * account keeps.
 */
public class AccountAuthenticator extends AbstractAccountAuthenticator {

    public AccountAuthenticator(Context context) {
        super(context);
    }

    /**
     * The app's account, or null when nobody is logged in.
     */
    public static Account getDefaultAccount(Context context) {
        return AccountUtils.getAccount(context);
    }

    /**
     * Emits one token. The login request runs on an io thread, so callers may subscribe from the
     * main thread.
     */
    public static Observable<String> getAuthToken(Context context) {
        return NetworkUtils.tokenObservable(context).subscribeOn(Schedulers.io());
    }

    /**
     * Logs in with the stored name and password and returns the token, or null when the login
     * fails. Blocks, so it must not run on the main thread.
     */
    public static String blockingGetAuthToken(Context context) {
        Account account = getDefaultAccount(context);
        return NetworkUtils.getToken(account.name, AccountManager.get(context).getPassword(account));
    }

    public static void removeAccount(Context context) {
        Account account = getDefaultAccount(context);
        if (account != null) {
            AccountManager.get(context).removeAccount(account, null, null);
        }
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType,
                             String authTokenType, String[] requiredFeatures, Bundle options) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account,
                               String authTokenType, Bundle options) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account,
                                    String authTokenType, Bundle options) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
        throw new UnsupportedOperationException();
    }
}
