/*
 * Receives the date chosen in the picker, writes it into the given EditText as yyyy-MM-dd text,
 * and stores it back in the activity's g object so the next picker opens on it. The activity's h
 * Calendar is cleared and reused for the formatting. If either h or g is still null, the method
 * throws UninitializedPropertyAccessException, and an unset g throws only after the text has
 * already been written.
 */
package app.draratix.coroutines;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;

import com.draratix.android.sdk.activity.DraraTixRequiredInformationActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final DraraTixRequiredInformationActivity activity;
    public final EditText editText;

    public DateSetListener(DraraTixRequiredInformationActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public final void onDateSet(DatePicker view, int yr, int mon, int day) {
        DraraTixRequiredInformationActivity activity = this.activity;
        EditText editText = this.editText;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(editText, "$editText");

        // A fixed pattern with a US locale keeps the text the same whatever the device locale. MM
        // converts the zero-based month, so mon 0 prints as 01 and mon 11 as 12.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar calendar = activity.h;
        if (calendar != null) {
            // clear() resets every field, including the time of day, so only the year, month and
            // day set below affect the formatted result.
            calendar.clear();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("calendar");
            throw null;
        }
        Calendar calendar1 = activity.h;
        if (calendar1 != null) {
            calendar1.set(yr, mon, day);
            Calendar calendar2 = activity.h;
            if (calendar2 != null) {
                editText.setText(sdf.format(calendar2.getTime()));
                DraraTixRequiredInformationActivity.a_2 datePickerDate = activity.g;
                if (datePickerDate != null) {
                    // The zero-based month is stored exactly as received, which is the form
                    // DatePickerClickListener passes back to DatePickerDialog.
                    datePickerDate.a = yr;
                    datePickerDate.b = mon;
                    datePickerDate.c = day;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("datePickerDate");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("calendar");
                throw null;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("calendar");
        throw null;
    }
}
