/*
 * Provides a live-tracking map settings dialog. It stores the map type, cluster and marker-label
 * options in AppPreferences and reports each change to a MapSettingsListener. Radio and switch
 * callbacks write preferences first and then notify the listener. checkMapType reads the stored
 * map type back into the radio group. A nested MultiSelectionDialog2 handles geofence choice: the
 * geofence button opens it, its selection is forwarded as an ID through onGeofenceSelected, and
 * applySelectedItems pushes a list and its ID string into it.
 */
package welratec.trakzee.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.trackindia.trackworld.R;
import com.welratec.report.detail.widget.CustomRadioButton;
import com.welratec.report.detail.widget.CustomToolbar;

import java.util.ArrayList;
import java.util.Iterator;

import app.ids.ViewIds;
import app.core.listener.CheckSelectListener;
import welratec.trakzee.extra.AppPreferences;
import welratec.trakzee.models.SpinnerItem;

public final class MapSettingsDialog extends AppCompatDialog implements RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {

    private AppPreferences preferences;
    private MapSettingsListener listener;
    /**
     * Created once in the constructor and reused on every geofence button press, so
     * applySelectedItems depends on the constructor having run.
     */
    private MultiSelectionDialog2 geofenceDialog;

    /**
     * Joins the IDs of checked items with commas and passes them, together with the list, to the
     * geofence dialog. For example, checked 3, unchecked 5 and checked 7 give "3,7".
     */
    public final void applySelectedItems(ArrayList<SpinnerItem> alSpinner) {
        StringBuilder stringBuilder = new StringBuilder();
        Iterator it = alSpinner.iterator();
        while (it.hasNext()) {
            SpinnerItem spinnerItem = (SpinnerItem) it.next();
            int i = 1;
            // A checked item whose ID equals "0", ignoring case, appends "0" and stops the loop,
            // so later items are not examined. If it comes first, the result is just "0".
            if (kotlin.text.StringsKt.equals(spinnerItem.getSpinnerId(), "0", true) && spinnerItem.isChecked()) {
                stringBuilder.append(spinnerItem.getSpinnerId());
                break;
            }
            StringBuilder stringBuilder3;
            if (spinnerItem.isChecked()) {
                // i becomes 0 when nothing has been written yet, so the first ID gets no leading
                // comma and each later one does.
                if (stringBuilder.length() <= 0) {
                    i = 0;
                }
                if (i != 0) {
                    stringBuilder3 = new StringBuilder();
                    stringBuilder3.append(",");
                    stringBuilder3.append(spinnerItem.getSpinnerId());
                    stringBuilder.append(stringBuilder3.toString());
                } else {
                    stringBuilder.append(spinnerItem.getSpinnerId());
                }
            }
        }
        MultiSelectionDialog2 multiSelectionDialog2 = geofenceDialog;
        String stringBuilder4 = stringBuilder.toString();
        multiSelectionDialog2.setSelectedIds(alSpinner, stringBuilder4);
    }

    public final void setClickListener(MapSettingsListener clickIntegrations) {
        listener = clickIntegrations;
    }

    public static void onBackNavigate(MapSettingsDialog view) {
        view.closeDialog();
    }

    private final void closeDialog() {
        dismiss();
    }

    /**
     * Reads the stored map type position and checks the matching radio button. If that button was
     * not already checked, the group listener fires and writes the same position back.
     */
    public final void checkMapType() {
        try {
            RadioButton radioButton;
            // Uses the same position numbering as onCheckedChanged: 1 Normal, 2 Satellite, 3
            // Terrain, 4 Hybrid. Any other stored value leaves the group unchanged.
            switch (preferences.getMapTypePosition()) {
                case 1:
                    radioButton = (CustomRadioButton) findViewById(ViewIds.rbNormal);
                    radioButton.setChecked(true);
                    return;
                case 2:
                    radioButton = (CustomRadioButton) findViewById(ViewIds.rbSatellite);
                    radioButton.setChecked(true);
                    return;
                case 3:
                    radioButton = (CustomRadioButton) findViewById(ViewIds.rbTerrain);
                    radioButton.setChecked(true);
                    return;
                case 4:
                    radioButton = (CustomRadioButton) findViewById(ViewIds.rbHybrid);
                    radioButton.setChecked(true);
                    return;
                default:
                    return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public MapSettingsDialog(final Context mContext, int themeResId) {
        super(mContext, themeResId);
        preferences = new AppPreferences(mContext);
        View root = LayoutInflater.from(mContext).inflate(R.layout.lay_more_livetracking, null);
        setContentView(root);
        ((RadioGroup) findViewById(ViewIds.rgMapType)).setOnCheckedChangeListener(this);
        ((CustomToolbar) findViewById(ViewIds.toolbar)).setTitle(mContext.getString(R.string.map_settings));
        ((CustomToolbar) findViewById(ViewIds.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onBackNavigate(MapSettingsDialog.this);
            }
        });
        // The switches take their stored states before their listeners are attached, so this
        // initial setChecked does not write preferences or notify anyone.
        SwitchCompat switchCompat = (SwitchCompat) findViewById(ViewIds.swShowCluster);
        switchCompat.setChecked(preferences.isCluster());
        switchCompat = (SwitchCompat) findViewById(ViewIds.swShowLabel);
        switchCompat.setChecked(preferences.isShowMarkerLabel());
        ((SwitchCompat) findViewById(ViewIds.swShowCluster)).setOnCheckedChangeListener(this);
        ((SwitchCompat) findViewById(ViewIds.swShowLabel)).setOnCheckedChangeListener(this);
        geofenceDialog = new MultiSelectionDialog2(mContext, R.style.FullScreenDialogFilter, false, 4, null);
        String string = mContext.getString(R.string.GEOFENCE_REPORT);
        geofenceDialog.applyToolbarTitle(string);
        // Only the geofence ID is forwarded; the name is dropped, and nothing is sent while no
        // listener is set.
        geofenceDialog.setIntegration(new CheckSelectListener() {
            @Override
            public void onCheckSelected(String checkId, String checkName) {
                if (listener != null) {
                    listener.onGeofenceSelected(checkId);
                }
            }
        });
        findViewById(ViewIds.btnGeofence).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                geofenceDialog.show();
            }
        });
        KProgressHUD progressHud = KProgressHUD.create(mContext);
        progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        progressHud.setCancellable(false);
        progressHud.setAnimationSpeed(2);
        progressHud.setDimAmount(0.0f);
    }

    public void onBackPressed() {
        super.onBackPressed();
        closeDialog();
    }

    /**
     * Stores the position for the checked map type, using the numbering that checkMapType reads.
     * The listener is notified for any change in this group, even when no known button ID matched.
     */
    public void onCheckedChanged(RadioGroup groupId, int checkId) {
        if (groupId.getId() == R.id.rgMapType) {
            switch (groupId.getCheckedRadioButtonId()) {
                case R.id.rbHybrid:
                    preferences.setMapTypePosition(4);
                    break;
                case R.id.rbNormal:
                    preferences.setMapTypePosition(1);
                    break;
                case R.id.rbSatellite:
                    preferences.setMapTypePosition(2);
                    break;
                case R.id.rbTerrain:
                    preferences.setMapTypePosition(3);
                    break;
            }
            if (listener != null) {
                listener.onMapTypeChanged();
            }
        }
    }

    /**
     * The label switch always saves its state and notifies the listener only if one exists. Any
     * other switch, meaning the cluster switch, saves and notifies only when a listener is set.
     * Exceptions are printed rather than thrown.
     */
    public void onCheckedChanged(CompoundButton checkboxId, boolean isChecked) {
        try {
            if (checkboxId.getId() == R.id.swShowLabel) {
                preferences.setShowMarkerLabel(isChecked);
                if (listener != null) {
                    listener.onShowLabelChanged(isChecked);
                }
            } else if (listener != null) {
                preferences.setCluster(isChecked);
                listener.onShowClusterChanged(isChecked);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface MapSettingsListener {
        void onGeofenceSelected(String str);

        void onMapTypeChanged();

        void onShowClusterChanged(boolean z);

        void onShowLabelChanged(boolean z);
    }

}
