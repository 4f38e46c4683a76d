/*
 * Lets a user type or scan an IMEI number and submit it to start registration. onCreate wires the
 * back button, the QR icon and the submit button to onClick, and keeps submit enabled only while
 * the IMEI field has text. onActivityResult writes a barcode scan result into the IMEI field. On
 * submit the text is parsed as a long and sent to the API, and a successful reply opens
 * RegistrationActivity with the number and the returned data.
 */
package welratec.trakzee.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import com.trackindia.trackworld.R;

import java.util.HashMap;

import app.ids.ViewIds;
import app.base.BasePresenter;
import app.network.ApiResponse;
import app.network.MobileApiDefaults;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;
import welratec.trakzee.models.SignUpItem;
import welratec.trakzee.widget.GeofenceActivity;

public final class SignUpActivity extends GeofenceActivity implements View.OnClickListener {

    public static final Companion companion = new Companion();
    private HashMap viewCache;

    /**
     * Holds the most recently created SignUpActivity, set in onCreate; it stays null until the
     * first onCreate runs.
     */
    @SuppressLint({"StaticFieldLeak"})
    private static SignUpActivity instance;
    /**
     * Static accessor reached through the companion field; getActivity returns the same value as
     * getInstance.
     */
    public static final class Companion {
        private Companion() {
        }

        public final SignUpActivity getActivity() {
            return SignUpActivity.getInstance();
        }
    }
    public static final SignUpActivity getInstance() {
        return instance;
    }


    /**
     * Sends the IMEI to the API on the io scheduler and handles the reply on the main thread.
     * onNext hides loading. Only a successful response goes to onData, which starts
     * RegistrationActivity with the extras imeiNo and signUpData. An unsuccessful response shows
     * its message as a short toast instead.
     */
    private final void fetchSignUpData(final long imeiNo) {
        this.hideProgress();
        MobileApiDefaults.checkInventoryImeiAvailabilityDefault(this.getApiService(), imeiNo, null, 2, null).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BasePresenter<ApiResponse<SignUpItem>>(this) {
            @Override
            public void onData(ApiResponse<SignUpItem> response) {
                Intrinsics.checkParameterIsNotNull(response, "response");
                SignUpActivity.this.startActivity(new Intent(SignUpActivity.this, RegistrationActivity.class).putExtra("imeiNo", imeiNo).putExtra("signUpData", response.getData()));
            }

            @Override
            public void onNext(ApiResponse<SignUpItem> response) {
                Intrinsics.checkParameterIsNotNull(response, "response");
                SignUpActivity.this.hideLoading();
                if (response.isSuccess()) {
                    this.onData(response);
                } else {
                    SignUpActivity.this.showShortToast(response.getMessage());
                }

            }

        });
    }

    /**
     * Caches findViewById results by id. A null result is stored, but the next call looks it up
     * again because the cache treats null as a miss.
     */
    public View getCachedView(int id) {
        if (this.viewCache == null)
            this.viewCache = new HashMap();
        HashMap cache = this.viewCache;
        View view = (View) cache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            cache.put(id, view);
        }

        return view;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for results that do not come from the barcode scan, and
        // those go to the superclass; null contents mean the user cancelled the scan.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            if (result.getContents() == null) {
                Toast.makeText(this, "Scan Cancelled", Toast.LENGTH_LONG).show();
            } else {
                ((AppCompatEditText)this.getCachedView(ViewIds.etIMEINumber)).setText(result.getContents().toString());
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Dispatches on the clicked view id: ivBack breaks out to onBackPressed, ivQrCode starts a
     * barcode scan, btnSubmit validates the IMEI, and any other id returns with no effect.
     */
    @Override
    public void onClick(View view) {
        boolean isEmpty;
        Integer viewId;
        if (view != null) {
            viewId = view.getId();
        } else {
            viewId = null;
        }

        int resId;
        backPressed: {
            resId = R.id.ivBack;
            if (viewId != null) {
                if (viewId == resId) {
                    break backPressed;
                }
            }

            resId = R.id.ivQrCode;
            if (viewId != null) {
                if (viewId == resId) {
                    // Configures the scan with a prompt, a beep, a locked orientation and a saved
                    // barcode image; the result arrives in onActivityResult.
                    IntentIntegrator integrator = new IntentIntegrator(this);
                    integrator.setPrompt("Scan a barcode");
                    integrator.setBeepEnabled(true);
                    integrator.setOrientationLocked(true);
                    integrator.setBarcodeImageEnabled(true);
                    integrator.initiateScan();
                }
                else {
                    resId = R.id.btnSubmit;
                    if (viewId != resId) {
                        return;
                    }

                    AppCompatEditText etImei = (AppCompatEditText)this.getCachedView(ViewIds.etIMEINumber);
                    Intrinsics.checkExpressionValueIsNotNull(etImei, "etIMEINumber");
                    invalidImei: {
                        if ((String.valueOf(etImei.getText()).length() == 0)) {
                            isEmpty = true;
                        }
                        else {
                            isEmpty = false;
                        }

                        // resId picks the toast text: error_imei for an empty field, otherwise
                        // valid_imei_number, which is shown only if the try block below throws.
                        if (isEmpty) {
                            resId = R.string.error_imei;
                        } else {
                            resId = R.string.valid_imei_number;

                            try {
                                etImei = (AppCompatEditText)this.getCachedView(ViewIds.etIMEINumber);
                                Intrinsics.checkExpressionValueIsNotNull(etImei, "etIMEINumber");
                                // Parsing fails on anything that is not a whole number within long
                                // range, such as "35-12" or a 20-digit value, and the catch turns
                                // that into the valid_imei_number toast. "12345" parses to 12345
                                // and goes on to the permission check. An exception from the
                                // permission check or the request call lands in the same catch.
                                long imeiNo = Long.parseLong(String.valueOf(etImei.getText()));
                                if (this.hasPermissions()) {
                                    this.fetchSignUpData(imeiNo);
                                } else {
                                    requestPermissions();
                                }
                            } catch (Exception e) {
                                break invalidImei;
                            }

                            // Reached only when nothing in the try block threw, so no toast is
                            // shown.
                            return;
                        }
                    }

                    this.showShortToast(this.getString(resId));
                }
                return;
            }
            // a click without a view does nothing
            return;
        }

        this.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_sign_up);
        // Stored before the views are wired, so getInstance returns this activity from here on.
        SignUpActivity.instance = this;
        ((AppCompatImageView)this.getCachedView(ViewIds.ivBack)).setOnClickListener(this);
        ((AppCompatImageView)this.getCachedView(ViewIds.ivQrCode)).setOnClickListener(this);
        ((Button)this.getCachedView(ViewIds.btnSubmit)).setOnClickListener(this);
        ((AppCompatEditText)this.getCachedView(ViewIds.etIMEINumber)).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Button btnSubmit = (Button)SignUpActivity.this.getCachedView(ViewIds.btnSubmit);
                Intrinsics.checkExpressionValueIsNotNull(btnSubmit, "btnSubmit");
                // Submit is enabled only while the field holds at least one character; for
                // example, it is disabled again once the user deletes the last digit.
                btnSubmit.setEnabled(String.valueOf(s).length() > 0);
            }
        });
    }

}
