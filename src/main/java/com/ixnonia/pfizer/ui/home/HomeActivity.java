/*
 * Hosts the tabbed home screen, sends the user to login when no default account exists, and checks
 * the server for a newer app version when entered from launch. enterHomeFromLauch sets
 * EXTRA_FROM_LAUNCH, which makes onCreate start loader 0. CheckVersionLoader then fetches
 * VersionInfo on a worker thread, and onLoadFinished compares its encoded version with the
 * installed one. A newer version is recorded in Preferences and offered through
 * VersionUpdateDialogFragment. A push extra naming the notice or news list selects the second tab.
 */
package com.ixnonia.pfizer.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.ixnonia.pfizer.Pfizer;
import com.ixnonia.pfizer.accounts.AccountAuthenticator;
import com.ixnonia.pfizer.ui.login.LoginActivity;
import com.ixnonia.pfizer.utils.AsyncLoader;
import com.ixnonia.pfizer.utils.Preferences;
import com.ixnonia.pfizer.utils.VersionUtils;
import com.ixnonia.pfizer.utils.home_with_tabs.PagesActivity;

import org.json.JSONObject;

import retrofit.RetrofitError;

public class HomeActivity extends PagesActivity<HomePagerAdapter> implements LoaderManager.LoaderCallbacks<VersionInfo> {
    private static final String TAG = HomeActivity.class.getSimpleName();
    /**
     * Boolean extra; onCreate starts the version check only when it is true, so other ways into
     * this screen skip the network call.
     */
    public static final String EXTRA_FROM_LAUNCH = "extra_from_launch";

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        supportInvalidateOptionsMenu();

        Intent intent = getIntent();
        boolean fromLaunch = intent.getBooleanExtra(EXTRA_FROM_LAUNCH, false);
        if (fromLaunch) {
            // Loader id 0 with no arguments; after a configuration change initLoader reuses an
            // existing loader with this id instead of fetching again.
            getSupportLoaderManager().initLoader(0, null, this);
        }

        // Switch to the second tab when opened from a notice or news push message.
        final Bundle bundles = intent.getExtras();
        // Extras that are missing or not a JSON object end in the catch, leaving the pager on its
        // default tab.
        if (null != bundles) {
            final String extras = bundles.getString(JPushInterface.EXTRA_EXTRA);
            try {
                JSONObject jsonObject = new JSONObject(extras);
                if (!TextUtils.isEmpty(jsonObject.optString("value", ""))) {
                    if ("noticeList".equals(jsonObject.optString("value", "")) || "newsList".equals(jsonObject.optString("value", ""))) {
                        // Index 1 is the news page in HomePagerAdapter's tab order, so reordering
                        // those tabs changes where push messages land.
                        pager.setCurrentItem(1);
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    @Override protected void onResume() {
        super.onResume();

        // This runs on every resume, not only on create, so an account removed while the screen
        // was in the background still leads to login. finish keeps Home out of the back stack.
        if (AccountAuthenticator.getDefaultAccount(this) == null) {
            LoginActivity.startLogin(this);
            finish();
        }
    }

    @Override protected HomePagerAdapter createAdapter() {
        return new HomePagerAdapter(this);
    }

    @Override public Loader<VersionInfo> onCreateLoader(int id, Bundle args) {
        return new CheckVersionLoader(this);
    }

    @Override public void onLoadFinished(Loader<VersionInfo> loader, final VersionInfo versionInfo) {
        if (versionInfo != null) {
            Log.e("hzn", "hzn versionInfo:"+versionInfo.body.version);

            final boolean isExtStorageAvailable = VersionUtils.isExternalStorageAvailable();
            if (!isExtStorageAvailable) {
                Log.i(TAG, "ext storage isn't available.");
            }

            if (versionInfo != null && isExtStorageAvailable) {
                int currentVersion = VersionUtils.getCurrentAppVersion(getApplication());
                // The server side is encoded by getVersionFromName, so "1.3.0" gives 10300; any
                // installed value below that counts as older.
                if (currentVersion < versionInfo.getVersion()) {
                    // CheckVersionLoader resets this flag to false before each fetch, so it stays
                    // true only after a check that found a newer version.
                    Preferences.setHasNewVersion(HomeActivity.this, true, versionInfo.getDownloadUri());

                    // The dialog is shown from a posted runnable because fragment transactions are
                    // not allowed directly inside onLoadFinished.
                    new Handler().post(new Runnable() {
                        @Override public void run() {
                            final FragmentManager fm = getSupportFragmentManager();
                            VersionUpdateDialogFragment.newInstance(versionInfo.body.url).show(fm, "version-update");
                        }
                    });

                }
            }
        }
    }

    @Override public void onLoaderReset(Loader<VersionInfo> loader) {
    }

    private static class CheckVersionLoader extends AsyncLoader<VersionInfo> {
        public CheckVersionLoader(Context context) {
            super(context);
        }

        /**
         * Runs on a worker thread, which is why the blocking token call is allowed here. A
         * RetrofitError is printed and becomes a null result, which onLoadFinished ignores.
         */
        @Override public VersionInfo loadInBackground() {
            Preferences.setHasNewVersion(getContext(), false, "");
            final String token = AccountAuthenticator.blockingGetAuthToken(getContext());
            VersionInfo info = null;
            try {
                info = Pfizer.getPfizerService().getVersionInfo(token);
            } catch (RetrofitError exc) {
                exc.printStackTrace();
            }
            return info;
        }
    }

    public static void enterHomeFromLauch(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra(EXTRA_FROM_LAUNCH, true);
        context.startActivity(intent);
    }

}
