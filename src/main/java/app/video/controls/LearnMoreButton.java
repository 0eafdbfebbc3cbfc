/*
 * Builds a hidden, non-clickable container that holds one white, single-line learn-more label on a
 * rounded, translucent black background. Callers decide when it becomes visible. The ThreadAssert
 * passed in is checked during construction and exposed through getAssert.
 */
package app.video.controls;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applovin.mediation.adapters.hyprmx.R;
import com.draratix.android.sdk.assert_.ThreadAssert;

import util.DimensionUtil;

/**
 * [LearnMoreButton] implements a simple "learn more" label.
 */
public final class LearnMoreButton extends RelativeLayout {

    public final ThreadAssert threadAssert;

    public LearnMoreButton(Context context, ThreadAssert threadAssert) {
        super(context);

        this.threadAssert = threadAssert;

        this.setTag(LearnMoreButton.class.getSimpleName());
        this.setId(R.id.draratix_learn_more_button);
        // It starts INVISIBLE and not clickable, so it neither shows nor takes taps until a caller
        // changes that.
        this.setVisibility(INVISIBLE);
        this.setClickable(false);
        threadAssert.runningOnMainThread();
        
        TextView learnMoreLabel = new TextView(this.getContext());
        learnMoreLabel.setText(this.getContext().getString(R.string.draratix_learn_more));
        learnMoreLabel.setSingleLine();
        learnMoreLabel.setTextColor(Color.WHITE);
        // toPx(15) already yields pixels, so the size is set in COMPLEX_UNIT_PX to avoid scaling
        // it a second time.
        learnMoreLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionUtil.toPx(15, this.getContext()));
        learnMoreLabel.setGravity(Gravity.CENTER);
        learnMoreLabel.setPadding(DimensionUtil.toPx(12, this.getContext()), DimensionUtil.toPx(8, this.getContext()), DimensionUtil.toPx(12, this.getContext()), DimensionUtil.toPx(8, this.getContext()));
        GradientDrawable drawable = new GradientDrawable();
        // The corner radius of 12 is raw pixels, unlike the converted padding above.
        drawable.setCornerRadius(12);
        drawable.setColor(Color.BLACK);
        drawable.setAlpha(180);
        learnMoreLabel.setBackground(drawable);

        this.addView(learnMoreLabel);
    }

    public final ThreadAssert getAssert() {
        return threadAssert;
    }
}
