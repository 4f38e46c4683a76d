/*
 * Activity hosting the dashboard widget editor. It restores the saved widget arrangement from
 * preferences JSON into an activity-scoped view model, shows DashboardWidgetEditFragment and
 * guards back navigation. The view model's save-status stream sets hasChanges, and a back press
 * with an empty fragment back stack and pending changes opens a discard confirmation. The progress
 * stream can also open that dialog when it emits true. Confirming the discard returns RESULT_OK
 * with isReloadWidget false and leaves the screen.
 */
package welratec.trakzee.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.trackindia.trackworld.R;

import java.util.ArrayList;

import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

import app.viewmodel.DashboardWidgetEditViewModel;
import welratec.trakzee.fragment.dashboard.DashboardWidgetEditFragment;
import welratec.trakzee.widget.GeofenceActivity;

public final class DashboardWidgetEditActivity extends GeofenceActivity {
    private DashboardWidgetEditViewModel viewModel;
    /**
     * Mirrors the latest value of the view model's save-status stream; it is false until that
     * stream first emits.
     */
    private boolean hasChanges;

    /**
     * OK dismisses the dialog, sets the result and leaves through the base back handling. Cancel
     * only dismisses.
     */
    private void showDiscardDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.add_object_discard_changes_label);
        builder.setPositiveButton(this.getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface d, int i) {
                Intrinsics.checkParameterIsNotNull(d, "dialog");
                d.dismiss();
                // -1 is Activity.RESULT_OK; the extra tells the caller not to reload its widgets.
                DashboardWidgetEditActivity.this.setResult(-1, new Intent().putExtra("isReloadWidget", false));
                // Calls the superclass handler directly, so this class's onBackPressed check is
                // skipped and the dialog cannot open again.
                DashboardWidgetEditActivity.super.onBackPressed();
            }
        });
        builder.setNegativeButton(this.getString(R.string.cancel), CancelClickListener.INSTANCE);
        builder.show();
    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(fragmentManager, "supportFragmentManager");
        // While fragments sit on the back stack, back pops them first. Only at the root screen do
        // unsaved changes bring up the dialog.
        if (fragmentManager.getBackStackEntryCount() <= 0 && this.hasChanges) {
            this.showDiscardDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_dashboard_widget_edit);
        // The view model is scoped to this activity, so it survives configuration changes and is
        // reused when the activity is recreated.
        ViewModel viewModel = (new ViewModelProvider(this)).get(DashboardWidgetEditViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProvider(this)\n…ditViewModel::class.java)");
        this.viewModel = (DashboardWidgetEditViewModel)viewModel;
        // An empty stored string means there is no saved arrangement, so the view model is given
        // no items here.
        if (this.getPreferences().getDashboardWidgetArrangementJson().length() > 0) {
            // The TypeToken subclass supplies the generic List type so Gson builds
            // WidgetArrangementItem objects. Gson creates an ArrayList for a List type, which
            // makes the cast below hold.
            Object modelList = new Gson().fromJson(this.getPreferences().getDashboardWidgetArrangementJson(), new WidgetArrangementTypeToken().getType());
            Intrinsics.checkExpressionValueIsNotNull(modelList, "Gson().fromJson(helper.d…angementItem>>() {}.type)");
            ArrayList list = (ArrayList) modelList;
            DashboardWidgetEditViewModel view = this.viewModel;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mDashboardWidgetEditViewModel");
                throw null;
            }
            view.setWidgetArrangementItems(list);
        }
        FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragmentContainer, new DashboardWidgetEditFragment());
        fragmentTransaction.commit();
        DashboardWidgetEditViewModel viewModel1 = this.viewModel;
        if (viewModel1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mDashboardWidgetEditViewModel");
            throw null;
        }
        // A true value opens the discard dialog whatever hasChanges holds; false is ignored.
        viewModel1.getProgressLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isChanged) {
                Intrinsics.checkExpressionValueIsNotNull(isChanged, "it");
                if (isChanged) {
                    showDiscardDialog();
                }
            }
        });
        DashboardWidgetEditViewModel viewModel2 = this.viewModel;
        if (viewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mDashboardWidgetEditViewModel");
            throw null;
        }
        // Keeps hasChanges in step with the view model so onBackPressed can read it.
        viewModel2.getSaveStatusLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean status) {
                Intrinsics.checkExpressionValueIsNotNull(status, "it");
                hasChanges = status;
            }
        });
    }
}
