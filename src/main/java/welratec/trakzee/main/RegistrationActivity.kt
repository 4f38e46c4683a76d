/*
 * Final sign-up step, where the user enters object and account details and submits them to the
 * server. onClick checks the fields in a fixed order and, once permissions are granted, calls
 * registerUser. registerUser merges the form values with the SignUpItem and IMEI passed in the
 * launching intent, then sends addInventoryCompanyObject off the main thread. It handles the
 * result on the main thread. On success it closes this screen and the sign-up screen, then opens
 * KYC verification or login. On failure it maps the server's message code to a toast.
 */
package welratec.trakzee.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import app.ids.ViewIds
import app.base.BasePresenter
import app.network.ApiResponse
import com.trackindia.trackworld.R
import com.welratec.report.detail.componentes.ReportDetailEditText
import welratec.trakzee.extra.AppUtils
import welratec.trakzee.models.RegistrationItem
import welratec.trakzee.models.SignUpItem
import welratec.trakzee.widget.GeofenceActivity

/**
 * Serves as its own click listener, and onClick filters clicks by view id.
 */
class RegistrationActivity : GeofenceActivity(), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_registration)
        setupToolbar()
        val title: String = getString(R.string.registration)
        setActionBarTitle(title)
        findViewById<AppCompatButton>(ViewIds.btnRegisterUser).setOnClickListener(this)
    }

    /**
     * Needs a SignUpItem under "signUpData" in the launching intent, or the cast throws; a missing
     * "imeiNo" extra becomes 0.
     */
    private fun registerUser() {
        val mSignUpData =
            intent.getSerializableExtra("signUpData") as SignUpItem
        val mImeiNo = getIntent().getLongExtra("imeiNo", 0)
        if (findViewById<ReportDetailEditText>(ViewIds.rdEtMobileNumber).valueText!!.length > 0) {
        }

        // The form fields are read again here, and each `!!` throws if a field's valueText is
        // null. The retyped password is only checked in onClick and is never sent.
        apiService
            .addInventoryCompanyObject(
                mSignUpData.userId,
                mImeiNo,
                mSignUpData.adminEntityId,
                mSignUpData.resellerEntityId,
                findViewById<ReportDetailEditText>(ViewIds.rdEtObjectName).valueText!!,
                findViewById<ReportDetailEditText>(ViewIds.rdEtName).valueText!!,
                findViewById<ReportDetailEditText>(ViewIds.rdEtUserName).valueText!!,
                findViewById<ReportDetailEditText>(ViewIds.rdEtPassword).valueText!!,
                findViewById<ReportDetailEditText>(ViewIds.rdEtMobileNumber).valueText!!,
                mSignUpData.country,
                mSignUpData.state,
                mSignUpData.zoneName,
                mSignUpData.simCard,
                mSignUpData.gpsDeviceModelId
            )
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : BasePresenter<ApiResponse<RegistrationItem>>(this) {
                // Hides the loading indicator first, whatever the outcome. A successful response
                // goes on to onData, and any other response is decoded from its message code.
                override fun onNext(dataResponse: ApiResponse<RegistrationItem>) {
                    hideLoading()
                    if (dataResponse.isSuccess) {
                        onData(dataResponse)
                    } else {
                        try {
                            // Code "1" shows a generic server error, "2" a duplicate IMEI, "3" a
                            // duplicate SIM, and "4" an unknown object. Any other message is shown
                            // as it stands, and any exception while handling these cases falls
                            // back to showServerError.
                            if (dataResponse.message == "1") {
                                showServerError()
                            } else if (dataResponse.message == "2") {
                                showShortToast(
                                    this@RegistrationActivity.getString(
                                        R.string.add_object_duplicate_imei
                                    )
                                )
                            } else if (dataResponse.message == "3") {
                                showShortToast(
                                    this@RegistrationActivity.getString(
                                        R.string.add_object_duplicate_sim
                                    )
                                )
                            } else if (dataResponse.message == "4") {
                                showShortToast(
                                    getString(
                                        R.string.object_not_found_in_stystem
                                    )
                                )
                                // Only code "4" closes the screen; for every other failure the
                                // form stays open for another attempt.
                                finish()
                            } else {
                                showShortToast(dataResponse.message)
                            }
                        } catch (e: Exception) {
                            showServerError()
                        }
                    }
                }

                // Finishes the earlier sign-up screen through its static instance, if one exists.
                // Calling finish() only schedules closing, so startActivity below still runs and
                // launches the next screen.
                public override fun onData(dataResponse: ApiResponse<RegistrationItem>) {
                    showShortToast(
                        this@RegistrationActivity.getString(
                            R.string.registration_success
                        )
                    )
                    SignUpActivity.getInstance()?.finish()
                    finish()
                    var intent: Intent
                    // With KYC enabled, the new vehicleId and userId go from the response to
                    // KYCVerificationActivity, each null when data is absent, along with
                    // kycSkip=true. Otherwise the user goes straight to login.
                    if (mSignUpData.isKycEnable) {
                        intent = Intent(
                            this@RegistrationActivity, KYCVerificationActivity::class.java
                        )
                        intent.putExtra(
                            "vehicle_id",
                            dataResponse.data?.vehicleId
                        )
                        intent.putExtra("userId", dataResponse.data?.userId)
                        intent.putExtra("kycSkip", true)
                    } else {
                        intent = Intent(this@RegistrationActivity, LoginActivity::class.java)
                    }

                    startActivity(intent)
                }
            })
    }

    /**
     * Checks run in order and the first failure shows its toast and stops. For example, username
     * "abc" passes the empty check but fails isValidEmail. Likewise, password "a1" with retype
     * "a2" reaches the mismatch toast.
     */
    override fun onClick(v: View?) {
        if ((v != null
                    && v.id == R.id.btnRegisterUser)
        ) {
            val objectName =
                findViewById<ReportDetailEditText>(ViewIds.rdEtObjectName).valueText!!
            val name = findViewById<ReportDetailEditText>(ViewIds.rdEtName).valueText!!
            val username =
                findViewById<ReportDetailEditText>(ViewIds.rdEtUserName).valueText!!
            val password =
                findViewById<ReportDetailEditText>(ViewIds.rdEtPassword).valueText!!
            val confirmPassword =
                findViewById<ReportDetailEditText>(ViewIds.rdEtReTypePassword).valueText!!


            if (objectName.isEmpty()) {
                showShortToast(getString(R.string.object_name_validation_message))
            } else if (name.isEmpty()) {
                showShortToast(getString(R.string.name_validation_message))
            } else if (username.isEmpty()) {
                showShortToast(getString(R.string.user_name_email_validation_message))
            } else if (!AppUtils.isValidEmail(username)) {
                showShortToast(getString(R.string.please_enter_valid_user_name_email_validation_message))
            } else if (password.isEmpty()) {
                showShortToast(getString(R.string.password_validation_message))
            } else if (confirmPassword.isEmpty()) {
                showShortToast(getString(R.string.retype_password_validation_message))
            } else if (password != confirmPassword) {
                showShortToast(getString(R.string.password_retype_password_validation_message))
            } else {
                // Without permissions this only requests them and does not call registerUser, so
                // the submission is not sent on this click.
                if (hasPermissions()) {
                    registerUser()
                } else {
                    requestPermissions()
                }
            }
        }
    }
}
