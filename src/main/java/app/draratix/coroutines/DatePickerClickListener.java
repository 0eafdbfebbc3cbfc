/*
 * On click, opens a date picker for one required-information field. The picker starts on the year,
 * month and day held in the activity's g object and is titled with the requirement's a() text. The
 * chosen date comes back through a DateSetListener wrapped in the activity's b_2 type. The dialog
 * is stored in the activity's k field before it is shown, and a window-attach listener wrapping
 * that same b_2 object is added to its decor view.
 */
package app.draratix.coroutines;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.draratix.android.sdk.activity.DraraTixRequiredInformationActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DatePickerClickListener implements View.OnClickListener {
    public final DraraTixRequiredInformationActivity activity;
    public final ya.n_2 requirement;
    public final EditText editText;

    public DatePickerClickListener(DraraTixRequiredInformationActivity activity, ya.n_2 requirement, EditText editText) {
        this.activity = activity;
        this.requirement = requirement;
        this.editText = editText;
    }

    @Override
    public final void onClick(View view) {
        DateSetListener dateSetListener = new DateSetListener(activity, editText);
        DraraTixRequiredInformationActivity.b_2 listener = new DraraTixRequiredInformationActivity.b_2(dateSetListener);
        DraraTixRequiredInformationActivity.a_2 datePickerDate = activity.g;
        // g is set elsewhere, so a click that arrives before then throws
        // UninitializedPropertyAccessException.
        if (datePickerDate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("datePickerDate");
            throw null;
        }
        int year = datePickerDate.a;
        int month = datePickerDate.b;
        int dayOfMonth = datePickerDate.c;
        // The month is zero-based, as DatePickerDialog expects. DateSetListener writes the picked
        // month back in the same form, so the next picker reopens on the same date.
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity, listener, year, month, dayOfMonth);
        activity.k = datePickerDialog;
        datePickerDialog.setTitle(requirement.a());
        // A finishing activity gets no dialog shown, yet the dialog is still stored in k and the
        // attach listener below is still registered.
        if (!activity.isFinishing()) {
            DatePickerDialog shownDialog = activity.k;
            Intrinsics.checkNotNull(shownDialog);
            shownDialog.show();
        }

        Dialog dialog = activity.k;
        Intrinsics.checkNotNull(dialog);
        // If the dialog has no window, this null check throws before the listener is added.
        Window window = dialog.getWindow();
        Intrinsics.checkNotNull(window);
        window.getDecorView().getViewTreeObserver().addOnWindowAttachListener(new com.draratix.android.sdk.activity.b_2(listener));
    }
}
