/*
 * One click listener serves two screens, chosen by kind. For kind 0 it calls onBackPressed on the
 * no-offers activity. For any other kind it builds a plain-text share chooser from the share_text
 * string and hands it to u1.a_2.a along with a context. Most of the work is picking that context.
 * It walks the activity list b held by u1.q_2.h, filling that list through reflection when it is
 * empty, and takes the first entry that is not null, finishing or destroyed. If no entry
 * qualifies, or if the g flag is set, it falls back to u1.p_2.a().
 */
package app.draratix.coroutines;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.draratix.android.sdk.activity.DraraTixNoOffersActivity;
import com.lorvovia.smartcast.R;
import com.lorvovia.smartcast.ui.main.MainActivity;

import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class NavigationClickListener implements View.OnClickListener {
    /**
     * Any value other than 0 takes the share path; unknown values are not rejected.
     */
    public final int kind;
    public final Object owner;

    /**
     * kind 0 needs a DraraTixNoOffersActivity and any other value a MainActivity. A mismatch throws
     * ClassCastException on click.
     */
    public NavigationClickListener(AppCompatActivity owner, int kind) {
        this.kind = kind;
        // Stored as Object and cast on each click, so the constructor accepts any
        // AppCompatActivity.
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch(kind) {
            case 0: {
                DraraTixNoOffersActivity activity = (DraraTixNoOffersActivity) owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onBackPressed();
            }
            break;

            default: {
                MainActivity mainActivity = (MainActivity) owner;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                String text = mainActivity.getString(R.string.share_text);
                Intent sendIntent = new Intent("android.intent.action.SEND");
                sendIntent.setType("text/plain");
                sendIntent.putExtra("android.intent.extra.TEXT", text);
                // The chooser wraps the SEND intent, so the user picks a target each time instead
                // of a default app being used.
                Intent shareIntent = Intent.createChooser(sendIntent, "");

                // A new task is needed because the context chosen below may be a non-Activity fallback.
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                u1.q_2 activityLifecycle = u1.q_2.h;
                ContextWrapper context;
                // When g is set, the activity list is skipped entirely and the fallback context is
                // used.
                if (!activityLifecycle.g) {
                    List activities;
                    if (!activityLifecycle.b.isEmpty()) {
                        // The loop walks a copy, so later changes to b do not affect it.
                        activities = new LinkedList<>(activityLifecycle.b);
                    } else {
                        // Read the running activities out of the ActivityThread by reflection
                        LinkedList<Activity> found = new LinkedList<>();
                        Activity topActivity = null;
                        try {
                            // If c() returns null, nothing is found, b stays empty and the
                            // fallback context is used.
                            Object activityThread = activityLifecycle.c();
                            if (activityThread != null) {
                                // The private mActivities map is read by name. A missing field or
                                // access failure jumps to the catch, and whatever was found up to
                                // that point is kept.
                                Field activitiesField = activityThread.getClass().getDeclaredField("mActivities");
                                activitiesField.setAccessible(true);
                                Object activityRecords = activitiesField.get(activityThread);
                                if (activityRecords instanceof Map) {
                                    // The first record whose paused flag is false becomes
                                    // topActivity. Every other record, including paused ones seen
                                    // before it, is pushed to the front of found, so found ends in
                                    // reverse map order. topActivity is put at its head
                                    // afterwards.
                                    for (Object record : ((Map<?, ?>) activityRecords).values()) {
                                        Class<?> recordClass = record.getClass();
                                        Field activityField = recordClass.getDeclaredField("activity");
                                        activityField.setAccessible(true);
                                        Activity recordActivity = (Activity) activityField.get(record);
                                        if (topActivity == null) {
                                            // The paused flag is read only until a running
                                            // activity has been found; later records skip this
                                            // lookup.
                                            Field pausedField = recordClass.getDeclaredField("paused");
                                            pausedField.setAccessible(true);
                                            if (!pausedField.getBoolean(record)) {
                                                topActivity = recordActivity;
                                            } else {
                                                found.addFirst(recordActivity);
                                            }
                                        } else {
                                            found.addFirst(recordActivity);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // The error is logged, not rethrown, so the share still goes ahead
                            // with a fallback context.
                            Log.e("UtilsActivityLifecycle", "getActivitiesByReflect: " + e.getMessage());
                        }
                        if (topActivity != null) {
                            found.addFirst(topActivity);
                        }
                        // The result is cached in b, so later clicks reuse it without reflection
                        // as long as b is not empty.
                        activityLifecycle.b.addAll(found);
                        activities = new LinkedList<>(activityLifecycle.b);
                    }
                    context = null;
                    for (Object item : activities) {
                        Activity activity = (Activity) item;
                        // Example: for the list [finishing A, live B, live C], the loop picks B,
                        // the first usable entry.
                        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                            context = activity;
                            break;
                        }
                    }
                    if (context == null) {
                        // Reached when the list is empty or every entry is null, finishing or
                        // destroyed.
                        context = u1.p_2.a();
                    }
                } else {
                    context = u1.p_2.a();
                }
                u1.a_2.a(shareIntent, context, null);
            }
        }
    }
}
