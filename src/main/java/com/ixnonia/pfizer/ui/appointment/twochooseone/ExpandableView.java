/*
 * Compound LinearLayout that inflates view_expandable into itself and shows a top detail text
 * limited to two lines, with a bottom text that continues from where those two lines end. Tapping
 * the arrow area flips expandStatus and either expands (bottom text and confirm button shown,
 * slide-down animation) or collapses (two ellipsized lines, bottom text hidden, slide-up
 * animation). Each animation's end listener swaps the arrow image, and the slide-up listener also
 * hides the confirm button. initView, run by both constructors, must finish before any click,
 * since onClick relies on the views it finds.
 */
package com.ixnonia.pfizer.ui.appointment.twochooseone;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnonia.pfizer.R;

public class ExpandableView extends LinearLayout implements View.OnClickListener {

    /**
     * Public, so owning code can set the texts or read the views directly.
     */
    public TextView readStatus, detailTop, detailBottom, title;
    /**
     * False means collapsed; only onClick flips it, just before choosing which animation to run.
     */
    public boolean expandStatus = false;
    public Button sure;
    public ImageView arrow;
    public LinearLayout arrowLayout;

    LinearLayout containerLayout;

    /**
     * Loaded once in initView and reused on every toggle; their end listeners do the arrow and
     * button updates.
     */
    Animation slidedown, slideup;


    public ExpandableView(Context context) {
        super(context);
        initView(context);
    }

    public ExpandableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void initView(Context context) {

        LayoutInflater layoutInflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        // Inflating with this as the root attaches the layout's views to this LinearLayout, so the
        // findViewById calls below search them.
        View view = layoutInflater.inflate(R.layout.view_expandable, this);

        title = (TextView) findViewById(R.id.tv_title);
        readStatus = (TextView) findViewById(R.id.tv_read_status);
        detailTop = (TextView) findViewById(R.id.tv_detail_top);
        detailBottom = (TextView) findViewById(R.id.tv_detail_bottom);
        // Posted so it runs after a layout pass; before that, detailTop.getLayout() has no line
        // data to read.
        detailBottom.post(new Runnable() {
            @Override
            public void run() {
                // the bottom text continues where the first two lines of the top text end
                String text = (String) detailTop.getText();
                // getLineEnd(1) is the offset just past the second displayed line; for example, if
                // those two lines hold 40 characters of a 100-character text, the bottom view gets
                // characters 40 to 99.
                detailBottom.setText(text.substring(detailTop.getLayout().getLineEnd(1)));
            }
        });
        arrow = (ImageView) findViewById(R.id.iv_arrow);
        sure = (Button) findViewById(R.id.btn_sure);
        sure.setOnClickListener(this);
        arrowLayout = (LinearLayout) findViewById(R.id.layout_arrow);
        arrowLayout.setOnClickListener(this);
        containerLayout = (LinearLayout) findViewById(R.id.container_layout);

        slidedown = AnimationUtils.loadAnimation(view.getContext(), R.anim.slide_down);
        slidedown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The arrow turns up only once the slide-down has finished, so it still points
                // down while the animation plays.
                arrow.setImageDrawable(getResources().getDrawable(R.drawable.arrow_up));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        slideup = AnimationUtils.loadAnimation(view.getContext(), R.anim.slide_up);
        slideup.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                arrow.setImageDrawable(getResources().getDrawable(R.drawable.arrow_down));
                // The confirm button disappears only when the collapse animation ends, whereas
                // setExpand shows it at once.
                sure.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    @Override
    public void onClick(View view) {
        // Only taps on the arrow layout toggle; taps on the confirm button fall through with no
        // effect here.
        if (view.getId() != sure.getId() && view.getId() == arrowLayout.getId()) {
            expandStatus = !expandStatus;
            if (expandStatus) {
                setExpand();
            } else {
                setDisexpand();
            }
        }
    }

    private void setExpand() {
        // Clearing the ellipsis shows the end of the second line uncut, so the bottom text can
        // pick up exactly where it ends.
        detailTop.setEllipsize(null);
        detailBottom.setVisibility(VISIBLE);
        sure.setVisibility(VISIBLE);
        containerLayout.startAnimation(slidedown);
    }

    private void setDisexpand() {
        // Restores the two-line, end-ellipsized view that the bottom text's split point was
        // computed for.
        detailTop.setLines(2);
        detailTop.setEllipsize(TextUtils.TruncateAt.END);
        detailBottom.setVisibility(GONE);
        containerLayout.startAnimation(slideup);
    }
}
