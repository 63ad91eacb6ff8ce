package com.ixnonia.pfizer.utils;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.ixnonia.pfizer.base.ui.BaseActivity;

/**
 * Screen that shows the one fragment createFragment() gives, filling the whole content area.
 * The fragment brings its own views and toolbar.
 */
public abstract class SingleFragmentActivity extends BaseActivity {

    protected abstract Fragment createFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentManager fm = getSupportFragmentManager();
        // After a restart the fragment manager has brought the fragment back already.
        if (fm.findFragmentById(android.R.id.content) == null) {
            fm.beginTransaction().add(android.R.id.content, createFragment()).commit();
        }
    }
}
