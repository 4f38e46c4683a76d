/*
 * Shows a non-cancelable dialog listing stoppage options from a string array and reports the
 * chosen row index to a StoppageListener. Tapping a row records the index, notifies the listener
 * and closes the dialog. Back reports the current index and closes. Toolbar navigation closes
 * without reporting anything.
 */
package welratec.trakzee.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.trackindia.trackworld.R;
import com.welratec.report.detail.widget.CustomToolbar;

import app.ids.ViewIds;
import app.adapter.StoppageAdapter;

public final class StoppageFilterDialog extends AppCompatDialog implements StoppageAdapter.OnStoppageSelectedListener {

    /**
     * Starts as the caller's initial index and is replaced by each row tap, so back reports either
     * the initial value or the latest choice.
     */
    private int selectedStoppage;

    private StoppageListener listener;

    public final void setStoppageListener(StoppageListener stoppageIntegration) {
        listener = stoppageIntegration;
    }

    @Override
    public void onStoppageSelected(int selectedIndex) {
        selectedStoppage = selectedIndex;
        if (listener != null) {
            StoppageListener stoppageListener = listener;
            stoppageListener.onStoppageChanged(selectedIndex);

        }
        dismiss();
    }

    public StoppageFilterDialog(Context context, int themeResId, int initialStoppage) {
        super(context, themeResId);
        selectedStoppage = initialStoppage;
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_playback_stoppage, null);
        setContentView(v);
        setCancelable(false);
        ((CustomToolbar) findViewById(ViewIds.toolbar)).setTitle(context.getString(R.string.stoppage) + " >=");
        RecyclerView recyclerView = (RecyclerView) findViewById(ViewIds.rvStoppage);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Row indices follow this array's order, and that index is what reaches onStoppageChanged.
        String[] stoppageList = context.getResources().getStringArray(R.array.stoppage);
        StoppageAdapter adapter = new StoppageAdapter(context, stoppageList, this);
        RecyclerView recyclerView2 = (RecyclerView) findViewById(ViewIds.rvStoppage);
        recyclerView2.setAdapter(adapter);
        ((CustomToolbar) findViewById(ViewIds.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Closes without calling the listener, so the caller keeps its previous stoppage.
                dismiss();
            }
        });
    }

    /**
     * Re-reports the current index even if it is unchanged, then dismisses, because the dialog is
     * not cancelable.
     */
    public void onBackPressed() {
        super.onBackPressed();
        if (listener != null) {
            StoppageListener stoppageListener = listener;
            stoppageListener.onStoppageChanged(selectedStoppage);

        }
        dismiss();
    }

    public interface StoppageListener {
        void onStoppageChanged(int selectedIndex);
    }
}
