/*
 * Binds tooltip widget records to four row layouts in a RecyclerView. Each record's widget type id
 * picks the row type and the layout inflated for it. Each holder's bind method then reads the
 * record at its own adapter position from the shared list and fills that layout's views. The
 * multi-value row also reorders its data, moves the title's end constraint and shows one to three
 * value groups. The list is replaced as a whole through setWidgetList, which triggers a full
 * rebind.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.trackindia.trackworld.R;

import app.ids.ViewIds;
import welratec.trakzee.extra.ImageHelper;

import java.util.ArrayList;
import java.util.Arrays;

import welratec.trakzee.models.Data;
import welratec.trakzee.models.WidgetTooltipData;
import welratec.trakzee.widget.TooltipLabelTextView;

/**
 * Every holder is an inner class, so it reads widgetList and context from this adapter and always
 * sees the list most recently passed to setWidgetList.
 */
public final class TooltipAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Starts empty, so getItemCount returns 0 before any list is set. It holds the caller's own
     * list object, so later changes the caller makes to that list show up here at the next bind.
     */
    private ArrayList<WidgetTooltipData> widgetList;

    public TooltipAdapter(Context context) {
        this.context = context;
        widgetList = new ArrayList<>();
    }

    /**
     * Keeps a reference to the given list without copying it. notifyDataSetChanged makes
     * RecyclerView rebind every visible row against the new list.
     */
    public final void setWidgetList(ArrayList<WidgetTooltipData> alTooltipWidgetData) {
        widgetList = alTooltipWidgetData;
        notifyDataSetChanged();
    }

    public final Context getContext() {
        return context;
    }

    @Override
    public int getItemCount() {
        return widgetList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Maps widget type ids to row types: 2 gives 1 (multi-line), 3 gives 2 (multi-value) and 5
        // gives 3 (next level). Every other id, including unknown ones, gives 0 (long). For
        // example, a record with type id 7 is shown in the long layout.
        switch (widgetList.get(position).getMobileWidgetTypeId()) {
            case 2: {
                return 1;
            }
            case 3: {
                return 2;
            }
            case 5: {
                return 3;
            }
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast in each case relies on onCreateViewHolder having built the matching holder
        // class for that view type. Type 3 falls to the default case, as it does in
        // onCreateViewHolder.
        switch (holder.getItemViewType()) {
            case 0: {
                ((LongViewHolder) holder).bind();
            }
            break;
            case 1: {
                ((MultiLineViewHolder) holder).bind();
            } break;
            case 2: {
                ((MultiValueViewHolder) holder).bind();
            } break;
            default: {
                ((NextLevelViewHolder) holder).bind();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // The default case inflates the next-level layout for type 3 and for any other value,
        // matching the default case in onBindViewHolder. Each layout is inflated with attachToRoot
        // false because RecyclerView attaches the row itself.
        switch (viewType) {
            case 0: {
                View view = LayoutInflater.from(context)
                    .inflate(R.layout.lay_widget_tooltip_long, parent, false);
                viewHolder = new LongViewHolder(view);
            } break;
            case 1: {
                View view = LayoutInflater.from(context)
                    .inflate(R.layout.lay_widget_tooltip_multi_line, parent, false);
                viewHolder = new MultiLineViewHolder(view);
            } break;
            case 2: {
                View view = LayoutInflater.from(context)
                    .inflate(R.layout.lay_widget_tooltip_multi_value, parent, false);
                viewHolder = new MultiValueViewHolder(view);
            } break;
            default: {
                View view = LayoutInflater.from(context)
                    .inflate(R.layout.lay_widget_tooltip_next_level, parent, false);
                viewHolder = new NextLevelViewHolder(view);
            }
        }
        return viewHolder;
    }

    /**
     * Has no members. Its private constructor means only this class can create it.
     */
    public static final class Companion {
        private Companion() { }
    }

    static {
        // Creates one Companion when the class loads and does not store it.
        new Companion();
    }

    /**
     * Shows an optional icon and the widget header, and opens the record's data when the row is
     * tapped.
     */
    public final class NextLevelViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the enclosing adapter instance.
         */
        final TooltipAdapter adapter = TooltipAdapter.this;

        public NextLevelViewHolder(View itemView) {
            super(itemView);
        }

        public final void bind() {
            WidgetTooltipData data = widgetList.get(getAdapterPosition());
            WidgetTooltipData alTooltipDatum = data;
            // The icon is set only when an image name exists. The icon id comes from ImageHelper's
            // getTooltipIconId for that name.
            String image = alTooltipDatum.getImage();
            if (image != null) {
                ((AppCompatImageView) itemView.findViewById(ViewIds.ivTooltipTemperature))
                    .setImageResource(ImageHelper.Companion.getInstance(context)
                        .getTooltipIconId(image));
            }
            TooltipLabelTextView tvTitle = (TooltipLabelTextView) itemView.findViewById(ViewIds.tvTitle);
            tvTitle.setText(alTooltipDatum.getWidgetHeader());

            ArrayList<Data> widgetData = widgetList.get(getAdapterPosition()).getData();
            // The listener receives the data list, this holder and the record. It is set to null
            // when there is no data, so a reused row does not keep the previous record's listener.
            itemView.setOnClickListener(widgetData != null ? new TooltipOpenClickListener(widgetData, this, alTooltipDatum) : null);
        }
    }

    /**
     * Shows a title/value pair from the first two data entries and wires the call and message
     * icons to them.
     */
    public final class MultiLineViewHolder extends RecyclerView.ViewHolder {
        final TooltipAdapter adapter = TooltipAdapter.this;

        public MultiLineViewHolder(View itemView) {
            super(itemView);
        }

        public final void bind() {
            //Image
            WidgetTooltipData data = widgetList.get(getAdapterPosition());
            WidgetTooltipData alTooltipDatum = data;
            String image = alTooltipDatum.getImage();
            if (image != null) {
                ((AppCompatImageView) itemView.findViewById(ViewIds.ivTooltipMultiLine))
                    .setImageResource(ImageHelper.Companion.getInstance(context)
                        .getTooltipIconId(image));
            }

            // The record is read again at the same position, so it is the same record as
            // alTooltipDatum.
            ArrayList<Data> alDatum = widgetList.get(getAdapterPosition()).getData();

            // At least two entries are needed. Entry 0's value becomes the title, and entry 1's
            // value is both the displayed value and what the dial and SMS listeners get. With zero
            // or one entry, the else branch blanks both texts and removes both listeners so a
            // reused row shows nothing stale.
            if (alDatum != null && alDatum.size() > 1) {
                Data item = alDatum.get(0);
                Data datum = item;
                TooltipLabelTextView tvTitle = (TooltipLabelTextView) itemView.findViewById(ViewIds.tvTitle);
                tvTitle.setText(datum.getValue());

                Data item2 = alDatum.get(1);
                Data datum2 = item2;
                AppCompatTextView tvValue = (AppCompatTextView) itemView.findViewById(ViewIds.tvValue);
                tvValue.setText(datum2.getValue());

                //dial action from tooltip
                ((AppCompatImageView) itemView.findViewById(ViewIds.ivCall))
                        .setOnClickListener(new DialClickListener(datum2, datum, this));

                //message action from tooltip
                ((AppCompatImageView) itemView.findViewById(ViewIds.ivMessage))
                    .setOnClickListener(new SmsClickListener(datum2, this));
            } else {
                ((TooltipLabelTextView) itemView.findViewById(ViewIds.tvTitle)).setText(null);
                ((AppCompatTextView) itemView.findViewById(ViewIds.tvValue)).setText(null);
                ((AppCompatImageView) itemView.findViewById(ViewIds.ivCall)).setOnClickListener(null);
                ((AppCompatImageView) itemView.findViewById(ViewIds.ivMessage)).setOnClickListener(null);
            }
        }
    }

    /**
     * Lays out up to three numbered value groups, each with a label, value and unit. It fills them
     * from the record's data in reverse order.
     */
    public final class MultiValueViewHolder extends RecyclerView.ViewHolder {
        public MultiValueViewHolder(View itemView) {
            super(itemView);
        }

        public final void bind() {
            WidgetTooltipData data = widgetList.get(getAdapterPosition());
            WidgetTooltipData alWidgetTooltipData = data;
            TooltipLabelTextView tvTitle = (TooltipLabelTextView) itemView.findViewById(ViewIds.tvTitle);
            tvTitle.setText(alWidgetTooltipData.getWidgetHeader());

            String image = alWidgetTooltipData.getImage();
            if (image != null) {
                ((AppCompatImageView) itemView.findViewById(ViewIds.ivTooltipMultiValue))
                    .setImageResource(ImageHelper.Companion.getInstance(context)
                        .getTooltipIconId(image));
            }
            ArrayList<Data> alDatum = widgetList.get(getAdapterPosition()).getData();
            // When the data list is null, nothing below runs, and the group visibility and
            // constraints are left as the previous bind set them.
            if (alDatum != null) {
                //hide all the views first -- start
                itemView.findViewById(ViewIds.groupOne).setVisibility(View.GONE);
                // All three groups are hidden before any are shown again. A reused row that showed
                // three values would otherwise keep group three visible for a two-value record.
                itemView.findViewById(ViewIds.groupTwo).setVisibility(View.GONE);
                itemView.findViewById(ViewIds.groupThree).setVisibility(View.GONE);
                //hide all the views first -- end

                int margin = (int) context.getResources().getDimension(R.dimen.tooltip_runtime_margin);

                int endId;

                // Copies panelMain's current constraints, changes only the title's constraints,
                // then writes them back with applyTo.
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone((ConstraintLayout) itemView.findViewById(ViewIds.panelMain));

                // The title's top and bottom are tied to the icon's top and bottom, so the two are
                // vertically centred on each other. Its start sits after the icon's end, separated
                // by the runtime margin.
                constraintSet.connect(tvTitle.getId(), ConstraintSet.TOP,
                    itemView.findViewById(ViewIds.ivTooltipMultiValue).getId(), ConstraintSet.TOP, 0);
                constraintSet.connect(tvTitle.getId(), ConstraintSet.BOTTOM,
                    itemView.findViewById(ViewIds.ivTooltipMultiValue).getId(), ConstraintSet.BOTTOM, 0);
                constraintSet.connect(tvTitle.getId(), ConstraintSet.START,
                    itemView.findViewById(ViewIds.ivTooltipMultiValue).getId(), ConstraintSet.END, margin);

                // three values end the title at the first guideline, fewer at the second
                if (alDatum.size() > 2) {
                    // endId only ever holds the margin. With three or more entries the title's end
                    // stops at guideline one, leaving room for the third group. With one or two
                    // entries it stops at guideline two.
                    endId = margin;
                    Guideline guidelineOne = (Guideline) itemView.findViewById(ViewIds.guidelineOne);
                    constraintSet.connect(tvTitle.getId(), ConstraintSet.END, guidelineOne.getId(), ConstraintSet.START, endId);
                } else {
                    endId = margin;
                    Guideline guidelineTwo = (Guideline) itemView.findViewById(ViewIds.guidelineTwo);
                    constraintSet.connect(tvTitle.getId(), ConstraintSet.END, guidelineTwo.getId(), ConstraintSet.START, endId);
                }
                constraintSet.applyTo((ConstraintLayout) itemView.findViewById(ViewIds.panelMain));

                // Reverses a new list rather than the record's own list, so the stored data keeps
                // its order across binds.
                alDatum = new ArrayList<>(alDatum);
                // For example, entries [A, B, C] become [C, B, A], so C fills group one and A
                // fills group three.
                kotlin.collections.CollectionsKt.reverse(alDatum);

                //Set for 1st position
                if (alDatum.size() > 0) {
                    // Group one is shown only when at least one entry exists. Groups two and three
                    // follow the same pattern with size thresholds 1 and 2.
                    itemView.findViewById(ViewIds.groupOne).setVisibility(View.VISIBLE);
                    Object item = alDatum.get(0);
                    Data datum = (Data) item;
                    try {
                        AppCompatTextView tvLabelOne = (AppCompatTextView) itemView.findViewById(ViewIds.tvLabelOne);
                        // A null colour throws on purpose so that it takes the same fallback path
                        // as a string that Color.parseColor rejects. Both end with the label drawn
                        // in colorBlack.
                        String color = datum.getColor();
                        if (color != null) {
                            tvLabelOne.setTextColor(Color.parseColor(color));
                        } else {
                            throw new NullPointerException();
                        }
                    } catch (Exception e) {
                        AppCompatTextView tvLabelOne2 = (AppCompatTextView) itemView.findViewById(ViewIds.tvLabelOne);
                        tvLabelOne2.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
                    }
                    ArrayList<String> alLabel = datum.getLabel();
                    // Only the first label string is used. An empty label list leaves the text
                    // from the last bind in place.
                    if (alLabel.size() > 0) {
                        TextView tvLabelOne3 = (AppCompatTextView) itemView.findViewById(ViewIds.tvLabelOne);
                        tvLabelOne3.setText(alLabel.get(0));
                    }

                    try {
                        Number iv = kotlin.text.StringsKt.toDoubleOrNull(datum.getValue());
                        if (iv != null) {
                            // intValue truncates toward zero rather than rounding. For example,
                            // "23.7" shows as 23 and "-1.5" shows as -1.
                            int roundedValue = iv.intValue();
                            String text = String.valueOf(roundedValue);
                            TextView tvValueOne = (AppCompatTextView) itemView.findViewById(ViewIds.tvValueOne);
                            tvValueOne.setText(text);
                        } else {
                            TextView tvValueOne2 = (AppCompatTextView) itemView.findViewById(ViewIds.tvValueOne);
                            String format = String.format("%.2f", Arrays.copyOf(
                                new Object[]{Double.parseDouble(datum.getValue())}, 1));
                            tvValueOne2.setText(format);
                        }

                        TooltipLabelTextView tvUnitOne = (TooltipLabelTextView) itemView.findViewById(ViewIds.tvUnitOne);
                        tvUnitOne.setText(datum.getUnit());
                    } catch (Exception e) {
                        // A failure here only prints the stack trace. The value and unit views
                        // keep whatever they last showed.
                        e.printStackTrace();
                    }
                }

                //Set for 2nd position
                if (alDatum.size() > 1) {
                    // Same steps as group one, using entry 1 of the reversed list and the
                    // group-two views.
                    itemView.findViewById(ViewIds.groupTwo).setVisibility(View.VISIBLE);
                    Object item = alDatum.get(1);
                    Data datum = (Data) item;
                    try {
                        AppCompatTextView tvLabelOne = (AppCompatTextView) itemView.findViewById(ViewIds.tvLabelTwo);
                        String color = datum.getColor();
                        if (color != null) {
                            tvLabelOne.setTextColor(Color.parseColor(color));
                        } else {
                            throw new NullPointerException();
                        }
                    } catch (Exception e) {
                        AppCompatTextView tvLabelOne2 = (AppCompatTextView) itemView.findViewById(ViewIds.tvLabelTwo);
                        tvLabelOne2.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
                    }
                    ArrayList<String> alLabel = datum.getLabel();
                    if (alLabel.size() > 0) {
                        TextView tvLabelTwo = (AppCompatTextView) itemView.findViewById(ViewIds.tvLabelTwo);
                        tvLabelTwo.setText(alLabel.get(0));
                    }
                    try {
                        Number iv = kotlin.text.StringsKt.toDoubleOrNull(datum.getValue());
                        if (iv != null) {
                            int roundedValue = iv.intValue();
                            String text = String.valueOf(roundedValue);
                            TextView tvValueTwo = (AppCompatTextView) itemView.findViewById(ViewIds.tvValueTwo);
                            tvValueTwo.setText(text);
                        } else {
                            TextView tvValueTwo2 = (AppCompatTextView) itemView.findViewById(ViewIds.tvValueTwo);
                            String format = String.format("%.2f",
                                Arrays.copyOf(new Object[]{Double.parseDouble(datum.getValue())},
                                    1));
                            tvValueTwo2.setText(format);
                        }
                        TooltipLabelTextView tvUnitTwo = (TooltipLabelTextView) itemView.findViewById(ViewIds.tvUnitTwo);
                        tvUnitTwo.setText(datum.getUnit());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                //Set for 3rd position
                if (alDatum.size() > 2) {
                    // Same steps again for entry 2, present only when the list has three or more
                    // entries. This matches the guideline-one case for the title's end.
                    itemView.findViewById(ViewIds.groupThree).setVisibility(View.VISIBLE);
                    Object item = alDatum.get(2);
                    Data datum = (Data) item;
                    try {
                        AppCompatTextView tvLabelOne = (AppCompatTextView) itemView.findViewById(ViewIds.tvLabelThree);
                        String color = datum.getColor();
                        if (color != null) {
                            tvLabelOne.setTextColor(Color.parseColor(color));
                        } else {
                            throw new NullPointerException();
                        }
                    } catch (Exception e) {
                        AppCompatTextView tvLabelOne2 = (AppCompatTextView) itemView.findViewById(ViewIds.tvLabelThree);
                        tvLabelOne2.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
                    }
                    ArrayList<String> alLabel = datum.getLabel();
                    if (alLabel.size() > 0) {
                        TextView tvLabelThree = (AppCompatTextView) itemView.findViewById(ViewIds.tvLabelThree);
                        tvLabelThree.setText(alLabel.get(0));
                    }
                    try {
                        Number iv = kotlin.text.StringsKt.toDoubleOrNull(datum.getValue());
                        if (iv != null) {
                            int roundedValue = iv.intValue();
                            String text = String.valueOf(roundedValue);
                            TextView tvValueThree = (AppCompatTextView) itemView.findViewById(ViewIds.tvValueThree);
                            tvValueThree.setText(text);
                        } else {
                            TextView tvValueThree2 = (AppCompatTextView) itemView.findViewById(ViewIds.tvValueThree);
                            String format = String.format("%.2f",
                                Arrays.copyOf(new Object[]{Double.parseDouble(datum.getValue())},
                                    1));
                            tvValueThree2.setText(format);
                        }
                        TooltipLabelTextView tvUnitThree = (TooltipLabelTextView) itemView.findViewById(ViewIds.tvUnitThree);
                        tvUnitThree.setText(datum.getUnit());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Shows a single data entry with its label, icon, value and unit.
     */
    public final class LongViewHolder extends RecyclerView.ViewHolder {
        public LongViewHolder(View itemView) {
            super(itemView);
        }

        public final void bind() {
            ArrayList<Data> alDatum = widgetList.get(getAdapterPosition()).getData();
            // Only entry 0 is read, and any further entries are ignored. With null or empty data,
            // the views keep their previous contents.
            if (alDatum != null && alDatum.size() > 0) {
                Data item = alDatum.get(0);
                Data datum = item;
                ArrayList<String> alLabel = datum.getLabel();

                if (alLabel.size() > 0) {
                    TextView tvTitle = (TooltipLabelTextView) itemView.findViewById(ViewIds.tvTitle);
                    tvTitle.setText(alLabel.get(0));
                }
                ((AppCompatImageView) itemView.findViewById(ViewIds.ivTooltipLong))
                    .setImageResource(ImageHelper.Companion.getInstance(context)
                        .getTooltipIconId(datum.getImage()));

                TextView tvValue = (AppCompatTextView) itemView.findViewById(ViewIds.tvValue);
                // The value is shown as the raw string, with none of the number parsing or
                // formatting used in the multi-value row.
                tvValue.setText(datum.getValue());

                TextView tvUnit = (TooltipLabelTextView) itemView.findViewById(ViewIds.tvUnit);
                tvUnit.setText(datum.getUnit());

            }
        }
    }
}
