/*
 * Static helpers for a storage check, phone-number format, the app's version name and dp-to-pixel
 * conversion.
 */
package com.ixnonia.pfizer.base.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.regex.Pattern;

public class Util {

    /**
     * 判断SDCard是否存在并且可以读写
     */
    public static boolean isSDCardExists() {
        return MediaUtil.checkSDCardAvailable();
    }

    /**
     * 判断手机号合法性: eleven digits starting with 1, nothing before or after.
     */
    public static boolean isMobilePhoneNum(String mobileNumber) {
        // For example, 13812345678 matches, while the ten-digit 1381234567 does not.
        return Pattern.compile("1[0-9]{10}$").matcher(mobileNumber).matches();
    }

    public static String getVersionName(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 11dp at density
        // 1.5 is 16.5, plus 0.5 is 17.0, so the result is 17.
        return (int) (dpValue * scale + 0.5f);
    }
}
