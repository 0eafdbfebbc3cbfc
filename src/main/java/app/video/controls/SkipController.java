/*
 * Builds a hidden, non-clickable skip-countdown label and chooses its visibility from the playback
 * position relative to the skip offset. Callers update positionMillis and elapsedMillis. Once
 * elapsedMillis reaches 1000, setVisibility forces the view visible inside a window around
 * offsetMillis, and performClick resets elapsedMillis, which closes that window.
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

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * [SkipController] shows a label that tells the user in how many seconds skipping the ad is
 * possible.
 */
public final class SkipController extends RelativeLayout {

    public final ThreadAssert threadAssert;

    /**
     * These flags are stored and read only through their accessors; setVisibility does not consult
     * them.
     */
    public boolean skipOffsetReached;
    public boolean visibleWhenSkipOffsetReached;
    public boolean alreadyHiddenAfterThreeSeconds;

    public final int offsetMillis;

    /**
     * Both values are in milliseconds and start at 0, so the forced-visible window stays closed
     * until elapsedMillis is set to 1000 or more.
     */
    public int positionMillis;
    public int elapsedMillis;

    public final SimpleDateFormat timeFormat;

    public final boolean getSkipOffsetReached() {
        return skipOffsetReached;
    }

    public final boolean getVisibleWhenSkipOffsetReached() {
        return visibleWhenSkipOffsetReached;
    }

    public final boolean getAlreadyHiddenAfterThreeSeconds() {
        return alreadyHiddenAfterThreeSeconds;
    }

    public final void setSkipOffsetReached(boolean skipOffsetReached) {
        this.skipOffsetReached = skipOffsetReached;
    }

    public final void setVisibleWhenSkipOffsetReached(boolean visibleWhenSkipOffsetReached) {
        this.visibleWhenSkipOffsetReached = visibleWhenSkipOffsetReached;
    }

    public final void setAlreadyHiddenAfterThreeSeconds(boolean alreadyHiddenAfterThreeSeconds) {
        this.alreadyHiddenAfterThreeSeconds = alreadyHiddenAfterThreeSeconds;
    }

    public final TextView skipLabel;
    public SkipControllerListener skipListener;

    public SkipController(Context context, int offsetMillis, ThreadAssert threadAssert) {
        super(context);
        this.offsetMillis = offsetMillis;
        this.threadAssert = threadAssert;
        timeFormat = new SimpleDateFormat("ss", Locale.US);
        this.setTag(SkipController.class.getSimpleName());
        this.setId(R.id.draratix_skip_controller);
        // offsetMillis is assigned before this call, and with elapsedMillis still 0 the override
        // below passes INVISIBLE through.
        this.setVisibility(INVISIBLE);
        this.setClickable(false);
        threadAssert.runningOnMainThread();
        
        skipLabel = new TextView(this.getContext());
        skipLabel.setTag(SkipController.class.getSimpleName());
        // The label starts with 30 formatted into the skip-in string.
        skipLabel.setText(this.getContext().getString(R.string.draratix_skip_in, 30));
        skipLabel.setSingleLine();
        skipLabel.setTextColor(Color.WHITE);
        skipLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionUtil.toPx(15, this.getContext()));
        skipLabel.setWidth(DimensionUtil.toPx(80, this.getContext()));
        skipLabel.setGravity(Gravity.CENTER);
        skipLabel.setPadding(0, DimensionUtil.toPx(8, this.getContext()), 0, DimensionUtil.toPx(8, this.getContext()));
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(12);
        drawable.setColor(Color.BLACK);
        drawable.setAlpha(180);
        skipLabel.setBackground(drawable);
        
        this.addView(skipLabel);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // View.setOnClickListener makes the view clickable, so clickability is switched back off
        // right after. Registering a listener therefore does not make the label tappable by
        // itself.
        super.setOnClickListener(listener);
        this.setClickable(false);
    }

    @Override
    public boolean performClick() {
        // Resetting elapsedMillis before the click is dispatched makes later setVisibility calls
        // honour the requested value until elapsedMillis reaches 1000 again.
        elapsedMillis = 0;
        return super.performClick();
    }

    @Override
    public void setVisibility(int visibility) {
        // Example: with offsetMillis 5000 and positionMillis 4500, remaining is -500, and with
        // elapsedMillis 1200 the view becomes VISIBLE even if INVISIBLE was requested. At
        // positionMillis 8000, remaining is 3000, which is outside the window, so the requested
        // value applies.
        final int remaining = positionMillis - offsetMillis;

        // Forced visible from 1 s before to 3 s after the skip offset once elapsedMillis reached 1000
        super.setVisibility(remaining > -1000 && remaining < 3000 && elapsedMillis >= 1000 ? VISIBLE : visibility);
    }

    public final void setSkipControllerListener(SkipControllerListener skipControllerListener) {
        skipListener = skipControllerListener;
    }

    /**
     * Interface that defines the behavior when the [SkipController] is interacted with.
     *
     */
    public interface SkipControllerListener {}
}
