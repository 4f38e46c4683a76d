/*
 * Collects activation details for a device and asks the server to send an SMS command to it.
 * onCreate reads the SIM number, device type id and admin id as required intent extras and the
 * reseller and company ids as optional ones, then wires the Activate button. The button checks
 * that the APN field is filled and then, through the static startActivation bridge, calls
 * activateDevice. activateDevice reads the form, sends the request on an IO thread and handles the
 * reply on the main thread. findCachedView memoises view lookups by id for all of these steps.
 */
package welratec.trakzee.reports.addobject;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.trackindia.trackworld.R;
import com.welratec.report.detail.componentes.ReportDetailEditText;

import java.util.HashMap;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

import app.ids.ViewIds;
import app.network.ApiResponse;

import welratec.trakzee.widget.GeofenceActivity;

public final class DeviceActivationActivity extends GeofenceActivity {
    private HashMap viewCache;
    /**
     * These start as empty strings, are overwritten in onCreate, and are sent unchanged with the
     * activation request.
     */
    private String simNumber = "";
    private String companyId = "";
    private String gpsDeviceTypeId = "";
    private String adminId = "";
    private String resellerId = "";

    /**
     * Static bridge that lets the button's anonymous listener call the private activateDevice; it
     * adds no checks of its own.
     */
    public static final void startActivation(DeviceActivationActivity activity) {
        activity.activateDevice();
    }

    private final void activateDevice() {
        // Without the needed permissions it only requests them and sends nothing in this call.
        if (hasPermissions()) {
            hideProgress();
            // User name and password fall back to empty strings when their fields hold no value,
            // whereas a null APN throws. The click handler has already rejected a null or empty
            // APN before this runs.
            String userName = "";
            String password = "";
            if (((ReportDetailEditText) findCachedView(ViewIds.rdEtUserName)).getValueText() != null) {
                userName = ((ReportDetailEditText) findCachedView(ViewIds.rdEtUserName)).getValueText();
                if (userName == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
            if (((ReportDetailEditText) findCachedView(ViewIds.rdEtPassword)).getValueText() != null) {
                password = ((ReportDetailEditText) findCachedView(ViewIds.rdEtPassword)).getValueText();
                if (password == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
            String apn = ((ReportDetailEditText) findCachedView(ViewIds.rdEtApn)).getValueText();
            if (apn == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // The request runs on the IO scheduler and its callbacks are delivered on the main
            // thread, so the toast, finish and error handling below can update the UI.
            getApiService().sendSmsCommandToDevice(gpsDeviceTypeId,
                    adminId,
                    resellerId,
                    companyId,
                    apn,
                    userName, password,
                    simNumber)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ApiResponse<Object>>() {
                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            Intrinsics.checkNotNullParameter(e, "e");
                            // A failed request clears the loading state and shows a generic server
                            // error. The screen stays open with the form as entered.
                            hideLoading();
                            showServerError();
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            Intrinsics.checkNotNullParameter(d, "d");
                        }

                        @Override
                        public void onNext(ApiResponse<Object> response) {
                            Intrinsics.checkNotNullParameter(response, "response");
                            hideLoading();
                            // The server message is preferred, and the try_again string is shown
                            // when it is null. Only a successful response closes the screen, so a
                            // failure leaves the user on the form to retry.
                            showShortToast(response.getMessage() != null ? response.getMessage() : getString(R.string.try_again));
                            if (response.isSuccess()) {
                                finish();
                            }
                        }
                    });
        } else {
            requestPermissions();
        }
    }

    /**
     * Returns the view for an id and queries the layout only on a miss. A null lookup result is
     * stored too, but the next call treats it as a miss, so absent ids are searched again each
     * time.
     */
    public View findCachedView(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_device_activation);
        setupToolbar();
        String title = getString(R.string.activate_device);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.activate_device)");
        setActionBarTitle(title);
        // SIM number, device type id and admin id are required: checkNotNullExpressionValue throws
        // when an extra is absent, so the launching screen must supply all three.
        String simNumber = getIntent().getStringExtra("simNumber");
        Intrinsics.checkNotNullExpressionValue(simNumber, "intent.getStringExtra(Constants.SIM_NUMBER)");
        this.simNumber = simNumber;
        String gpsDeviceTypeId = getIntent().getStringExtra("gpsDeviceModelTypeId ");
        Intrinsics.checkNotNullExpressionValue(gpsDeviceTypeId, "intent.getStringExtra(Co\u2026tants.GPS_DEVICE_TYPE_ID)");
        this.gpsDeviceTypeId = gpsDeviceTypeId;
        String adminId = getIntent().getStringExtra("adminId");
        Intrinsics.checkNotNullExpressionValue(adminId, "intent.getStringExtra(Constants.ADMIN_ID)");
        this.adminId = adminId;
        // Reseller and company ids are optional, and a missing extra becomes an empty string
        // rather than an error.
        String resellerId;
        if (getIntent().getStringExtra("resellerId") == null) {
            resellerId = "";
        } else {
            resellerId = getIntent().getStringExtra("resellerId");
            Intrinsics.checkNotNullExpressionValue(resellerId, "intent.getStringExtra(Constants.RESELLER_ID)");
        }
        this.resellerId = resellerId;
        String companyId;
        if (getIntent().getStringExtra("companyId") != null) {
            companyId = getIntent().getStringExtra("companyId");
            Intrinsics.checkNotNullExpressionValue(companyId, "intent.getStringExtra(Constants.COMPANY_ID)");
        } else {
            companyId = "";
        }
        this.companyId = companyId;
        // Glide loads the bundled raw sms animation into ivGif, bound to this activity's
        // lifecycle.
        RequestManager requestManager = Glide.with(this);
        Integer smsGif = R.raw.sms;
        requestManager.load(smsGif).into((AppCompatImageView) findCachedView(ViewIds.ivGif));

        ((AppCompatButton) findCachedView(ViewIds.btnActivate)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Activation runs only for a non-null, non-empty APN. For example, a field with no
                // value (null) or an empty value (length 0) falls through to the enter_valid_apn
                // toast.
                if ((((ReportDetailEditText) findCachedView(ViewIds.rdEtApn)).getValueText() != null)) {
                    CharSequence apn = ((ReportDetailEditText) findCachedView(ViewIds.rdEtApn)).getValueText();
                    if (apn == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }

                    if (!(apn.length() == 0)) {
                        DeviceActivationActivity.startActivation(DeviceActivationActivity.this);
                        return;
                    }
                }
                showShortToast(getString(R.string.enter_valid_apn));
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // android.R.id.home
        if (item.getItemId() == 16908332) {
            // Up navigation just finishes the activity, and the superclass is still consulted for
            // every item.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
