/*
 * Supplies each reminder status's title as the text the status adapter searches, so typed queries
 * match those titles.
 */
package welratec.trakzee.widget.filter;

import kotlin.jvm.internal.Intrinsics;

import welratec.trakzee.models.ReminderStatusItem;
import welratec.trakzee.widget.FilterableRecyclerAdapter;

public final class ReminderStatusTitleMapper implements FilterableRecyclerAdapter.TextProvider<ReminderStatusItem> {
    /**
     * Package-private, so only code in this package can create one.
     */
    ReminderStatusTitleMapper() {
    }

    @Override // welratec.trakzee.widget.FilterableRecyclerAdapter.TextProvider
    public String apply(ReminderStatusItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        return item.getStatusTitle();
    }
}
