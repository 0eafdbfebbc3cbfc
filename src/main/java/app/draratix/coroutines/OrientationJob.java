/*
 * Coroutine body that turns an orientation request string into a requested orientation on the
 * controller's d_3 activity. "portrait" and "landscape" map directly to fixed values. Any other
 * string on the system path acts only when it is "none", which hands rotation to the sensor. Any
 * other string on the non-system path locks the screen to the orientation it is showing now.
 * invoke builds a fresh copy bound to the new continuation and runs its body at once; nothing in
 * the body suspends.
 */
package app.draratix.coroutines;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.util.DisplayMetrics;
import android.view.Surface;

import kotlin.ResultKt;

import com.draratix.android.sdk.activity.DraraTixBaseViewController;
import com.draratix.android.sdk.activity.DraraTixOfferViewerActivity;
import com.draratix.android.sdk.utility.DraraTixLog;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Applies an orientation request to field d_3, which must be a DraraTixOfferViewerActivity or the
 * cast throws.
 */
@DebugMetadata(c = "com.draratix.android.sdk.activity.DraraTixBaseViewController$onSetOrientationProperties$1", f = "DraraTixBaseViewController.kt", l = {}, m = "invokeSuspend")
public final class OrientationJob extends SuspendLambda implements Function2<Object, Object, Object> {
    // Compared with Intrinsics.areEqual, so a null or unrecognised value does not throw and falls
    // through to the fromSystem branches.
    public final String orientation;
    public final DraraTixBaseViewController controller;
    // Decides what an unrecognised string does: true ignores anything but "none", and false locks
    // the current orientation.
    public final boolean fromSystem;

    public OrientationJob(String orientation, DraraTixBaseViewController controller, boolean fromSystem, Continuation<? super OrientationJob> continuation) {
        super(2, (Continuation) continuation);
        this.orientation = orientation;
        this.controller = controller;
        this.fromSystem = fromSystem;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The incoming value is ignored; only the three fields and the new continuation are
        // carried over.
        return (Continuation<Unit>) (Continuation) new OrientationJob(this.orientation, this.controller, this.fromSystem, (Continuation) completion);
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        // Runs straight through and returns Unit, since the body has no suspension points.
        return (((OrientationJob) (Continuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE));
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows if the coroutine was resumed with a failure, before any orientation is touched.
        ResultKt.throwOnFailure($result);
        if (Intrinsics.areEqual(this.orientation, "portrait")) {
            ((DraraTixOfferViewerActivity) this.controller.d_3).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (Intrinsics.areEqual(this.orientation, "landscape")) {
            ((DraraTixOfferViewerActivity) this.controller.d_3).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else if (this.fromSystem) {
            // With fromSystem set, strings other than "none" leave the current orientation
            // unchanged.
            if (Intrinsics.areEqual(this.orientation, "none")) {
                ((DraraTixOfferViewerActivity) this.controller.d_3).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
        } else {
            DraraTixBaseViewController draraTixBaseViewController = this.controller;
            Activity activity = draraTixBaseViewController.b;
            Intrinsics.checkNotNullParameter(activity, "activity");
            // Rotation is measured from the device's natural orientation, so on its own it cannot
            // tell portrait from landscape; the pixel sizes below settle that.
            int screenOrientation = activity.getWindowManager().getDefaultDisplay().getRotation();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int widthPixels = displayMetrics.widthPixels;
            int heightPixels = displayMetrics.heightPixels;
            // Portrait is the starting value, and it is also the result for ROTATION_0 on a device
            // whose natural orientation is portrait.
            int activityRequestOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            // Lock to the current orientation, taking the device's natural orientation into account
            boolean naturalPortrait = ((screenOrientation == Surface.ROTATION_0 || screenOrientation == Surface.ROTATION_180) && heightPixels > widthPixels)
                    || ((screenOrientation == Surface.ROTATION_90 || screenOrientation == Surface.ROTATION_270) && widthPixels > heightPixels);
            // True when a 0 or 180 rotation shows a tall screen, or a 90 or 270 rotation shows a
            // wide one. Example: ROTATION_90 with 2400x1080 metrics gives true, so LANDSCAPE is
            // requested. A square screen counts as not naturally portrait.
            if (naturalPortrait) {
                if (screenOrientation == Surface.ROTATION_90) {
                    activityRequestOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                } else if (screenOrientation == Surface.ROTATION_180) {
                    activityRequestOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                } else if (screenOrientation == Surface.ROTATION_270) {
                    activityRequestOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                } else if (screenOrientation != Surface.ROTATION_0) {
                    DraraTixLog.e("Unknown screen orientation. Defaulting to portrait.");
                }
            } else {
                // On a device whose natural orientation is landscape, each rotation maps a quarter
                // turn differently. Example: a 1920x1200 screen at ROTATION_0 makes
                // naturalPortrait false, so LANDSCAPE is requested.
                if (screenOrientation == Surface.ROTATION_0) {
                    activityRequestOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                } else if (screenOrientation == Surface.ROTATION_90) {
                    activityRequestOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                } else if (screenOrientation == Surface.ROTATION_180) {
                    activityRequestOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                } else if (screenOrientation == Surface.ROTATION_270) {
                    activityRequestOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                } else {
                    // A rotation value outside the four Surface constants also ends up here,
                    // because naturalPortrait is then false.
                    DraraTixLog.e("Unknown screen orientation. Defaulting to landscape.");
                    activityRequestOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                }
            }
            ((DraraTixOfferViewerActivity) draraTixBaseViewController.d_3).setRequestedOrientation(activityRequestOrientation);
        }
        return (Unit.INSTANCE);
    }
}
