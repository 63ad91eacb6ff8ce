/*
 * App-update helpers: they read the installed version, download a new build through
 * DownloadManager and check external storage. downloadApp saves the id of the queued download in
 * the private "download_preferences" file under "reference". getDownloadAppId reads that id back,
 * or -1 if no download was ever queued, so other code can find the finished download.
 */
package com.ixnonia.pfizer.utils;

import android.annotation.TargetApi;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.ixnonia.pfizer.ui.home.VersionInfo;

public class VersionUtils {
    private static final String TAG = VersionUtils.class.getSimpleName();
    /**
     * Returns 0 when the package info cannot be read. Otherwise the versionName string is
     * converted by VersionInfo.getVersionFromName.
     */
    public static int getCurrentAppVersion(Application app) {
        PackageManager packageManager = app.getPackageManager();
        PackageInfo info = null;
        try {
            info = packageManager.getPackageInfo(app.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info != null? VersionInfo.getVersionFromName(info.versionName) : 0;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void downloadApp(final Context context, String path) {
        Log.i(TAG, "download app from:" + path);
        try {
            DownloadManager downloadManager = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
            Uri uri = Uri.parse(path);
            final DownloadManager.Request request = new DownloadManager.Request(uri);
            // The file always lands in the public Downloads folder under one fixed name.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "yimiaoyisheng.apk");
            request.setDescription("正在下载最新的应用");
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // Setting the package-archive MIME type marks the finished file as an installable app.
            request.setMimeType("application/vnd.android.package-archive");
            request.setVisibleInDownloadsUi(true);
            final long reference = downloadManager.enqueue(request);

            SharedPreferences preferences = context.getSharedPreferences("download_preferences", Context.MODE_PRIVATE);

            // Only the latest id is kept, and each new download overwrites the previous one.
            preferences.edit().putLong("reference", reference).commit();

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            Toast.makeText(context, "启动下载失败，请检查下载软件是否正常", Toast.LENGTH_LONG).show();
        }
    }

    public static boolean isExternalStorageAvailable() {
        String state = Environment.getExternalStorageState();
        // True only when storage is mounted for reading and writing; a read-only mount counts as
        // unavailable.
        return state.equals(Environment.MEDIA_MOUNTED);
    }

    public static long getDownloadAppId(final Context context) {
        SharedPreferences preferences = context.getSharedPreferences("download_preferences", Context.MODE_PRIVATE);
        return preferences.getLong("reference", -1L);
    }
}
