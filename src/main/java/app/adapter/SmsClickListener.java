/*
 * Opens a messaging app for a tooltip row. An empty or "--" number shows a short toast saying the
 * mobile number is not available. Otherwise it starts an ACTION_VIEW intent with an sms: URI built
 * from that value, using the adapter's context.
 */
package app.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.trackindia.trackworld.R;

import kotlin.jvm.internal.Intrinsics;
import welratec.trakzee.models.Data;

final class SmsClickListener implements View.OnClickListener {
    final Data smsData;

    final TooltipAdapter.MultiLineViewHolder holder;

    SmsClickListener(Data smsData, TooltipAdapter.MultiLineViewHolder holder) {
        this.smsData = smsData;
        this.holder = holder;
    }

    public final void onClick(View view) {

        // Both checks read the same Data value that later forms the URI, and "--" counts as no
        // number.
        if (this.smsData.getValue().length() == 0 || Intrinsics.areEqual((Object) this.smsData.getValue(), (Object) "--")) {
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this.holder.adapter.getContext(), this.holder.adapter.getContext().getString(R.string.mobile_number_not_available), 0).show();
        } else {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("sms:" + this.smsData.getValue()));
            this.holder.adapter.getContext().startActivity(intent);
        }
    }
}
