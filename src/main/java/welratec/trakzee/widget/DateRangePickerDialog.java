// Date (or date range) picker built on the singledateandtimepicker Builder: picks one date, or "from" then "to", and reports Calendars.
package welratec.trakzee.widget;

import android.content.Context;

import com.github.florent37.singledateandtimepicker.dialog.SingleDateAndTimePickerDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Runs a range pick as two passes of the same picker. The first pick sets from and reopens the
 * picker for to, and the second pick completes the range. In single-date mode one pick is reported
 * as both from and to. Each pick is first clamped to minDate and maxDate, and the range is then
 * capped at maxDays.
 */
public class DateRangePickerDialog extends SingleDateAndTimePickerDialog.Builder {

    /** Told the picked range (from = to in single-date mode), or that the picker was cancelled/dismissed. */
    public interface DateRangeListener {
        default void onRangeSelected(Calendar calFrom, Calendar calTo) {
        }

        default void onCancelled() {
        }

        default void onDismissed() {
        }
    }

    /** Told the picked date (single-date callers). */
    public interface OnDateSelectListener {
        void onDateSelected(Calendar calFrom, Calendar calTo);

        default void onCancel() {
        }

        default void onReset() {
        }
    }

    private final Context context;
    private final boolean showTime;
    private DateRangeListener rangeListener;
    private OnDateSelectListener dateSelectListener;
    /**
     * Longest allowed span from from to to, in days; zero or less turns the cap off.
     */
    private int maxDays = 31;
    private boolean singleDateMode;
    /**
     * True only between the from pick and the to pick; it selects which end the next pick sets.
     */
    private boolean pickingTo;
    private Date minDate;
    private Date maxDate;
    private boolean showing;
    /**
     * Working copies of the range; listeners get clones, so changes they make never reach these.
     */
    private final Calendar from = Calendar.getInstance();
    private final Calendar to = Calendar.getInstance();

    public DateRangePickerDialog(Context context) {
        this(context, true);
    }

    public DateRangePickerDialog(Context context, boolean showTime) {
        super(context);
        this.context = context;
        this.showTime = showTime;
        displayHours(showTime);
        displayMinutes(showTime);
        listener(new SingleDateAndTimePickerDialog.Listener() {
            @Override
            public void onDateSelected(List<? extends Date> dates) {
                showing = false;
                // An empty pick is ignored, leaving both the range and the current step unchanged.
                if (dates == null || dates.isEmpty()) {
                    return;
                }
                onPicked(clamp(dates.get(0)));
            }

            @Override
            public void onCancelled() {
                // A cancel returns to the from step and tells both listeners.
                showing = false;
                pickingTo = false;
                if (rangeListener != null) {
                    rangeListener.onCancelled();
                }
                if (dateSelectListener != null) {
                    dateSelectListener.onCancel();
                }
            }
        });
    }

    /**
     * Pulls a date back into the bounds; for example, a pick after maxDate becomes maxDate itself,
     * and a null bound is not checked.
     */
    private Date clamp(Date date) {
        if (minDate != null && date.before(minDate)) {
            return minDate;
        }
        if (maxDate != null && date.after(maxDate)) {
            return maxDate;
        }
        return date;
    }

    private void onPicked(Date date) {
        if (singleDateMode) {
            from.setTime(date);
            to.setTime(date);
            deliver();
        } else if (!pickingTo) {
            from.setTime(date);
            pickingTo = true;
            // The to pass opens on the stored to, or on the new from when the stored to is
            // earlier, so it never starts before from.
            defaultDate(to.getTime().before(date) ? date : to.getTime());
            display();
        } else {
            pickingTo = false;
            to.setTime(date);
            // A to earlier than from is raised to equal from.
            if (to.before(from)) {
                to.setTime(from.getTime());
            }
            // The long arithmetic avoids int overflow; with maxDays 31 the limit is from +
            // 2,678,400,000 ms, and a later to is cut back to that limit.
            long limit = from.getTimeInMillis() + maxDays * 24L * 60L * 60L * 1000L;
            if (maxDays > 0 && to.getTimeInMillis() > limit) {
                to.setTimeInMillis(limit);
            }
            deliver();
        }
    }

    private void deliver() {
        // Both listeners receive the same pair of clones.
        Calendar f = (Calendar) from.clone();
        Calendar t = (Calendar) to.clone();
        if (rangeListener != null) {
            rangeListener.onRangeSelected(f, t);
        }
        if (dateSelectListener != null) {
            dateSelectListener.onDateSelected(f, t);
        }
    }

    /**
     * Replaces the span cap along with the listener, so a later setOnDateSelectListener with
     * maxDays overrides it.
     */
    public final void setListener(DateRangeListener listener, int maxDays) {
        this.rangeListener = listener;
        this.maxDays = maxDays;
    }

    public final void setOnDateSelectListener(OnDateSelectListener listener) {
        this.dateSelectListener = listener;
    }

    public final void setOnDateSelectListener(OnDateSelectListener listener, int maxDays) {
        this.dateSelectListener = listener;
        this.maxDays = maxDays;
    }

    /** true: one date is picked and reported as from = to. */
    public final void setSingleDateMode(boolean single) {
        this.singleDateMode = single;
    }

    /** Date-only (no time) single-date picker when {@code single} is true. */
    public final void setupDefaults(boolean single) {
        setSingleDateMode(single);
        displayDays(true);
        displayHours(false);
        displayMinutes(false);
    }

    /**
     * A null argument keeps the current end; the picker's default date is set to from.
     */
    public final void setRange(Calendar calFrom, Calendar calTo) {
        if (calFrom != null) {
            from.setTime(calFrom.getTime());
        }
        if (calTo != null) {
            to.setTime(calTo.getTime());
        }
        defaultDate(from.getTime());
    }

    public final DateRangePickerDialog minDateRange(Date date) {
        this.minDate = date;
        return this;
    }

    public final DateRangePickerDialog maxDateRange(Date date) {
        this.maxDate = date;
        return this;
    }

    /** 12-hour clock; the stand-in picker follows the device setting, so this is kept only as a setting. */
    public final DateRangePickerDialog displayAmPm(boolean amPm) {
        // Ignores amPm and only returns the builder, for chaining.
        return this;
    }

    @Override
    public void display() {
        // showing is set before the library shows the picker; isPickerShowing also requires the
        // library's isDisplaying.
        showing = true;
        super.display();
    }

    public final void showPicker() {
        // Always starts again at the from step, opening on the current from.
        pickingTo = false;
        defaultDate(from.getTime());
        display();
    }

    public final boolean isPickerShowing() {
        return showing && isDisplaying();
    }

    public final void dismiss() {
        // Only rangeListener hears of the dismissal; dateSelectListener gets no call.
        showing = false;
        close();
        if (rangeListener != null) {
            rangeListener.onDismissed();
        }
    }

    public final boolean isShowTime() {
        return showTime;
    }

    public final Context getContext() {
        return context;
    }
}
