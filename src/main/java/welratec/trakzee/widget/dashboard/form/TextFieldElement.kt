/*
 * Provides a form text field with a label, set up from a TableFormItem and checked before
 * submission. setFormData stores the item and sets the hint, default text, input filters and
 * label, then passes the validation codes to setValidation. setValidation turns the codes into the
 * required, numeric and email flags and the keyboard input type. isValid later reads those flags
 * and the stored item's min and max values, showing a toast for each rule that fails.
 */
package welratec.trakzee.widget.dashboard.form

import android.content.Context
import android.text.InputFilter
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import app.ids.ChartViewIds
import com.trackindia.trackworld.R
import com.welratec.report.detail.componentes.ReportDetailEditText
import com.welratec.report.detail.core.ReportArrowTextView
import welratec.trakzee.extra.AppUtils
import welratec.trakzee.models.TableFormItem

class TextFieldElement(private val context: Context) : FormItemView(context) {
    private var formItem: TableFormItem? = null

    private var required = false
    private var numeric = false
    private var emailCheck = false
    private var labelView: ReportArrowTextView? = null
    private var valueField: AppCompatEditText? = null

    init {
        inflateLayout(context)
    }

    fun inflateLayout(context: Context) {
        // Inflates into this view itself; the label and the value field both come from the same
        // ReportDetailEditText in that layout.
        val rootView = View.inflate(context, R.layout.lay_element_textfield, this)
        labelView = rootView.findViewById<ReportDetailEditText>(ChartViewIds.reportDetailEditText).labelTextView
        valueField = rootView.findViewById<ReportDetailEditText>(ChartViewIds.reportDetailEditText).valueEditText
    }

    override fun isValid(): Boolean {
        val text = valueField?.text?.trim()
        var valid = true
        // If the field's text is null, every check is skipped and the field counts as valid.
        if (text != null) {
            // Rules are not short-circuited, so one call can show several toasts.
            if (required && text.isBlank()) {
                showToast(context, "${formItem?.label} ${context.getString(R.string.table_form_blank_validation)}")
                valid = false
            }
            if (numeric) {
                formItem?.let {
                    // Bounds apply to the character count, and 0 means no bound. With min 3, "12"
                    // has length 2 < 3 and fails.
                    if (it.min != 0.0 && text.length < it.min) {
                        showToast(context, String.format(context.getString(R.string.table_form_min_character_validation), it.min, it.label))
                        valid = false
                    }
                    if (it.max != 0.0 && text.length > it.max) {
                        showToast(context, String.format(context.getString(R.string.table_form_min_character_validation), it.max, it.label))
                        valid = false
                    }
                }
            }
            if (emailCheck && !(!TextUtils.isEmpty(text) && Patterns.EMAIL_ADDRESS.matcher(text).matches())) {
                showToast(context, String.format(context.getString(R.string.table_form_email_validation), formItem?.label))
                valid = false
            }
        }
        return valid
    }

    override fun getTaskFormItem() = formItem

    /**
     * Apostrophes are replaced by spaces after trimming, so "it's " becomes "it s".
     */
    override fun getValueText() = valueField?.text.toString().trim().replace("'", " ")

    override fun setFormData(tableFormItem: TableFormItem) {
        this.formItem = tableFormItem
        valueField?.hint = tableFormItem.hint
        valueField?.setText(tableFormItem.defaultValue)
        if (tableFormItem.maxLength > 0) {
            // Assigning filters replaces the whole array, so editTextInputFilter is included each
            // time. The length cap is added only for a positive maxLength.
            valueField?.filters = arrayOf(editTextInputFilter, InputFilter.LengthFilter(tableFormItem.maxLength))
        } else {
            valueField?.filters = arrayOf(editTextInputFilter)
        }
        // Runs after setText, so the input type chosen from the codes is applied to a field that
        // already holds the default value.
        setValidation(tableFormItem.validation)
        labelView?.text = AppUtils.getLabel("3015", tableFormItem.label)
    }

    /**
     * Codes outside 0..4 are ignored. Flags are only ever set to true, so a later call with fewer
     * codes keeps the earlier rules. The last code that sets an input type wins: [2, 1] ends with
     * text input while numeric stays true.
     */
    override fun setValidation(validations: List<Int>) {
        validations.forEach {
            when (it) {
                0 -> {//required
                    required = true
                    labelView?.setAsteriskMark(true)
                }
                1 -> {//string
                    valueField?.inputType = android.text.InputType.TYPE_CLASS_TEXT
                }
                2 -> {//numeric
                    numeric = true
                    valueField?.inputType = android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL or android.text.InputType.TYPE_CLASS_NUMBER
                }
                3 -> {//text
                    valueField?.inputType = android.text.InputType.TYPE_CLASS_TEXT
                }
                4 -> {//email
                    emailCheck = true
                }
            }
        }
    }
}
