/*
 * Shows per-wheel data for one vehicle as a fixed table. initViews reads the vehicle id and number
 * from the intent and builds a TableAdapter over the table layout with title columns and an empty
 * row list. It then calls loadTpmsData, which requests the data using the user's preferences and,
 * on success, appends the returned wheels to the adapter. Without permissions, loadTpmsData
 * requests them instead.
 */
package welratec.trakzee.main;

import android.os.Bundle;
import android.view.View;

import com.trackindia.trackworld.R;
import com.welratec.report.overview.FixTableLayout;
import com.welratec.report.overview.adapter.TableAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import app.ids.ViewIds;
import app.base.BasePresenter;
import app.network.ApiResponse;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;
import welratec.trakzee.models.TPMSModel;
import welratec.trakzee.models.TPMSWheel;
import welratec.trakzee.widget.GeofenceActivity;

public final class TPMSActivity extends GeofenceActivity {

    /**
     * Taken from the vehicleId intent extra; stays 0 when the extra is missing.
     */
    private int vehicleId;
    private HashMap viewCache;

    /**
     * Created in initViews before loadTpmsData runs, so the response callback finds it set.
     */
    private TableAdapter<TPMSWheel> adapter;


    /**
     * Throws the uninitialized-property exception instead of returning null when adapter has not
     * been created yet.
     */
    public static final TableAdapter getAdapter(TPMSActivity activity) {
        TableAdapter<TPMSWheel> adapter = activity.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        return adapter;
    }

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


    private final void loadTpmsData() {
        if (hasPermissions()) {
            this.hideProgress();
            // Sends the user id, the vehicle id, and the server time and user date formats from
            // preferences. The call runs on the io scheduler and its result is delivered on the
            // main thread.
            getApiService().getTPMSTooltipData(getPreferences().getUserId(), vehicleId, this.getPreferences().getServerTimeFormat(), this.getPreferences().getUserDateFormat()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BasePresenter<ApiResponse<TPMSModel>>(this) {
                @Override
                public void onData(ApiResponse<TPMSModel> response) {
                    Intrinsics.checkParameterIsNotNull(response, "response");
                    TPMSModel model = response.getData();
                    // A missing model or wheel list adds nothing, leaving the table rows
                    // unchanged.
                    if (model != null) {
                        ArrayList<TPMSWheel> tpmsWheels = model.getTpmsWheels();
                        if (tpmsWheels != null) {
                            getAdapter(TPMSActivity.this).addData(tpmsWheels);
                        }
                    }

                }
            });
        } else {
            requestPermissions();
        }

    }

    private final void initViews() {
        this.setupToolbar();
        this.enableHomeUp();
        if (this.getIntent() != null) {
            this.vehicleId = this.getIntent().getIntExtra("vehicleId", 0);
            String vehicleNumber = this.getIntent().getStringExtra("vehicleNumber");
            // This check throws if the vehicleNumber extra is absent, so callers must supply it
            // along with vehicleId.
            Intrinsics.checkExpressionValueIsNotNull(vehicleNumber, "intent.getStringExtra(Constants.VEHICLE_NUMBER)");
            this.setActionBarTitle(vehicleNumber);
        }
        FixTableLayout layout = (FixTableLayout) this.getCachedView(ViewIds.fixTableLayout);
        Intrinsics.checkExpressionValueIsNotNull(layout, "fixTableLayout");
        ArrayList titleItems = TPMSWheel.Companion.getTitleItems(this);
        ArrayList rows = new ArrayList();
        String title = this.getString(R.string.tire);
        Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.tire)");
        this.adapter = new TableAdapter<>(layout, titleItems, rows, title);
        this.loadTpmsData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first because initViews finds the table through findViewById.
        this.setContentView(R.layout.activity_tpms);
        this.initViews();
    }

}
