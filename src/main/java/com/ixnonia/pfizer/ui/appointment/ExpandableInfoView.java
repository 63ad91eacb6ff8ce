/*
 * A collapsible text panel with a title, a read-status label and an optional agree button, where
 * tapping the arrow or the top text toggles between a shortened and a full view. bind stores the
 * content and updateView refreshes the text, the status label and the agree button, then posts a
 * task that copies the text after the second laid-out line into the bottom view. Expanding or
 * collapsing runs a slide animation on the content layout, and the arrow icon is swapped when that
 * animation ends. With no agree button, a toggle marks the panel read; with one, only agreeing
 * does, and both notify the listener if one is set.
 */
package com.ixnonia.pfizer.ui.appointment;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnonia.pfizer.R;

public class ExpandableInfoView extends RelativeLayout implements View.OnClickListener {

	@InjectView(R.id.tv_title)
	TextView mTitleText;
	@InjectView(R.id.tv_status)
	TextView mStatusText;
	@InjectView(R.id.bt_expand)
	ImageButton mExpandButton;
	@InjectView(R.id.tv_content_top)
	TextView mContentTopView;
	@InjectView(R.id.tv_content_bottom)
	TextView mContentBottomView;
	@InjectView(R.id.bt_agree)
	Button mAgreeButton;
	@InjectView(R.id.ll_content)
	LinearLayout mContentLayout;

	private Animation slidedown;
	private Animation slideup;

	private String mContent;

	/**
	 * Boxed flags unboxed in conditions; init assigns all four, so they are non-null before any
	 * click or bind.
	 */
	private Boolean mIsExpanded;
	private Boolean mWithAgree;
	private Boolean mHasAgreed;
	private Boolean mHasReaded;
	private OnHasReadedListener mListener;

	public void setListener(OnHasReadedListener listener) {
		this.mListener = listener;
	}

	public ExpandableInfoView(Context context) {
		super(context);
		init(context);
	}

	public ExpandableInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
		// init must run first because it inflates the layout and injects mTitleText and
		// mAgreeButton used below; with the one-argument constructor mWithAgree stays false.
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.ExpandableInfoView);
		String title = a.getString(R.styleable.ExpandableInfoView_title);
		mTitleText.setText(title);
		mWithAgree = a.getBoolean(R.styleable.ExpandableInfoView_withAgree,
				false);
		a.recycle();
		// The first updateView call overrides this, hiding the button again unless the panel is
		// expanded and not yet agreed.
		if (mWithAgree) {
			mAgreeButton.setVisibility(View.VISIBLE);
		}

	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// True only inside the layout editor preview, where sample texts are filled in.
		if (isInEditMode()) {
			// XXX: Test Code
			mTitleText.setText("简介");
			mStatusText.setText("已读");
			mContentTopView
					.setText("四大阿斯兰多夫哈兰省地方哈兰省的法拉省的发生了很多法律撒谎的法拉省电话法拉省大幅拉升地方啊萨斯蒂法是大法师大法的发生大啊发生");
		}
	}

	private void init(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing this as root attaches the layout as a child, so ButterKnife can find the views
		// inside it.
		View view = inflater.inflate(R.layout.view_info_expandable, this);
		ButterKnife.inject(this, view);


		mIsExpanded = false;
		mHasAgreed = false;
		mHasReaded = false;
		mWithAgree = false;
		mExpandButton.setOnClickListener(this);
		mAgreeButton.setOnClickListener(this);
		mContentTopView.setOnClickListener(this);

		slidedown = AnimationUtils.loadAnimation(context, R.anim.slide_down);
		slideup = AnimationUtils.loadAnimation(context, R.anim.slide_up);
		// Each animation gets its own listener, and both only refresh the arrow when they finish.
		slidedown.setAnimationListener(new MyAnimationListener());
		slideup.setAnimationListener(new MyAnimationListener());
	}

	public final void bind(Context context, String content) {
		mContent = content;
		updateView();
	}

	/**
	 * Order matters: updateContent sets the top text before the posted task reads it back.
	 */
	private void updateView() {

		updateContent();
		updateStatusText();

		// Posted so it runs after the top view is laid out with the new text; getLineEnd(1) is the
		// end offset of the second line, so if the first two lines end at offset 30, the bottom
		// view gets the text from index 30 on.
		mContentBottomView.post(new Runnable() {
			@Override
			public void run() {
				String text = mContentTopView.getText().toString();
				mContentBottomView.setText(text.substring(mContentTopView
						.getLayout().getLineEnd(1)));

			}
		});

	}

	/**
	 * 更新内容显示
	 */
	private void updateContent() {
		if (mContent != null) {
			mContentTopView.setText(mContent);
		} else {
			mContentTopView.setText("加载中。。。");
		}

		// When collapsed, content of 40 or more characters is cut: 100 characters show the first
		// 40 plus "...", 43 in all, while 39 characters show whole.
		if (mContent != null) {
			if (mIsExpanded) {
				mContentTopView.setText(mContent);
			} else {
				if (mContent.length() < 40) {
					mContentTopView.setText(mContent);
				} else {
					mContentTopView.setText(mContent.toCharArray(), 0, 40);
					mContentTopView.append("...");
				}
			}
		}
		// Shown only when configured, expanded and not yet agreed, so after agreeing it stays
		// hidden.
		if (mWithAgree && mIsExpanded && !mHasAgreed) {
			mAgreeButton.setVisibility(View.VISIBLE);
		} else {
			mAgreeButton.setVisibility(View.GONE);
		}
	}

	/**
	 * 更新小箭头图标
	 */
	private void updateArrowImage() {
		if (mIsExpanded)
			mExpandButton.setImageDrawable(getResources().getDrawable(
					R.drawable.arrow_up));
		else
			mExpandButton.setImageDrawable(getResources().getDrawable(
					R.drawable.arrow_down));
	}

	/**
	 * 更新状态显示
	 */
	private void updateStatusText() {
		if (!mHasReaded) {
			mStatusText.setText("未读");
		} else {
			mStatusText.setText("已阅");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_content_top:
		case R.id.bt_expand:
			// Flipped before updateView so the text and the agree button reflect the new state.
			mIsExpanded = !mIsExpanded;
			// Each toggle here, collapsing included, marks the panel read and notifies the
			// listener again.
			if (!mWithAgree){
				mHasReaded = true;
				if (mListener != null)
					mListener.hasReaded(this);
			}
			updateView();
			if (mIsExpanded)
				setExpand();
			else
				setDisexpand();

			break;
		case R.id.bt_agree:
			// Setting mHasAgreed makes the updateView below hide the agree button.
			mHasAgreed = true;
			mHasReaded = true;
			if (mListener != null)
				mListener.hasReaded(this);
			updateView();
			break;
		}
	}

	private void setExpand() {
		mContentTopView.setEllipsize(null);
		mContentBottomView.setVisibility(View.VISIBLE);
		mContentLayout.startAnimation(slidedown);
	}

	private void setDisexpand() {
		// Collapsing restores a two-line limit with an end ellipsis; expanding only clears the
		// ellipsis.
		mContentTopView.setLines(2);
		mContentTopView.setEllipsize(TextUtils.TruncateAt.END);
		mContentLayout.startAnimation(slideup);
	}

	public Boolean hasReaded() {
		return mHasReaded;
	}

	public interface OnHasReadedListener {
		void hasReaded(View sender);
	}

	private class MyAnimationListener implements Animation.AnimationListener {

		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			updateArrowImage();
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}
	}
}
