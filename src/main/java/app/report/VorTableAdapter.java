/*
 * Binds RentReceipt rows into a fixed table layout through two callbacks registered with the
 * TableAdapter base class. For every row, the row callback turns column 11 into a 20dp download
 * icon and column 10 into a highlighted label that shows the attachment type. Both views are
 * clickable, and each reports the row's receipt to Listener through its own method. The left-cell
 * callback colors the text of every left cell.
 */
package app.report;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.alrivio.RentReceipt;

import com.trackindia.trackworld.R;
import com.welratec.report.overview.FixTableLayout;
import com.welratec.report.overview.adapter.TableAdapter;
import com.welratec.report.overview.model.ColumnHeader;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

public final class VorTableAdapter extends TableAdapter<RentReceipt> {
    /**
     * Taken from the table layout; used inside the callbacks for display metrics and colors.
     */
    private final Context context;
    /**
     * May be null; both click handlers check it before calling.
     */
    private final Listener listener;


    public VorTableAdapter(FixTableLayout fixTableLayout, ArrayList<ColumnHeader> titles, ArrayList<ColumnHeader> bottomText, String cornerText, Listener listener) {
        super(fixTableLayout, titles, bottomText, cornerText);
        this.listener = listener;
        Context context = fixTableLayout.getContext();
        this.context = context;
        // Kotlin Function3 callback: the generic invoke unboxes the position, casts the lists,
        // delegates to the typed invoke and returns Unit.INSTANCE.
        final class RowBinder extends Lambda implements Function3 {
            RowBinder() {
                super(3);
            }

            @Override
            public Object invoke(Object position, Object textViews, Object imageViews) {
                invoke(((Number) position).intValue(), (ArrayList) textViews, (ArrayList) imageViews);
                return Unit.INSTANCE;
            }

            public final void invoke(int i, final ArrayList<TextView> textViews, ArrayList<ImageView> imageViews) {
                final RentReceipt receipt = VorTableAdapter.this.getItem(i);
                // The icon and its fallback text come from column 11 and the label from column 10
                // of the same row. Unlike the path table there is no condition here, so every row
                // gets the icon.
                ImageView ivDetail = imageViews.get(11);
                TextView labelView = textViews.get(10);
                TextView tvDetail = textViews.get(11);
                VorTableAdapter.this.setEmptyImage(R.drawable.ic_file_download, ivDetail, tvDetail);
                // Download icon is sized to 20dp
                ViewGroup.LayoutParams layoutParams = ivDetail.getLayoutParams();
                Resources resources = VorTableAdapter.this.context.getResources();
                // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so at density 3.0 the 20dp height becomes
                // 60 px; the width below is computed the same way.
                layoutParams.height = (int) TypedValue.applyDimension(1, 20f, resources.getDisplayMetrics());
                ViewGroup.LayoutParams layoutParams2 = ivDetail.getLayoutParams();
                Resources resources2 = VorTableAdapter.this.context.getResources();
                layoutParams2.width = (int) TypedValue.applyDimension(1, 20f, resources2.getDisplayMetrics());
                // Needed because the LayoutParams were changed in place, which does not relayout
                // the view by itself.
                ivDetail.requestLayout();
                ivDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // The receipt was captured when the row was bound, so the icon reports
                        // this row's receipt.
                        if (listener != null) {
                            listener.addDisposable(receipt);
                        }
                    }
                });
                labelView.setText(receipt.getAttachmentType());
                // Color and click handler are set on every bind together with the text, so the
                // label always reflects the receipt bound at this position.
                labelView.setTextColor(ContextCompat.getColor(VorTableAdapter.this.context, R.color.color_highlight));
                labelView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        if (listener != null) {
                            listener.onLabelClick(receipt);
                        }
                    }
                });

            }
        }
        setOnRowBoundListener(new RowBinder());
        final class LeftCellBinder extends Lambda implements Function4 {
            LeftCellBinder() {
                super(4);
            }

            @Override
            public Object invoke(Object position, Object textView, Object imageView, Object cellView) {
                invoke(((Number) position).intValue(), (TextView) textView, (ImageView) imageView, (View) cellView);
                return Unit.INSTANCE;
            }

            public final void invoke(int i, TextView textView, ImageView imageView, View cellWrapperView) {
                // Applies the same color to every left cell whatever the row.
                textView.setTextColor(ContextCompat.getColor(VorTableAdapter.this.context, R.color.object_status_color1));
            }
        }
        setOnLeftCellBoundListener(new LeftCellBinder());

    }

    /**
     * Receives the two kinds of click on a receipt: addDisposable for the download icon and
     * onLabelClick for the attachment label.
     */
    public interface Listener {
        void addDisposable(RentReceipt rentReceipt);

        void onLabelClick(RentReceipt rentReceipt);

    }
}
