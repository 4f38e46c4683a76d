/*
 * Collects a one-to-five star rating and a trimmed comment, then sends them to the server through
 * DashboardViewModel. The five radio buttons act as one exclusive group: each change sets the
 * rating, and checkRadioButton re-syncs which button is checked. The screen observes the view
 * model's feedbackResult. On success it shows a toast and closes; on error it reports a server
 * error.
 */
package welratec.trakzee.widget.dashboard.feedback

import android.os.Bundle
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.trackindia.trackworld.R
import app.base.Resource2
import app.viewmodel.DashboardViewModel
import kotlinx.android.synthetic.main.activity_feedback.*
import welratec.trakzee.extra.AppUtils
import welratec.trakzee.widget.GeofenceActivity

class DashboardFeedback : GeofenceActivity(), CompoundButton.OnCheckedChangeListener {
    private lateinit var alRadioButton: ArrayList<AppCompatRadioButton>
    private lateinit var mDashboardViewModel: DashboardViewModel
    /**
     * Zero means no rating has been chosen. Values 1 to 5 match the button positions 0 to 4 in
     * alRadioButton.
     */
    private var rating = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)
        setupToolbar()
        setBarTitle(AppUtils.getLabel("3015", getString(R.string.feedback)))

        mDashboardViewModel = ViewModelProvider(this).get(DashboardViewModel::class.java)

        /**
         * when user clicks on submit button, the rating and comment are sent to the server
         */
        btnSubmit.setOnClickListener {
            submitFeedback()
        }

        // On success, the toast text is looked up through AppUtils.getLabel using the returned
        // data.
        mDashboardViewModel.feedbackResult.observe(this, Observer {
            hideLoading()
            when (it) {
                is Resource2.Success -> {
                    showShortToast(AppUtils.getLabel("3015", it.data))
                    finish()
                }
                is Resource2.Error -> {
                    showServerError()
                }
            }
        })
        alRadioButton = arrayListOf(rbOne, rbTwo, rbThree, rbFour, rbFive)
        for (radioButton in alRadioButton) {
            radioButton.setOnCheckedChangeListener(this)
        }
        // This runs after the listeners are attached, so it calls onCheckedChanged and the rating
        // starts at 5.
        rbFive.isChecked = true

        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    private fun checkRadioButton(index: Int) {
        for (i in 0 until alRadioButton.size) {
            // The listener is detached while isChecked changes, so these updates don't call
            // onCheckedChanged again and recurse.
            alRadioButton[i].setOnCheckedChangeListener(null)
            alRadioButton[i].isChecked = index == i
            alRadioButton[i].setOnCheckedChangeListener(this)
        }
    }

    private fun submitFeedback() {
        val comment: String = edComment.text.toString().trim()
        // Blocks the submit until a button has set the rating.
        if (rating == 0) {
            showShortToast(getString(R.string.feedback_rating_validation_message))
            return
        }
        mDashboardViewModel.saveUserFeedback(rating, 3015, comment)
        hideProgress()
    }

    /**
     * This runs on uncheck as well as check, and ignores the flag. For example, tapping rbThree
     * sets the rating to 3 and calls checkRadioButton(2), which leaves only index 2 checked.
     */
    override fun onCheckedChanged(radioButton: CompoundButton?, b: Boolean) {
        when (radioButton?.id) {
            R.id.rbOne -> rating = 1
            R.id.rbTwo -> rating = 2
            R.id.rbThree -> rating = 3
            R.id.rbFour -> rating = 4
            R.id.rbFive -> rating = 5
        }
        checkRadioButton(rating - 1)
    }

    companion object {}
}
