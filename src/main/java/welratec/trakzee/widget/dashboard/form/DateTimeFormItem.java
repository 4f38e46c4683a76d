/*
 * Form field that lets the user pick a date, a time or both, shows the choice in the user's
 * display format and returns it in a fixed format for sending. pickerMode drives the text formats
 * and the picker wheels: 5 means date only, 6 means time only, and 7, the default, means both. A
 * tap on the value text opens a bottom-sheet picker seeded from calendar. A selection writes back
 * into calendar and the shown text, and getValueText later formats that same calendar. setFormData
 * supplies the label, hint and validation codes, and isValid checks the required flag against the
 * shown text.
 */
package welratec.trakzee.widget.dashboard.form;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.github.florent37.singledateandtimepicker.dialog.SingleDateAndTimePickerDialog;
import com.trackindia.trackworld.R;
import com.welratec.report.detail.componentes.ReportDetailTextView;
import com.welratec.report.detail.core.ReportArrowTextView;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import kotlin.text.StringsKt;

import app.ids.ViewIds;

import welratec.trakzee.extra.AppPreferences;
import welratec.trakzee.extra.AppUtils;
import welratec.trakzee.extra.DateHelper;
import welratec.trakzee.models.TableFormItem;

public final class DateTimeFormItem extends FormItemView implements View.OnClickListener {

    /**
     * Holds the current choice. It starts at the time of construction and each selection
     * overwrites it; both formatters read it, so the shown and returned values describe the same
     * instant.
     */
    private Calendar calendar;
    private Context context;
    private TableFormItem formItem;
    /**
     * A single builder is reused on every tap. onClick sets each option again before display, and
     * close() dismisses the open dialog after a pick.
     */
    private SingleDateAndTimePickerDialog.Builder picker;
    /**
     * 5 means date only, 6 time only, and 7 date and time. It is set to 7 here, and the
     * two-argument constructor can change it.
     */
    private int pickerMode;
    /**
     * Set by setValidation when code 0 is present and never cleared; isValid rejects blank text
     * only while this is true.
     */
    private boolean required;
    private ReportArrowTextView labelView;
    private AppCompatTextView valueView;
    /**
     * Supplies the user's date pattern for the shown text; the value for sending uses a fixed
     * yyyy-MM-dd pattern instead.
     */
    private AppPreferences formatter;

    public DateTimeFormItem(Context context) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
        this.calendar = Calendar.getInstance();
        this.picker = new SingleDateAndTimePickerDialog.Builder(this.context);
        this.formatter = new AppPreferences(this.context);
        this.pickerMode = 7;
        initViews(context);
    }

    /**
     * pickerMode is set after initViews has run. This works because pickerMode is read only when
     * formatting or on a tap.
     */
    public DateTimeFormItem(Context context, int pickerMode) {
        this(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.pickerMode = pickerMode;
    }

    /**
     * Display text uses the user date pattern for mode 5 and the time pattern for mode 6. Mode 7
     * and every other mode use the user date pattern, a space, then the time pattern.
     */
    private final String formatCalendar(Calendar calendar) {
        int i = this.pickerMode;
        return i != 5 ? i != 6 ? i != 7 ? DateHelper.INSTANCE.formatMillis(this.formatter.getUserDateFormat() + ' ' + AppUtils.Companion.getTimeFormat(), Long.valueOf(calendar.getTimeInMillis())) : DateHelper.INSTANCE.formatMillis(this.formatter.getUserDateFormat() + ' ' + AppUtils.Companion.getTimeFormat(), Long.valueOf(calendar.getTimeInMillis())) : DateHelper.INSTANCE.formatMillis(AppUtils.Companion.getTimeFormat(), Long.valueOf(calendar.getTimeInMillis())) : DateHelper.INSTANCE.formatMillis(this.formatter.getUserDateFormat(), Long.valueOf(calendar.getTimeInMillis()));
    }

    /**
     * Value for sending uses yyyy-MM-dd for mode 5 and the time pattern alone for mode 6. Every
     * other mode uses yyyy-MM-dd, a space, then the time pattern.
     */
    private final String getUserDateAndTimeForServer() {
        int i = this.pickerMode;
        if (i == 5) {
            DateHelper dateHelper = DateHelper.INSTANCE;
            Calendar calendar = this.calendar;
            Intrinsics.checkExpressionValueIsNotNull(calendar, "calendar");
            return dateHelper.formatMillis("yyyy-MM-dd", Long.valueOf(calendar.getTimeInMillis()));
        } else if (i != 6) {
            return i != 7 ? DateHelper.INSTANCE.formatMillis("yyyy-MM-dd " + AppUtils.Companion.getTimeFormat(), Long.valueOf(calendar.getTimeInMillis())) : DateHelper.INSTANCE.formatMillis("yyyy-MM-dd " + AppUtils.Companion.getTimeFormat(), Long.valueOf(calendar.getTimeInMillis()));
        } else {
            DateHelper dateHelper2 = DateHelper.INSTANCE;
            Calendar calendar2 = this.calendar;
            Intrinsics.checkExpressionValueIsNotNull(calendar2, "calendar");
            return dateHelper2.formatMillis(AppUtils.Companion.getTimeFormat(), Long.valueOf(calendar2.getTimeInMillis()));
        }
    }

    public final void initViews(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Inflated with this view as the parent, so the layout becomes children of this view. The
        // label and value views are taken from the ReportDetailTextView inside it.
        View inflate = View.inflate(context, R.layout.lay_element_date_time_picker, this);
        this.labelView = ((ReportDetailTextView) inflate.findViewById(ViewIds.reportDetailTextView)).getLabelTextView();
        this.valueView = ((ReportDetailTextView) inflate.findViewById(ViewIds.reportDetailTextView)).getValueTextView();
        AppCompatTextView appCompatTextView = this.valueView;
        if (appCompatTextView != null) {
            // Only the value text opens the picker; a tap on the label does nothing here.
            appCompatTextView.setOnClickListener(this);
        }
    }

    /**
     * Fails only when the field is required and its shown text is blank. In that case it shows a
     * toast with the field label filled into the validation message. A null text or a missing
     * value view counts as valid.
     */
    @Override // welratec.trakzee.widget.dashboard.form.FormItemView
    public boolean isValid() {
        AppCompatTextView appCompatTextView = this.valueView;
        if (appCompatTextView != null) {
            CharSequence text = appCompatTextView.getText();
            if (text != null && this.required && StringsKt.isBlank(text)) {
                Context context2 = this.context;
                StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
                String string = this.context.getString(R.string.table_form_date_time_validation);
                Intrinsics.checkExpressionValueIsNotNull(string, "mContext.getString(R.str…orm_date_time_validation)");
                Object[] objArr = new Object[1];
                TableFormItem tableFormItem = this.formItem;
                objArr[0] = tableFormItem != null ? tableFormItem.getLabel() : null;
                String format = String.format(string, Arrays.copyOf(objArr, 1));
                Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
                showToast(context2, format);
                return false;
            }
        }
        return true;
    }

    @Override // welratec.trakzee.widget.dashboard.form.FormItemView
    public TableFormItem getTaskFormItem() {
        return this.formItem;
    }

    /**
     * Returns an empty string while nothing is shown, so an untouched field sends nothing. Once
     * text is shown, it returns calendar in the sending format. With no value view at all, it
     * returns the calendar as it stands, which is the construction time until a pick.
     */
    @Override // welratec.trakzee.widget.dashboard.form.FormItemView
    public String getValueText() {
        AppCompatTextView appCompatTextView = this.valueView;
        if (appCompatTextView != null && StringsKt.isBlank(appCompatTextView.getText())) {
            return "";
        }
        return getUserDateAndTimeForServer();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // displayDays and displayTime choose the wheels: mode 5 shows days only, mode 6 hours and
        // minutes only, and mode 7 both. Any other mode shows neither, leaving only the month
        // wheel.
        boolean displayDays = false;
        boolean displayTime;
        Intrinsics.checkParameterIsNotNull(view, "v");
        AppUtils.Companion companion = AppUtils.Companion;
        Context context2 = this.context;
        ReportArrowTextView reportArrowTextView = this.labelView;
        // Hides the soft keyboard before the sheet opens, passing the label view.
        companion.hideKeyboard(context2, reportArrowTextView);
        String string = this.context.getString(R.string.select_date);
        Intrinsics.checkExpressionValueIsNotNull(string, "mContext.getString(R.string.select_date)");
        int i = this.pickerMode;
        if (i != 5) {
            if (i == 6) {
                string = this.context.getString(R.string.select_time);
                Intrinsics.checkExpressionValueIsNotNull(string, "mContext.getString(R.string.select_time)");
                displayTime = true;
            } else if (i != 7) {
                displayTime = false;
            } else {
                displayTime = true;
                displayDays = true;
            }
        } else {
            displayTime = false;
            displayDays = true;
        }
        SingleDateAndTimePickerDialog.Builder dateTimePicker = this.picker;
        dateTimePicker.title(string);
        Calendar calendar2 = this.calendar;
        Intrinsics.checkExpressionValueIsNotNull(calendar2, "calendar");
        // Seeds the picker with the current choice, so reopening starts at the last picked value
        // or at construction time.
        dateTimePicker.defaultDate(calendar2.getTime());
        dateTimePicker.minutesStep(1);
        dateTimePicker.displayMonth(true);
        dateTimePicker.displayDays(displayDays);
        dateTimePicker.displayHours(displayTime);
        dateTimePicker.displayMinutes(displayTime);
        // Future dates are offered unless AppUtils reports isFutureDisabled.
        dateTimePicker.allowFutureDates(!AppUtils.Companion.isFutureDisabled());
        dateTimePicker.buttonOkText(getContext().getString(R.string.done));
        dateTimePicker.cancelable(true);
        // A new listener replaces the old one on each tap. Cancelling leaves calendar and the
        // shown text as they were.
        dateTimePicker.listener(new SingleDateAndTimePickerDialog.Listener() {

            @Override
            public void onCancelled() {
            }

            @Override
            public void onDateSelected(List<? extends Date> list) {
                Intrinsics.checkParameterIsNotNull(list, "dates");
                // An empty selection is ignored. Otherwise only the first date is used, the text
                // is refreshed and the dialog is closed.
                if (!list.isEmpty()) {
                    Calendar calendar = DateTimeFormItem.this.calendar;
                    Intrinsics.checkExpressionValueIsNotNull(calendar, "calendar");
                    calendar.setTime((Date) list.get(0));
                    TextView valueView = DateTimeFormItem.this.valueView;
                    if (valueView != null) {
                        DateTimeFormItem dateTimeFormItem = DateTimeFormItem.this;
                        Calendar calendar2 = DateTimeFormItem.this.calendar;
                        Intrinsics.checkExpressionValueIsNotNull(calendar2, "calendar");
                        valueView.setText(dateTimeFormItem.formatCalendar(calendar2));
                    }
                    DateTimeFormItem.this.picker.close();
                }
            }
        });
        dateTimePicker.bottomSheet();
        dateTimePicker.display();
    }

    /**
     * Stores the item, then sets the hint, applies the validation codes and sets the translated
     * label. getTaskFormItem returns this same item, and isValid uses its label in the error text.
     */
    @Override // welratec.trakzee.widget.dashboard.form.FormItemView
    public void setFormData(TableFormItem tableFormItem) {
        Intrinsics.checkParameterIsNotNull(tableFormItem, "tableFormItem");
        this.formItem = tableFormItem;
        TextView textView = this.valueView;
        if (textView != null) {
            textView.setHint(tableFormItem.getHint());
        }
        setValidation(tableFormItem.getValidation());
        TextView textView2 = this.labelView;
        if (textView2 != null) {
            textView2.setText(AppUtils.Companion.getLabel("3015", tableFormItem.getLabel()));
        }
    }

    /**
     * Code 0 in the list marks the field required and turns on the label's asterisk. Other codes
     * are ignored, and repeated zeros have the same effect as one.
     */
    @Override // welratec.trakzee.widget.dashboard.form.FormItemView
    public void setValidation(List<Integer> list) {
        Intrinsics.checkParameterIsNotNull(list, "validations");
        for (Number number : list) {
            if (number.intValue() == 0) {
                this.required = true;
                ReportArrowTextView reportArrowTextView = this.labelView;
                if (reportArrowTextView != null) {
                    reportArrowTextView.setAsteriskMark(true);
                }
            }
        }
    }
}
