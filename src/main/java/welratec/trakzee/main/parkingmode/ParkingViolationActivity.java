/*
 * Lists vehicles reported for parking violations, plays an alert sound while any are listed, and
 * sends the list to the server when the user leaves. The first vehicle comes from the launching
 * intent. While the screen is started, a receiver for the "parkingData" broadcast appends further
 * vehicles, skipping id 0 and ids already listed, and then refreshes the adapter and the alert.
 * Exit stops the sound. View on map stops it and opens the bottom-navigation screen with every
 * listed vehicle id, but if permissions are missing it only requests them and stays open.
 * Otherwise, both buttons then submit the list, clear it and finish. A successful submit removes
 * the submitted ids from the parking ids stored in preferences.
 */
package welratec.trakzee.main.parkingmode;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ids.ViewIds;
import app.adapter.ParkingViolationAdapter;
import app.base.BasePresenter;
import app.core.base.QueryParamsBuilder;
import app.network.ApiResponse;

import com.trackindia.trackworld.R;
import com.welratec.report.overview.widget.BaseRecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import com.google.gson.JsonObject;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import welratec.trakzee.main.BottomNavigationActivity;
import welratec.trakzee.models.ParkingDetailItem;
import welratec.trakzee.widget.FilterableRecyclerAdapter;
import welratec.trakzee.widget.GeofenceActivity;

public final class ParkingViolationActivity extends GeofenceActivity implements CompoundButton.OnCheckedChangeListener {
    /**
     * Latches to true once the list has held any vehicle, and nothing here resets it; after that,
     * every refresh re-arms the sound checkbox and restarts the alert.
     */
    private boolean hasItems;
    /**
     * Shared by the receiver, which appends, and by handleClick, which copies and then clears it;
     * setupViews replaces it with a fresh list.
     */
    private ArrayList<ParkingDetailItem> violationItems = new ArrayList();
    private ParkingViolationAdapter adapter;
    /**
     * Created lazily by findViewCached; maps view ids to views.
     */
    private HashMap findViewCache;
    /**
     * Registered in onStart and unregistered in onStop, so broadcasts sent while the screen is
     * stopped are not received here.
     */
    private final Receiver parkingReceiver = new Receiver();

    private final class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent != null ? intent.getAction() : null;
            if (action != null) {
                // A hash-code switch over the action string; the equals check guards against
                // another action that happens to share the hash.
                switch (action.hashCode()) {
                    case -1721205886:
                        if (action.equals("parkingData")) {
                            // 0 is the default when the extra is absent, and that id is never
                            // added.
                            int vId = intent.getIntExtra("parking_vehicle_id", 0);
                            String vNo = intent.getStringExtra("parking_vehicle_number");
                            Iterable<ParkingDetailItem> items = ParkingViolationActivity.this.violationItems;
                            Collection<Integer> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
                            Iterator<ParkingDetailItem> iterator = items.iterator();

                            while (iterator.hasNext()) {
                                ParkingDetailItem item = iterator.next();
                                destination.add(item.getVehicleId());
                            }

                            List<Integer> ids = (List<Integer>) destination;
                            // Example: with vehicles 5 and 8 listed, a broadcast for 8 or for 0
                            // adds nothing, while one for 11 appends (11, number). The list is
                            // refreshed in every one of these cases.
                            if (!ids.contains(vId) && vId != 0) {
                                ArrayList<ParkingDetailItem> currentItems = ParkingViolationActivity.this.violationItems;
                                // With a nonzero id, the vehicle number extra must be present,
                                // otherwise this check throws.
                                Intrinsics.checkExpressionValueIsNotNull(vNo, "vehicleNo");
                                currentItems.add(new ParkingDetailItem(vId, vNo));
                            }

                            FilterableRecyclerAdapter currentAdapter = ParkingViolationActivity.this.adapter;
                            if (currentAdapter != null) {
                                ParkingViolationActivity.this.updateList();
                            }
                        }
                }
            }

        }
    }

    /**
     * Any other view id returns with no effect. For the two buttons, control continues to submit,
     * clear and finish, except View on map without permissions, which only requests them and
     * returns.
     */
    private final void handleClick(View btn) {
        switch (btn.getId()) {
            case R.id.btnExit:
                this.getAppHelper().stopSound();
                break;
            case R.id.btnViewOnMap:
                // The ids are copied into an array in list order; with vehicles 5 and 11 the map
                // screen receives [5, 11] under "violationObjectId".
                ArrayList<ParkingDetailItem> items = new ArrayList<>(this.violationItems);
                int size = items.size();
                int[] vehicleIds = new int[size];
                for (int i = 0; i < size; i++) {
                    vehicleIds[i] = items.get(i).getVehicleId();
                }

                if (!this.hasPermissions()) {
                    this.requestPermissions();
                    return;
                }
                this.getAppHelper().stopSound();
                // With CLEAR_TOP, if a bottom-navigation activity already exists in the task, the
                // activities above it are closed rather than a new copy being stacked.
                Intent intent = new Intent(this, BottomNavigationActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .putExtra("isFromViolation", true).putExtra("violationObjectId", vehicleIds);
                this.startActivity(intent);
                break;
            default:
                return;
        }

        // submitViolations takes its own copy of the list for the response handler, so clearing
        // right after it does not affect that handler.
        this.submitViolations();
        this.violationItems.clear();
        this.finish();
    }

    /**
     * Pushes the whole list to the adapter. Once any vehicle has been seen, it re-enables and
     * unchecks the sound box, then stops and replays the alert. Unchecking fires onCheckedChanged
     * with false, which does nothing. A broadcast for a duplicate vehicle still reaches this
     * method and restarts the sound.
     */
    private final void updateList() {
        if (this.violationItems.size() > 0) {
            this.hasItems = true;
        }

        ParkingViolationAdapter currentAdapter = this.adapter;
        if (currentAdapter != null) {
            currentAdapter.setItems(this.violationItems);
        }

        if (this.hasItems) {
            AppCompatCheckBox chkSound = (AppCompatCheckBox) this.findViewCached(ViewIds.chkSound);
            Intrinsics.checkExpressionValueIsNotNull(chkSound, "chkSound");
            chkSound.setEnabled(true);
            chkSound = (AppCompatCheckBox) this.findViewCached(ViewIds.chkSound);
            Intrinsics.checkExpressionValueIsNotNull(chkSound, "chkSound");
            chkSound.setChecked(false);
            this.getAppHelper().stopSound();
            this.getAppHelper().playSound();
        }

    }

    /**
     * Without permissions it only requests them and sends nothing. Otherwise it posts the stored
     * FCM token, a fixed project id and the vehicle list on the IO scheduler and handles the reply
     * on the main thread.
     */
    private final void submitViolations() {
        if (!this.hasPermissions()) {
            this.requestPermissions();
        } else {
            // The snapshot is taken now because the caller clears violationItems as soon as this
            // returns, before any response arrives.
            final ArrayList<ParkingDetailItem> submittedItems = new ArrayList<>(this.violationItems);
            // The list parameter is built through the default-argument variant
            this.getApiService().setParking(QueryParamsBuilder.buildParams(
                    new Pair("fcm_key", this.getPreferences().getFcmToken()),
                    new Pair("project_id", "37"),
                    new Pair("vehicle_data", QueryParamsBuilder.toParam(this.violationItems, 0, null))))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new BasePresenter<ApiResponse<com.google.gson.JsonObject>>(this) {

                @Override
                public void onData(ApiResponse<com.google.gson.JsonObject> response) {
                    Intrinsics.checkParameterIsNotNull(response, "response");
                    // On failure, only the server message is shown, and the stored ids are left
                    // untouched.
                    if (!response.isSuccess()) {
                        ParkingViolationActivity.this.showToast(response.getMessage());
                    } else {
                        ArrayList<String> diffList = new ArrayList<>();
                        Iterable<ParkingDetailItem> items = submittedItems;
                        Collection<Integer> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
                        Iterator<ParkingDetailItem> iterator = items.iterator();

                        while (iterator.hasNext()) {
                            ParkingDetailItem item = iterator.next();
                            destination.add(item.getVehicleId());
                        }

                        List<Integer> ids = (List<Integer>) destination;
                        Iterator savedIds = ParkingViolationActivity.this.getPreferences().getParkingObjectIds().iterator();

                        // Keeps only the stored ids that were not just submitted. Example: stored
                        // ["3", "5", "11"] after submitting vehicles 5 and 11 leaves ["3"]. Each
                        // stored id must parse as an integer, otherwise parseInt throws.
                        while (savedIds.hasNext()) {
                            String savedId = (String) savedIds.next();
                            if (!ids.contains(Integer.parseInt(savedId))) {
                                diffList.add(savedId);
                            }
                        }
                        ParkingViolationActivity.this.getPreferences().setParkingObjectIds(diffList);
                    }

                }
            });
        }
    }

    /**
     * Runs from onCreate, before onStart registers the receiver. The sound helper is reset and
     * bound to this screen before any refresh can play, the list and adapter exist before
     * broadcasts can arrive, and the launch vehicle is added before the first updateList.
     */
    private final void setupViews() {
        if (Build.VERSION.SDK_INT >= 19) {
            this.getWindow().setFlags(512, 512);
        }

        this.getAppHelper().reset();
        this.getAppHelper().init(this);
        this.violationItems = new ArrayList();
        this.adapter = new ParkingViolationAdapter();
        BaseRecyclerView recyclerView = (BaseRecyclerView) this.findViewCached(ViewIds.rvViolationObject);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "rvViolationObject");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView = (BaseRecyclerView) this.findViewCached(ViewIds.rvViolationObject);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "rvViolationObject");
        recyclerView.setAdapter(this.adapter);
        ((AppCompatCheckBox) this.findViewCached(ViewIds.chkSound)).setOnCheckedChangeListener(this);
        ((AppCompatButton) this.findViewCached(ViewIds.btnViewOnMap)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ParkingViolationActivity activity = ParkingViolationActivity.this;
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                activity.handleClick(it);
            }
        });
        ((AppCompatButton) this.findViewCached(ViewIds.btnExit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ParkingViolationActivity activity = ParkingViolationActivity.this;
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                activity.handleClick(it);
            }
        });
        String vNo;
        if (this.getIntent() != null) {
            int vehicleId = this.getIntent().getIntExtra("parking_vehicle_id", 0);
            vNo = this.getIntent().getStringExtra("parking_vehicle_number");
            // A nonzero id also requires the vehicle number extra, which the check below enforces.
            if (vehicleId != 0) {
                ArrayList<ParkingDetailItem> currentItems = this.violationItems;
                Intrinsics.checkExpressionValueIsNotNull(vNo, "vehicleNo");
                currentItems.add(new ParkingDetailItem(vehicleId, vNo));
            }
        }

        FilterableRecyclerAdapter currentAdapter = this.adapter;
        if (currentAdapter != null) {
            // Empties the adapter before updateList refills it from violationItems, which at this
            // point holds at most the launch vehicle.
            currentAdapter.clearItems();
            this.updateList();
        }

    }

    /**
     * Each lookup is cached after the first call. A view that is not found is stored as null, and
     * since get then returns null, that id is looked up again on the next call.
     */
    public View findViewCached(int id) {
        if (this.findViewCache == null) {
            this.findViewCache = new HashMap();
        }

        View view = (View) this.findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.findViewCache.put(id, view);
        }

        return view;
    }

    /**
     * Checking the box silences the alert and disables the box so the user cannot uncheck it;
     * updateList re-enables and unchecks it when a later broadcast arrives.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Intrinsics.checkParameterIsNotNull(buttonView, "buttonView");
        if (isChecked) {
            AppCompatCheckBox chkSound = (AppCompatCheckBox) this.findViewCached(ViewIds.chkSound);
            Intrinsics.checkExpressionValueIsNotNull(chkSound, "chkSound");
            chkSound.setEnabled(false);
            this.getAppHelper().stopSound();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().addFlags(6815872);
        this.setContentView(R.layout.activity_parking_violation);
        this.setupViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the alert so the sound does not continue after the screen is destroyed.
        this.getAppHelper().stopSound();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Receiver receiver = this.parkingReceiver;
        IntentFilter filter = new IntentFilter("parkingData");
        // From API level 33 the receiver is registered as not exported, so broadcasts from other
        // apps do not reach it.
        if (Build.VERSION.SDK_INT >= 33) {
            this.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.registerReceiver(receiver, filter);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the registration in onStart; unregistering a receiver that is not registered
        // would throw.
        this.unregisterReceiver(this.parkingReceiver);
    }
}
