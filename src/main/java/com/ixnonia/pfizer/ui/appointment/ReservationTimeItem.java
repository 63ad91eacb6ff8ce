/*
 * A row view for one reservation time slot, with an optional morning or afternoon heading, a
 * status icon and the slot's time text. Its views are bound once after inflation, and bind then
 * fills them from one reservation list entry.
 */
package com.ixnonia.pfizer.ui.appointment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.net.Result;

public class ReservationTimeItem extends LinearLayout {

    @InjectView(R.id.am_or_pm)
    TextView amOrPm;
    @InjectView(R.id.time_point)
    ImageView timePoint;
    @InjectView(R.id.time_appoint_detail)
    TextView timeAppointDetail;

    public ReservationTimeItem(Context context) {
        super(context);
    }

    public ReservationTimeItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Views are injected only here, so bind works only on an item inflated from a layout; an item
     * built directly with a constructor keeps null view fields.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this, this);
    }

    final public void bind(
            Context context,
            Result.ReservationList.Body bean,
            boolean isShownMorning,
            boolean isShownAfternoon
    ) {
        // A pm of 0 can show the morning heading and 1 the afternoon heading, but only when the
        // caller's flag allows it; for example, pm 0 with isShownMorning false leaves the label
        // blank.
        if (bean.pm == 0 && isShownMorning) {
            amOrPm.setText(R.string.morning);
            amOrPm.setVisibility(VISIBLE);
        } else if (bean.pm == 1 && isShownAfternoon) {
            amOrPm.setText(R.string.afternoon);
            amOrPm.setVisibility(VISIBLE);
        } else {
            amOrPm.setText(R.string.empty);
            // INVISIBLE, unlike GONE, keeps the label's space in the layout, so rows with and
            // without a heading take the same room.
            amOrPm.setVisibility(INVISIBLE);
        }
        // Only status 1 gets the available icon; any other value, such as 0 or 2, shows the
        // disabled one.
        if (bean.status != 1) {
            timePoint.setImageDrawable(getResources().getDrawable(R.drawable.reservation_disable));
        } else {
            timePoint.setImageDrawable(getResources().getDrawable(R.drawable.reservation_able));
        }
        timeAppointDetail.setText(bean.time);
    }

}
