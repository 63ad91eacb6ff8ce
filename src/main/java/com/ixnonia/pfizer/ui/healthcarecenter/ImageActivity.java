package com.ixnonia.pfizer.ui.healthcarecenter;

import android.os.Bundle;
import android.widget.ImageView;

import com.ixnonia.pfizer.base.ui.BaseActivity;
import com.squareup.picasso.Picasso;

/**
 * Shows the picture named by the "pic_url" extra, such as a station's vaccine price list.
 */
public class ImageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        setContentView(imageView);
        Picasso.with(this).load(getIntent().getStringExtra("pic_url")).into(imageView);
    }
}
