/*
 * A reusable settings row that inflates its layout into itself and binds its children, after which
 * the setters change the left icon, the title, the right arrow and an extra-info area. The
 * extra-info container is made visible on first use by either text setter or either addExtraView
 * call. Rows that never use it keep the layout's initial visibility for it. The extra image is
 * shown on its own by setExtraImg.
 */
package com.ixnonia.pfizer.ui.myspace;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnonia.pfizer.R;

public class SettingItemView extends RelativeLayout {
    @InjectView(R.id.rl_setting_item_container)
    RelativeLayout rlSettingItemContainer;
    @InjectView(R.id.user_home_item_image_left)
    ImageView ivLeft;
    @InjectView(R.id.user_home_item_title)
    TextView tvTitle;
    @InjectView(R.id.user_home_item_image_right)
    ImageView ivRight;

    @InjectView(R.id.ll_extra_info)
    LinearLayout mLlExtraInfo;
    @InjectView(R.id.tv_extra_info)
    TextView mTvExtraInfo;

    @InjectView(R.id.iv_extra_info_img)
    ImageView mIvExtraImg;

    /**
     * Every constructor ends in initView, so a row built in code or inflated from XML has the same
     * children.
     */
    public SettingItemView(Context context) {
        super(context);
        initView(context);
    }

    public SettingItemView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @SuppressWarnings("unused")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public SettingItemView(final Context context, AttributeSet attrs,
                           int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        // With attachToRoot set to true, the row's children are added directly under this layout.
        // Binding must follow so that its lookups find them, and every setter depends on that.
        LayoutInflater.from(context).inflate(R.layout.setting_item, this, true);
        ButterKnife.inject(this);
    }

    public void setTitleText(CharSequence text) {
        tvTitle.setText(text);
    }

    public void setTitleText(int resId) {
        tvTitle.setText(resId);
    }

    public void setImage(int resId) {
        ivLeft.setImageResource(resId);
    }

    public void setImageVisibility(int visibility) {
        ivLeft.setVisibility(visibility);
    }

    public void setExtraInfoText(int resId) {
        // The check only skips a redundant visibility call; the container is visible after this
        // method either way.
        if (mLlExtraInfo.getVisibility() != View.VISIBLE) {
            mLlExtraInfo.setVisibility(View.VISIBLE);
        }
        mTvExtraInfo.setText(resId);
    }

    public void setExtraInfoText(CharSequence text) {
        if (mLlExtraInfo.getVisibility() != View.VISIBLE) {
            mLlExtraInfo.setVisibility(View.VISIBLE);
        }
        mTvExtraInfo.setText(text);
    }

    public void setArrowVisibility(int visibility) {
        ivRight.setVisibility(visibility);
    }

    public void addExtraView(View v) {
        if (mLlExtraInfo.getVisibility() != View.VISIBLE) {
            mLlExtraInfo.setVisibility(View.VISIBLE);
        }
        // Appends v after the children the container already has.
        mLlExtraInfo.addView(v);
    }

    public void addExtraView(View v, int position) {
        if (mLlExtraInfo.getVisibility() != View.VISIBLE) {
            mLlExtraInfo.setVisibility(View.VISIBLE);
        }
        // position is a child index in the container: -1 appends, and an index past the child
        // count throws.
        mLlExtraInfo.addView(v, position);
    }

    // Enabled state changes are ignored.
    @Override
    public void setEnabled(boolean enabled) {

    }

    public void setExtraImg(int id) {
        // Each call makes the image visible and replaces its drawable. Nothing in this class hides
        // it again, so the marker stays once it is set.
        mIvExtraImg.setVisibility(View.VISIBLE);
        mIvExtraImg.setImageDrawable(getResources().getDrawable(id));
    }
}
