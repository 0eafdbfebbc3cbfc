package app.draratix.coroutines;

import android.app.Activity;
import android.util.DisplayMetrics;

import kotlin.ResultKt;

import com.draratix.android.sdk.activity.DraraTixBaseViewController;
import com.draratix.android.sdk.activity.DraraTixOfferViewerActivity;
import com.draratix.android.sdk.utility.DraraTixLog;

import kotlin.jvm.functions.Function2;
import ef.Intrinsics;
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
    public final String orientation;
    public final DraraTixBaseViewController controller;
    public final boolean fromSystem;

    public OrientationJob(String orientation, DraraTixBaseViewController controller, boolean fromSystem, Continuation<? super OrientationJob> continuation) {
        super(2, (Continuation) continuation);
        this.orientation = orientation;
        this.controller = controller;
        this.fromSystem = fromSystem;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion2) {
        Continuation<Unit> completion = (Continuation<Unit>) (Continuation) new OrientationJob(this.orientation, this.controller, this.fromSystem, (Continuation) completion2);
        return completion;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        return (((OrientationJob) (Continuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE));
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        // "portrait" and "landscape" apply whatever fromSystem is. 6 is sensor landscape, so
        // either landscape side is allowed.
        if (Intrinsics.a(this.orientation, "portrait")) {
            ((DraraTixOfferViewerActivity) this.controller.d_3).setRequestedOrientation(1);
        } else if (Intrinsics.a(this.orientation, "landscape")) {
            ((DraraTixOfferViewerActivity) this.controller.d_3).setRequestedOrientation(6);
        } else if (this.fromSystem) {
            if (Intrinsics.a(this.orientation, "none")) {
                ((DraraTixOfferViewerActivity) this.controller.d_3).setRequestedOrientation(4);
            }
        } else {
            // When not from the system, any other string, "none" included, locks the screen where
            // it is now.
            DraraTixBaseViewController draraTixBaseViewController = this.controller;
            Activity activity = draraTixBaseViewController.b;
            Intrinsics.e(activity, "activity");
            int screenOrientation = activity.getWindowManager().getDefaultDisplay().getRotation();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            // Metrics follow the current rotation, so width and height swap as the device turns.
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int widthPixels = displayMetrics.widthPixels;
            int heightPixels = displayMetrics.heightPixels;
            int activityRequestOrientation = 1;
            // Lock to the current orientation, taking the device's natural orientation into account
            boolean naturalPortrait = ((screenOrientation == 0 || screenOrientation == 2) && heightPixels > widthPixels)
                    || ((screenOrientation == 1 || screenOrientation == 3) && widthPixels > heightPixels);
            // A 1080x2400 phone at rotation 1 reports 2400x1080, counts as natural portrait and
            // locks to landscape (0). At rotation 0 it keeps portrait (1).
            if (naturalPortrait) {
                if (screenOrientation == 1) {
                    activityRequestOrientation = 0;
                } else if (screenOrientation == 2) {
                    activityRequestOrientation = 9;
                } else if (screenOrientation == 3) {
                    activityRequestOrientation = 8;
                } else if (screenOrientation != 0) {
                    DraraTixLog.e("Unknown screen orientation. Defaulting to portrait.");
                }
            } else {
                // Square screens also land here. A wide tablet at rotation 0 locks to landscape
                // (0), and at rotation 3 to reverse portrait (9).
                if (screenOrientation == 0) {
                    activityRequestOrientation = 0;
                } else if (screenOrientation == 1) {
                    activityRequestOrientation = 1;
                } else if (screenOrientation == 2) {
                    activityRequestOrientation = 8;
                } else if (screenOrientation == 3) {
                    activityRequestOrientation = 9;
                } else {
                    DraraTixLog.e("Unknown screen orientation. Defaulting to landscape.");
                    activityRequestOrientation = 0;
                }
            }
            ((DraraTixOfferViewerActivity) draraTixBaseViewController.d_3).setRequestedOrientation(activityRequestOrientation);
        }
        return (Unit.INSTANCE);
    }
}
