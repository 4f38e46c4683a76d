// Form screen for one row of a dashboard table ("tableFormData": FormData): one field per element, saved through TableFormViewModel.
package welratec.trakzee.main

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.base.Resource2
import app.viewmodel.TableFormViewModel
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.trackindia.trackworld.R
import welratec.trakzee.models.FormData
import welratec.trakzee.widget.GeofenceActivity
import welratec.trakzee.widget.dashboard.form.DateTimeFormItem
import welratec.trakzee.widget.dashboard.form.FormItemView
import welratec.trakzee.widget.dashboard.form.TextFieldElement

/**
 * Builds its field views once in onCreate from the extra; the save result is the only thing that
 * closes the screen besides back navigation.
 */
class TableFormActivity : GeofenceActivity() {

    private lateinit var viewModel: TableFormViewModel
    /**
     * Field views in element order; they are the only source of values that save sends.
     */
    private val formItems = ArrayList<FormItemView>()
    private var formData: FormData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_table_form)
        setupToolbar()
        enableHomeUp()
        // Toolbar navigation goes through onBackPressed rather than finishing directly.
        toolbar?.setNavigationOnClickListener { onBackPressed() }
        viewModel = ViewModelProvider(this).get(TableFormViewModel::class.java)

        formData = intent.getSerializableExtra("tableFormData") as? FormData
        formData?.let { data ->
            setActionBarTitle(data.mainHeader)
            val panel = findViewById<LinearLayout>(R.id.panelForm)
            for (element in data.tableFormItems) {
                // element type 2 is a date/time field; every other type is a text field
                val item: FormItemView = if (element.elementType == ELEMENT_DATE_TIME) {
                    DateTimeFormItem(this)
                } else {
                    TextFieldElement(this)
                }
                item.setFormData(element)
                item.setValidation(element.validation)
                panel.addView(item)
                formItems.add(item)
            }
        }

        findViewById<View>(R.id.btnSave).setOnClickListener { save() }

        // A success result closes the form, and a non-empty server message is toasted first; an
        // error leaves the form open with its values.
        viewModel.tableResultLiveData.observe(this, Observer { result ->
            hideLoading()
            when (result) {
                is Resource2.Success -> {
                    if (result.data.isNotEmpty()) showToast(result.data)
                    finish()
                }
                is Resource2.Error -> showServerError()
            }
        })
    }

    private fun save() {
        val data = formData ?: return
        // A single invalid field stops the save without a request, and no toast is shown here.
        if (formItems.any { !it.isValid }) return
        val params = ArrayList<Pair<String, String>>()
        // Defaults go first and field values after them; a field whose key equals a default key
        // adds a second pair rather than replacing the first.
        defaultParams(data.defaultSaveRequestParam).forEach { params.add(it) }
        for (item in formItems) {
            params.add(Pair(item.taskFormItem.requestKey, item.valueText))
        }
        // Parameters are built before this check, and a denial sends nothing.
        if (!hasPermissions()) {
            requestPermissions()
            return
        }
        showProgress()
        viewModel.saveTableFormData(data.methodName, params)
    }

    // The default request parameters come as a JSON object of key/value pairs
    private fun defaultParams(json: String?): List<Pair<String, String>> {
        if (json.isNullOrBlank()) return emptyList()
        return try {
            val obj: JsonObject = JsonParser().parse(json).asJsonObject
            // Primitive values become their plain string, while nested values keep their JSON
            // text. For example, {"a":1,"b":{"c":2}} gives ("a","1") and ("b","{\"c\":2}").
            obj.entrySet().map { Pair(it.key, if (it.value.isJsonPrimitive) it.value.asString else it.value.toString()) }
        } catch (e: Exception) {
            emptyList()
        }
    }

    companion object {
        private const val ELEMENT_DATE_TIME = 2
    }
}
