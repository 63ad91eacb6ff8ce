/*
 * Shows the user-centre screen: a toolbar with a settings entry, the signed-in account's picture,
 * name and ID, a column of setting items and a pull-to-refresh container. The annotated fields are
 * assigned by the view injector for this class. onActivityCreated runs initViewData, which reads
 * those fields, so binding must already have happened. initViewData sets titles, icons and enabled
 * state for each item, and it wires the menu and refresh listeners. Clicks routed to itemClick
 * pick an activity by view id and open it through IntentUtils.forward. Refreshing reloads nothing;
 * it only hides the spinner after a delay.
 */
package com.ixnonia.pfizer.ui.myspace;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.accounts.AccountAuthenticator;
import com.ixnonia.pfizer.accounts.AccountDataManager;
import com.ixnonia.pfizer.base.ui.BaseFragment;
import com.ixnonia.pfizer.base.ui.widgets.RoundImageView;
import com.ixnonia.pfizer.base.util.IntentUtils;
import com.ixnonia.pfizer.dao.Child;
import com.ixnonia.pfizer.dao.ChildRepository;
import com.ixnonia.pfizer.net.Result;
import com.ixnonia.pfizer.ui.widgets.CustomToolbar;
import com.squareup.picasso.Picasso;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MySpaceFragment extends BaseFragment {
    @InjectView(R.id.custom_toolbar)
    CustomToolbar mCustomToolbar;
    @InjectView(R.id.swipe_container)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @InjectView(R.id.riv_user_pic)
    RoundImageView mRivUserPic;
    @InjectView(R.id.tv_username)
    TextView mTvUsername;
    @InjectView(R.id.tv_userid)
    TextView mTvUserid;
    @InjectView(R.id.ll_user_info_container)
    LinearLayout mLlUserInfoContainer;
    @InjectView(R.id.siv_baby_material)
    SettingItemView mSivBabyMaterial;
    @InjectView(R.id.siv_my_order)
    SettingItemView mSivMyOrder;
    @InjectView(R.id.siv_my_notification)
    SettingItemView mSivMyNotification;
    @InjectView(R.id.siv_family_invite_code)
    SettingItemView mSivFamilyInviteCode;
    @InjectView(R.id.siv_feedback)
    SettingItemView mSivFeedback;
    @InjectView(R.id.siv_my_gift)
    SettingItemView mSivMyGift;
    @InjectView(R.id.siv_my_safe)
    SettingItemView mSivMySafe;
    @InjectView(R.id.siv_shop)
    SettingItemView mSivShop;
    @InjectView(R.id.siv_audio_book)
    SettingItemView mSivAudioBook;

    /**
     * initViewData runs after the superclass call, when the injected views are expected to be
     * non-null.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViewData();
    }

    @Override
    protected int getLayoutResource() {
        // Every id referenced by the @InjectView fields must exist in this layout, or the required
        // lookups fail.
        return R.layout.fragment_myspace;
    }

    private void initViewData() {
        mCustomToolbar.setTitle(R.string.user_center);
        mCustomToolbar.inflateMenu(R.menu.menu_myspace);
        // The handler returns true only for action_settings, which marks the event handled. Any
        // other item returns false and is left to other handlers.
        mCustomToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_settings:
                        IntentUtils.forward(mContext, SettingActivity.class);
                        return true;
                }
                return false;
            }
        });

        //userinfo
        if (AccountAuthenticator.getDefaultAccount(mContext) != null) {
            Result.User user = AccountDataManager.getUserInfo(mContext);
            // Picasso loads the picture in the background and sets it on the view when the load
            // finishes.
            Picasso.with(mContext).load(user.pic).into(mRivUserPic);
            mTvUsername.setText(user.name);
            // The ID line uses the account name, not the user info: an account named "abc" shows
            // "ID: abc".
            mTvUserid.setText("ID: " + AccountAuthenticator.getDefaultAccount(mContext).name);
        }

        // Only baby material and feedback stay enabled. The other six items are disabled, and five
        // of them get icons with a _disable suffix.
        mSivBabyMaterial.setTitleText(getString(R.string.baby_material));
        mSivBabyMaterial.setImage(R.drawable.icon_bbzl);

        mSivMyOrder.setTitleText(getString(R.string.my_order));
        mSivMyOrder.setImage(R.drawable.icon_yuyue);
        mSivMyOrder.setEnabled(false);

        mSivMyNotification.setTitleText(getString(R.string.my_notification));
        mSivMyNotification.setImage(R.drawable.icon_xxtx);
        mSivMyNotification.setEnabled(false);

        mSivFamilyInviteCode.setTitleText(getString(R.string.family_invite_code));
        mSivFamilyInviteCode.setImage(R.drawable.icon_yqm_disable);
        mSivFamilyInviteCode.setEnabled(false);

        // This overload takes the string resource id directly instead of a resolved string.
        mSivFeedback.setTitleText(R.string.feedback);
        mSivFeedback.setImage(R.drawable.icon_yhfk);

        mSivMyGift.setTitleText(getString(R.string.my_gift));
        mSivMyGift.setImage(R.drawable.icon_lipin_disable);
        mSivMyGift.setEnabled(false);

        mSivMySafe.setTitleText(getString(R.string.my_safe));
        mSivMySafe.setImage(R.drawable.icon_mybx_disable);
        mSivMySafe.setEnabled(false);

        mSivShop.setTitleText(getString(R.string.shop));
        mSivShop.setImage(R.drawable.icon_gwc_disable);
        mSivShop.setEnabled(false);

        mSivAudioBook.setTitleText(getString(R.string.audio_book));
        mSivAudioBook.setImage(R.drawable.icon_duwu_disable);
        mSivAudioBook.setEnabled(false);

        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_accent));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                                                     @Override
                                                     public void onRefresh() {
                                                         // Hide the refresh indicator after a fixed delay
                                                         new Handler().postDelayed(new Runnable() {
                                                             @Override
                                                             public void run() {
                                                                 mSwipeRefreshLayout.setRefreshing(false);
                                                             }
                                                         }, 5000);
                                                     }
                                                 }
        );
    }

    /**
     * The injector connects only the four ids in this annotation to this method. The switch below
     * matches on the clicked view's id.
     */
    @OnClick({R.id.siv_baby_material, R.id.siv_my_order, R.id.siv_feedback,
            R.id.siv_my_notification})
    public void itemClick(View v) {
        switch (v.getId()) {
            case R.id.ll_user_info_container:
                // Results are observed on the main thread so the activity launch happens on the UI
                // thread. On success, if user info exists and the emitted child is non-null, the
                // default child from the repository is serialised as JSON under "gson_child" and
                // BabyDetailActivity is opened.
                ChildRepository.getCurrentChild(mContext).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1() {
                            @Override
                            public void call(Object o) {
                                Child currentChild = (Child) o;
                                Bundle bundle = new Bundle();
                                if (AccountDataManager.getUserInfo(getActivity()) != null) {
                                    Child defaultChild = ChildRepository.getDefaultChild(getActivity());
                                    if (currentChild != null) {
                                        bundle.putString("gson_child", new Gson().toJson(defaultChild));
                                        IntentUtils.forward(mContext, BabyDetailActivity.class, bundle);
                                    }
                                }
                            }
                        }, new Action1() {
                            @Override
                            public void call(Object o) {
                            }
                        });
                break;
            // Each remaining case opens one activity with no extras.
            case R.id.siv_baby_material:
                IntentUtils.forward(mContext, BabyListActivity.class);
                break;
            case R.id.siv_my_order:
                IntentUtils.forward(mContext, MyOrderActivity.class);
                break;
            case R.id.siv_my_notification:
                IntentUtils.forward(mContext, MyNotificationActivity.class);
                break;
            case R.id.siv_family_invite_code:
                IntentUtils.forward(mContext, InviteFamilyActivity.class);
                break;
            case R.id.siv_feedback:
                IntentUtils.forward(mContext, FeedbackActivity.class);
                break;
        }
    }
}
