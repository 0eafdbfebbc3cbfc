/*
 * Builds a rounded, translucent black bar holding a close button, a logo and a countdown label,
 * placed in the left, middle and right slots of a RelativeLayout. The constructor picks the
 * starting slots from closeButtonEnabled. updateCloseButtonLayout later moves the logo and
 * countdown and shows or hides the close button. createBottomLayoutParams gives callers the bar's
 * own placement, sized by screen width, and setActive toggles the enabled state.
 */
package app.video.controls;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applovin.mediation.adapters.hyprmx.R;

import kotlin.jvm.functions.Function1;

import util.DimensionUtil;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * [VideoControllerView] displays the close button, the logo and the countdown label. The close
 * button is either shown on the left side or kept invisible.
 *
 */
@TargetApi(16)
public final class VideoControllerView extends RelativeLayout {

    /**
     * Formats with the pattern mm:ss in GMT, so a millisecond duration prints as minutes and
     * seconds with no local time-zone offset; for example, 65000 ms prints as 01:05.
     */
    public final SimpleDateFormat timeFormat;

    public final TextView countdownView;
    public final CloseButton closeButton;
    public final ImageView logoView;

    /**
     * Returns layout params that anchor the bar at the bottom center of its parent. On narrow
     * screens the bar spans the parent width with toPx(34) margins on the left, right and bottom.
     * On wider screens it gets a fixed toPx(270) width, no side margins and a toPx(35) bottom
     * margin.
     */
    public static RelativeLayout.LayoutParams createBottomLayoutParams(Context context) {
        var margin = DimensionUtil.toPx(34, context);
        var marginLeft = margin;
        var marginRight = margin;
        var width = ViewGroup.LayoutParams.MATCH_PARENT;
        var marginBottom = margin;

        // widthPixels is the display width in pixels and is compared directly with the converted
        // threshold.
        var screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        final int margins = marginLeft + marginRight;
        final int minScreenWidth = 270;
        // The threshold is toPx(270) plus the converted margins. For example, if toPx(34) is 102 and
        // toPx(270) is 810, the screen must be wider than 1014 pixels. Exactly 1014 keeps the
        // full-width layout.
        final int absoluteMinScreenWidth =  DimensionUtil.toPx(minScreenWidth, context) + margins;

        if (screenWidth > absoluteMinScreenWidth) {
            marginLeft = 0;
            marginRight = 0;
            width = DimensionUtil.toPx(minScreenWidth, context);
            marginBottom = DimensionUtil.toPx(35, context);
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.setMargins(marginLeft, 0, marginRight, marginBottom);

        return layoutParams;
    }

    /**
     * Left slot: vertically centred against the parent's left edge, with a toPx(12) left margin
     * and toPx(8) top and bottom margins. Each call builds a new instance, so no two children
     * share one params object.
     */
    private ViewGroup.LayoutParams getLayoutParamsForLeftHorizontal() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.setMargins(DimensionUtil.toPx(12, this.getContext()), DimensionUtil.toPx(8, this.getContext()), 0, DimensionUtil.toPx(8, this.getContext()));
        return layoutParams;
    }

    /**
     * Middle slot: centred both ways, with only toPx(8) top and bottom margins.
     */
    private ViewGroup.LayoutParams getLayoutParamsForMiddleHorizontal() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.setMargins(0, DimensionUtil.toPx(8, this.getContext()), 0, DimensionUtil.toPx(8, this.getContext()));
        return layoutParams;
    }

    /**
     * Right slot: mirrors the left slot, with toPx(12) on the right.
     */
    private RelativeLayout.LayoutParams getLayoutParamsForRightHorizontal() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.setMargins(0, DimensionUtil.toPx(8, this.getContext()), DimensionUtil.toPx(12, this.getContext()), DimensionUtil.toPx(8, this.getContext()));
        return layoutParams;
    }

    /**
     * When show is true, the close button takes the left slot and the logo moves to the middle.
     * Otherwise the button is made INVISIBLE, not GONE, and keeps its current layout params while
     * the logo takes the left slot. The countdown stays on the right either way.
     */
    public final void updateCloseButtonLayout(boolean show) {
        if (show) {
            logoView.setLayoutParams(getLayoutParamsForMiddleHorizontal());
            countdownView.setLayoutParams(getLayoutParamsForRightHorizontal());
            closeButton.setVisibility(VISIBLE);
            closeButton.setLayoutParams(getLayoutParamsForLeftHorizontal());
        } else {
            closeButton.setVisibility(INVISIBLE);
            logoView.setLayoutParams(getLayoutParamsForLeftHorizontal());
            countdownView.setLayoutParams(getLayoutParamsForRightHorizontal());
        }
    }

    /**
     * Wraps the Kotlin function in a ViewClickAdapter, replacing any listener previously set on
     * the close button.
     */
    public final void setCloseButtonOnClickListener(Function1<? super View, kotlin.Unit> listener) {
        closeButton.setOnClickListener(new ViewClickAdapter(listener));
    }

    public VideoControllerView(Context context, boolean closeButtonEnabled) {
        super(context);
        timeFormat = new SimpleDateFormat("mm:ss", Locale.US);
        timeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

        this.setId(R.id.draratix_video_controller_root_view);
        this.setTag(VideoControllerView.class.getSimpleName());

        var layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(layoutParams);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(12);
        drawable.setColor(Color.BLACK);
        drawable.setAlpha(180);
        this.setBackground(drawable);

        // A defaults value of 2 forces showBackground to false in CloseButton, so the button has
        // no oval background inside this bar.
        closeButton = new CloseButton(context, /*replay*/ false, 2);

        logoView = new ImageView(this.getContext());
        logoView.setImageResource(R.drawable.draratix_video_logo);
        logoView.setId(R.id.draratix_video_controller_logo_imageview);
        logoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        logoView.setAdjustViewBounds(true);

        countdownView = new TextView(this.getContext());
        countdownView.setId(R.id.draratix_video_controller_countdown_view);
        countdownView.setText(this.getContext().getString(R.string.draratix_count_down_default));
        countdownView.setSingleLine();
        countdownView.setTextColor(Color.WHITE);
        countdownView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionUtil.toPx(15, this.getContext()));

        // When disabled, the close button is still added, in the middle slot and INVISIBLE, while
        // the logo takes the left slot. This lets updateCloseButtonLayout(true) reveal it later
        // without adding views.
        if (!closeButtonEnabled) {
            this.addView(logoView, getLayoutParamsForLeftHorizontal());
            this.addView(closeButton, getLayoutParamsForMiddleHorizontal());
            this.addView(countdownView, getLayoutParamsForRightHorizontal());
            closeButton.setVisibility(INVISIBLE);
        } else {
            this.addView(closeButton, getLayoutParamsForLeftHorizontal());
            this.addView(logoView, getLayoutParamsForMiddleHorizontal());
            this.addView(countdownView, getLayoutParamsForRightHorizontal());
        }
    }

    /**
     * Turns the controls on or off: an inactive bar takes no taps on its close button.
     */
    public final void setActive(boolean active) {
        // Only the root and the close button change enabled state; the logo and countdown views
        // are left as they are.
        setEnabled(active);
        closeButton.setEnabled(active);
    }
}
