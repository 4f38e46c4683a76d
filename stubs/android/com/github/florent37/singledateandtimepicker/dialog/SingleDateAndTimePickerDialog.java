// Stand-in for singledateandtimepicker (com.github.florent37.singledateandtimepicker): only the members the app calls; a plain AlertDialog with Android's DatePicker and TimePicker.
package com.github.florent37.singledateandtimepicker.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/** A dialog that lets the user pick a date and/or a time; OK hands the picked date to the listener. */
public class SingleDateAndTimePickerDialog {

    /** Told the picked date (a list of one), or that the dialog was cancelled. */
    public interface Listener {
        void onDateSelected(List<? extends Date> dates);

        void onCancelled();
    }

    private final AlertDialog dialog;

    SingleDateAndTimePickerDialog(Builder b) {
        final Calendar calendar = Calendar.getInstance();
        if (b.defaultDate != null) calendar.setTime(b.defaultDate);
        LinearLayout layout = new LinearLayout(b.context);
        layout.setOrientation(LinearLayout.VERTICAL);
        final DatePicker datePicker = new DatePicker(b.context);
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
        if (!b.allowFuture) datePicker.setMaxDate(System.currentTimeMillis());
        final TimePicker timePicker = new TimePicker(b.context);
        timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(calendar.get(Calendar.MINUTE));
        if (b.displayDays || b.displayMonth || b.displayYears) layout.addView(datePicker);
        if (b.displayHours || b.displayMinutes) layout.addView(timePicker);
        final Listener listener = b.listener;
        final boolean pickDate = b.displayDays || b.displayMonth || b.displayYears;
        final boolean pickTime = b.displayHours || b.displayMinutes;
        dialog = new AlertDialog.Builder(b.context)
                .setTitle(b.title)
                .setView(layout)
                .setCancelable(b.cancelable)
                .setPositiveButton(b.buttonOkText != null ? b.buttonOkText : b.context.getString(android.R.string.ok), (d, which) -> {
                    if (pickDate) calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                    if (pickTime) {
                        calendar.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
                        calendar.set(Calendar.MINUTE, timePicker.getMinute());
                    }
                    if (listener != null) listener.onDateSelected(Collections.singletonList(calendar.getTime()));
                })
                .setOnCancelListener(d -> {
                    if (listener != null) listener.onCancelled();
                })
                .create();
    }

    public void display() { dialog.show(); }

    public void close() { dialog.dismiss(); }

    public boolean isDisplaying() { return dialog.isShowing(); }

    /** Collects the settings, then {@link #display()} shows the dialog. */
    public static class Builder {
        final Context context;
        String title;
        String buttonOkText;
        Date defaultDate;
        int minutesStep = 5;
        boolean displayDays = true;
        boolean displayHours = true;
        boolean displayMinutes = true;
        boolean displayMonth = false;
        boolean displayYears = false;
        boolean allowFuture = true;
        boolean cancelable = true;
        boolean bottomSheet = false;
        Listener listener;
        private SingleDateAndTimePickerDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(String title) { this.title = title; return this; }

        public Builder buttonOkText(String text) { this.buttonOkText = text; return this; }

        public Builder defaultDate(Date date) { this.defaultDate = date; return this; }

        /**
         * Stored but never applied: the TimePicker moves by single minutes, whereas the library's
         * minute wheel moves by this step.
         */
        public Builder minutesStep(int step) { this.minutesStep = step; return this; }

        public Builder displayDays(boolean display) { this.displayDays = display; return this; }

        public Builder displayHours(boolean display) { this.displayHours = display; return this; }

        public Builder displayMinutes(boolean display) { this.displayMinutes = display; return this; }

        public Builder displayMonth(boolean display) { this.displayMonth = display; return this; }

        public Builder displayYears(boolean display) { this.displayYears = display; return this; }

        /** false: dates after today cannot be picked. */
        public Builder allowFutureDates(boolean allow) { this.allowFuture = allow; return this; }

        public Builder cancelable(boolean cancelable) { this.cancelable = cancelable; return this; }

        /**
         * Stored but unused: the dialog is always a plain AlertDialog, whereas the library shows
         * the picker as a bottom sheet.
         */
        public Builder bottomSheet() { this.bottomSheet = true; return this; }

        public Builder listener(Listener listener) { this.listener = listener; return this; }

        public SingleDateAndTimePickerDialog build() { return new SingleDateAndTimePickerDialog(this); }

        public void display() {
            dialog = build();
            dialog.display();
        }

        public void close() {
            if (dialog != null) dialog.close();
        }

        public boolean isDisplaying() { return dialog != null && dialog.isDisplaying(); }
    }
}
