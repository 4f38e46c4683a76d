/*
 * Supplies each maintenance item's spinner text as the text the maintenance adapter searches, so
 * typed queries match that text.
 */
package welratec.trakzee.widget.filter;

import kotlin.jvm.internal.Intrinsics;

import welratec.trakzee.models.SpinnerItem;
import welratec.trakzee.widget.FilterableRecyclerAdapter;

public final class SpinnerTextMapper implements FilterableRecyclerAdapter.TextProvider<SpinnerItem> {
    /**
     * Package-private, so only code in this package can create one.
     */
    SpinnerTextMapper() {
    }

    @Override // welratec.trakzee.widget.FilterableRecyclerAdapter.TextProvider
    public String apply(SpinnerItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        return item.getSpinnerText();
    }
}
