/*
 * Builds the close icon view with fixed padding and an optional translucent oval background.
 */
package app.video.controls;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import androidx.appcompat.widget.AppCompatImageView;

import com.applovin.mediation.adapters.hyprmx.R;

import util.DimensionUtil;

@TargetApi(16)
public final class CloseButton extends AppCompatImageView {

    // region Constructor
    public CloseButton(Context context, boolean replay, int defaults) {
        super(context);

        // bit 2 of defaults means replay takes its default value (false)
        boolean showBackground = (defaults & 2) != 0 ? false : replay;

        // A padding of 8 is converted by DimensionUtil.toPx on all four sides. With defaults of 2,
        // as VideoControllerView passes, showBackground is false whatever replay is.
        int padding = 8;
        setId(R.id.draratix_video_controller_close_button);
        setTag(CloseButton.class.getSimpleName());

        setPadding(DimensionUtil.toPx(padding, context), DimensionUtil.toPx(padding, context), DimensionUtil.toPx(padding, context), DimensionUtil.toPx(padding, context));
        setScaleType(ScaleType.CENTER_INSIDE);
        setAdjustViewBounds(true);
        setImageResource(R.drawable.draratix_close_button);

        // The background is a dark gray oval at alpha 180 of 255, about 70% opaque. setBackground
        // needs API 16, which matches @TargetApi(16).
        if (showBackground) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.OVAL);
            gradientDrawable.setColor(Color.DKGRAY);
            gradientDrawable.setAlpha(180);
            setBackground(gradientDrawable);
        }
    }
    // endregion
}
