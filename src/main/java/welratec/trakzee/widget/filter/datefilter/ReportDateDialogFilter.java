/*
 * Lets the user choose a report date range, either from a list of preset ranges or from a custom
 * start and end picked in a range picker dialog, and hands the result back to the calling screen.
 * setupViews reads the launch extras, chooses which preset string array fills the adapter,
 * restores an earlier custom range and wires the toolbars and the two date fields. A preset pick
 * arrives through onDateRangeSelected, a custom pick through onRangeSelected or the toolbar's done
 * item. Each of these puts "from" and "to" in milliseconds plus "datePosition" into a result
 * intent with RESULT_OK and finishes. Views are looked up through findCachedView, so
 * setContentView must run before setupViews.
 */
package welratec.trakzee.widget.filter.datefilter;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.trackindia.trackworld.R;
import com.welratec.report.detail.widget.CustomToolbar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;

import app.ids.ViewIds;
import app.adapter.ReportDateFilterAdapter;

import welratec.trakzee.extra.AppUtils;
import welratec.trakzee.extra.DateHelper;
import welratec.trakzee.extra.VTSApplication;
import welratec.trakzee.widget.DateRangePickerDialog;
import welratec.trakzee.widget.GeofenceActivity;

public final class ReportDateDialogFilter extends GeofenceActivity implements ReportDateFilterAdapter.OnDateRangeSelectedListener, DateRangePickerDialog.DateRangeListener, View.OnClickListener {
    /**
     * The range returned to the caller; both start at the current time and are later replaced by
     * the calendar objects the callbacks receive.
     */
    private Calendar fromCalendar = Calendar.getInstance();
    private Calendar toCalendar = Calendar.getInstance();
    /**
     * Position 0 is used for a custom range; every other value is a preset row in the adapter.
     */
    private int datePosition = 1;
    private ReportDateFilterAdapter rangeAdapter;
    private boolean showTime;
    private DateRangePickerDialog datePicker;
    private boolean isPlaybackDateRange;
    /**
     * Created on first use by findCachedView.
     */
    private HashMap<Integer, View> viewCache;

    // A start date on the current day is moved to midnight.
    private Calendar adjustFromDate(Calendar fromDate) {
        // Days are compared by formatting both dates as "dd-MM-yyyy" and comparing the strings, so
        // the time of day is ignored: today 15:30 and today 00:10 give the same text.
        String formattedToday = DateHelper.INSTANCE.formatDate("dd-MM-yyyy", Calendar.getInstance().getTime());
        String selectedFromDate = DateHelper.INSTANCE.formatDate("dd-MM-yyyy", fromDate.getTime());
        if (formattedToday.equalsIgnoreCase(selectedFromDate)) {
            // The caller's calendar is changed in place, so the returned object is the same one
            // that was passed in.
            fromDate.set(Calendar.HOUR_OF_DAY, 0);
            fromDate.set(Calendar.MINUTE, 0);
            fromDate.set(Calendar.SECOND, 0);
            return fromDate;
        } else {
            return fromDate;
        }
    }

    // An end date before today is moved to the end of that day; today becomes the current time.
    private Calendar adjustToDate(Calendar toDate) {
        String formattedToday = DateHelper.INSTANCE.formatDate("dd-MM-yyyy", Calendar.getInstance().getTime());
        String selectedToDate = DateHelper.INSTANCE.formatDate("dd-MM-yyyy", toDate.getTime());
        // cal starts as an alias of toDate, so a past day is changed in place (yesterday 10:00
        // becomes yesterday 23:59:59). For today a new calendar holding the current time is
        // returned and toDate is left unchanged.
        Calendar cal = toDate;
        if (!formattedToday.equalsIgnoreCase(selectedToDate)) {
            cal.set(Calendar.HOUR_OF_DAY, 23);
            cal.set(Calendar.MINUTE, 59);
            cal.set(Calendar.SECOND, 59);
        } else {
            cal = Calendar.getInstance();
        }
        return cal;
    }

    private void setupViews() {
        // If the extra is missing, the second preset (position 1) is selected.
        datePosition = getIntent().getIntExtra("datePosition", 1);
        showTime = getIntent().getBooleanExtra("showTime", false);
        isPlaybackDateRange = getIntent().getBooleanExtra("playbackDateRange", false);
        boolean isFromSingleVehicle = getIntent().getBooleanExtra("isFromSingleVehicle", false);
        boolean isScheduleReport = getIntent().getBooleanExtra("isScheduleReport", false);

        // The default start is today at midnight, while the end keeps the current time.
        fromCalendar.set(Calendar.HOUR_OF_DAY, 0);
        fromCalendar.set(Calendar.MINUTE, 0);
        fromCalendar.set(Calendar.SECOND, 0);

        ((CustomToolbar) findCachedView(ViewIds.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                finish();
            }
        });
        ((CustomToolbar) findCachedView(ViewIds.toolbarCustom)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The custom toolbar's back arrow only hides the custom range layout (8 is
                // View.GONE) and leaves the activity open.
                View customRangeLayout = ReportDateDialogFilter.this.findCachedView(ViewIds.layCustomDateRange);
                customRangeLayout.setVisibility(8);
            }
        });
        ((CustomToolbar) findCachedView(ViewIds.toolbarCustom)).inflateMenu(R.menu.menu_date_picker);
        ((CustomToolbar) findCachedView(ViewIds.toolbarCustom)).setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(MenuItem menuItem) {
                if (menuItem.getItemId() == R.id.menu_done) {
                    // Done returns the current from and to as a custom range; -1 is
                    // Activity.RESULT_OK.
                    datePosition = 0;
                    Intent intent = new Intent();
                    intent.putExtra("from", fromCalendar.getTimeInMillis());
                    intent.putExtra("to", toCalendar.getTimeInMillis());
                    intent.putExtra("datePosition", datePosition);
                    setResult(-1, intent);
                    finish();
                }

                // Returns false for every item, done included.
                return false;
            }
        });
        rangeAdapter = new ReportDateFilterAdapter(this);
        ArrayList<String> list;
        // The playback flag is checked first, so it wins over the schedule report flag. Only the
        // schedule report branch passes true as the last argument.
        if (isPlaybackDateRange) {
            list = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.date_range_array_playback)));
            rangeAdapter.setDateRanges(list, datePosition, isPlaybackDateRange, false);
        } else if (isScheduleReport) {
            list = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.date_range_array_schedule_report)));
            rangeAdapter.setDateRanges(list, datePosition, isPlaybackDateRange, isScheduleReport);
        } else {
            list = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.date_range_array)));
            rangeAdapter.setDateRanges(list, datePosition, isPlaybackDateRange, false);
        }
        RecyclerView dateRangeList = (RecyclerView) findCachedView(ViewIds.rvDateRange);
        dateRangeList.setLayoutManager(new LinearLayoutManager(this));
        // When the caller reopens the screen with a custom range, the earlier bounds are restored
        // from the extras. A missing extra gives 0L, the epoch.
        if (datePosition == 0) {
            this.fromCalendar.setTimeInMillis(getIntent().getLongExtra("from", 0L));
            this.toCalendar.setTimeInMillis(getIntent().getLongExtra("to", 0L));
            ReportDateFilterAdapter adapter = this.rangeAdapter;
            if (adapter != null) {
                adapter.setSelectedPosition(datePosition);
            }
        }

        RecyclerView rangeRecycler = (RecyclerView) findCachedView(ViewIds.rvDateRange);
        rangeRecycler.setAdapter(rangeAdapter);
        // The picker is built once per activity and sends its range, cancel and dismiss callbacks
        // back to this activity.
        datePicker = new DateRangePickerDialog(this, isFromSingleVehicle);

        DateRangePickerDialog picker = datePicker;
        picker.setListener(this, 31);

        ((AppCompatTextView) this.findCachedView(ViewIds.tvFromDate)).setOnClickListener(this);
        ((AppCompatTextView) this.findCachedView(ViewIds.tvToDate)).setOnClickListener(this);
    }

    @Override
    public void onRangeSelected(Calendar calFrom, Calendar calTo) {
        DateRangePickerDialog dateRangePickerDialog = this.datePicker;
        if (dateRangePickerDialog != null) {

            // Outside playback, the start is adjusted in place and stored as the same object, and
            // the end is replaced by the adjusted value. Playback keeps the picked times exactly.
            if (!isPlaybackDateRange) {
                this.adjustFromDate(calFrom);
                this.fromCalendar = calFrom;
                this.toCalendar = this.adjustToDate(calTo);
            } else {
                this.fromCalendar = calFrom;
                this.toCalendar = calTo;
            }

            AppCompatTextView fromDateTextView = (AppCompatTextView) this.findCachedView(ViewIds.tvFromDate);
            AppUtils.Companion fromCompanion = AppUtils.Companion;
            // The date is followed by a short time pattern that follows the device's 24-hour
            // setting. The from and to fields use the same format.
            String fromPattern = "dd-MM-yyyy " + fromCompanion.getShortTimePattern(fromCompanion.is24HourFormat());
            fromDateTextView.setText(DateHelper.INSTANCE.formatMillis(fromPattern, Long.valueOf(fromCalendar.getTimeInMillis())));
            AppCompatTextView toDateTextView = (AppCompatTextView) this.findCachedView(ViewIds.tvToDate);
            AppUtils.Companion toCompanion = AppUtils.Companion;
            String toPattern = "dd-MM-yyyy " + toCompanion.getShortTimePattern(toCompanion.is24HourFormat());
            toDateTextView.setText(DateHelper.INSTANCE.formatMillis(toPattern, Long.valueOf(toCalendar.getTimeInMillis())));
            // DateRangePickerDialog can be assigned here without a cast, so it is a subtype of
            // this builder, and its close method is reached through that type.
            com.github.florent37.singledateandtimepicker.dialog.SingleDateAndTimePickerDialog.Builder singleDatePicker = datePicker;
            if (singleDatePicker != null) {
                singleDatePicker.close();
            }
            // A range picked in the custom picker is always reported as position 0.
            datePosition = 0;
            Intent intent = new Intent();
            intent.putExtra("from", this.fromCalendar.getTimeInMillis());
            intent.putExtra("to", this.toCalendar.getTimeInMillis());
            intent.putExtra("datePosition", this.datePosition);
            setResult(-1, intent);
            finish();
        }
    }

    @Override
    public void onDateRangeSelected(Calendar fromCalendar, Calendar toCalendar) {
        // A preset pick stores the adapter's calendars as they are, without the day-boundary
        // adjustments used for custom ranges.
        this.fromCalendar = fromCalendar;
        this.toCalendar = toCalendar;
        Intent intent = new Intent();
        intent.putExtra("from", this.fromCalendar.getTimeInMillis());
        intent.putExtra("to", this.toCalendar.getTimeInMillis());
        ReportDateFilterAdapter adapter = this.rangeAdapter;
        // The position comes from the adapter's current selection, so the caller can highlight the
        // same preset when it reopens this screen.
        intent.putExtra("datePosition", adapter != null ? Integer.valueOf(adapter.getSelectedPosition()) : null);
        setResult(-1, intent);
        finish();
    }

    @Override
    public void onCancelled() {
        // Cancelling only dismisses the picker; the activity stays open and no result is set.
        DateRangePickerDialog picker = this.datePicker;
        if (picker != null) {
            picker.dismiss();
        }
    }

    @Override
    public void onDismissed() {
    }

    @Override
    public void onDateRangeCleared() {
        // Reopens the picker with hour and minute wheels shown only when showTime is set.
        com.github.florent37.singledateandtimepicker.dialog.SingleDateAndTimePickerDialog.Builder picker = datePicker;
        if (picker != null) {
            picker.displayHours(showTime);
        }

        picker = datePicker;
        if (picker != null) {
            picker.displayMinutes(showTime);
        }

        picker = datePicker;
        if (picker != null) {
            picker.displayHours(showTime);
        }

        picker = datePicker;
        if (picker != null) {
            picker.displayMinutes(showTime);
        }

        DateRangePickerDialog rangePicker = datePicker;
        if (rangePicker != null) {
            // The picker is seeded with the current range and cannot be cancelled by tapping
            // outside it.
            rangePicker.setRange(fromCalendar, toCalendar);
        }
        picker = datePicker;
        if (picker != null) {
            picker.cancelable(false);
        }

        rangePicker = datePicker;
        if (rangePicker != null) {
            rangePicker.showPicker();
        }
    }

    /**
     * Looks up each id with findViewById once and keeps the view in viewCache. A null lookup is
     * also stored, but because get returns null the lookup is simply repeated on the next call.
     */
    public View findCachedView(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap<Integer, View>();
        }

        View view = viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);
        }

        return view;
    }

    @Override
    public void onClick(View v) {
        DateRangePickerDialog picker = datePicker;
        // Both date fields open the same picker seeded with the current range. Only the from field
        // makes it non-cancelable, while the to field allows cancelling.
        switch (v.getId()) {
            case R.id.tvFromDate:
                if (picker != null) {
                    picker.setRange(fromCalendar, toCalendar);
                    ((com.github.florent37.singledateandtimepicker.dialog.SingleDateAndTimePickerDialog.Builder) picker).cancelable(false);
                    picker.showPicker();
                }
                break;
            case R.id.tvToDate:
                if (picker != null) {
                    picker.setRange(fromCalendar, toCalendar);
                    ((com.github.florent37.singledateandtimepicker.dialog.SingleDateAndTimePickerDialog.Builder) picker).cancelable(true);
                    picker.showPicker();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setupViews, which finds every view through findCachedView.
        setContentView(R.layout.lay_report_date_filter);
        // Registers this activity with the application object before its views are wired.
        VTSApplication.getInstance().addActivity(this);
        setupViews();
    }
}
