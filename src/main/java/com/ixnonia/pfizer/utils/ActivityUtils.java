package com.ixnonia.pfizer.utils;

import android.app.Activity;
import android.content.Intent;

public class ActivityUtils {

    /**
     * Goes back to the home screen, closing the screens above it.
     */
    public static void goHome(Activity activity, Class<?> home) {
        Intent intent = new Intent(activity, home);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }
}
