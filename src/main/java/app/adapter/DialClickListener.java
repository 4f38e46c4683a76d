/*
 * Opens the phone dialler for a tooltip row. When the number is empty or "--" it shows a short
 * toast saying no mobile number is available; otherwise it starts a dial intent with a tel: URI.
 * The availability check and the dialled number read two separately passed Data values.
 */
package app.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.trackindia.trackworld.R;

import kotlin.jvm.internal.Intrinsics;
import welratec.trakzee.models.Data;

final class DialClickListener implements View.OnClickListener {

    /**
     * Value checked to see whether a number is available.
     */
    final Data checkData;

    /**
     * Value placed after "tel:" in the dial URI.
     */
    final Data dialData;

    final TooltipAdapter.MultiLineViewHolder holder;

    DialClickListener(Data checkData, Data dialData, TooltipAdapter.MultiLineViewHolder holder) {
        this.checkData = checkData;
        this.dialData = dialData;
        this.holder = holder;
    }

    public final void onClick(View view) {

        // "--" counts as no number, the same as an empty string.
        if (this.checkData.getValue().length() == 0 || Intrinsics.areEqual((Object) this.checkData.getValue(), (Object) "--")) {
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this.holder.adapter.getContext(), this.holder.adapter.getContext().getString(R.string.mobile_number_not_available), 0).show();
        } else {
            // ACTION_DIAL opens the dialler with the number filled in but does not place the call.
            Intent intent = new Intent("android.intent.action.DIAL");
            intent.setData(Uri.parse("tel:" + this.dialData.getValue()));
            this.holder.adapter.getContext().startActivity(intent);
        }
    }
}
