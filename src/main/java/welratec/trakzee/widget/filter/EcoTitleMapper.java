/*
 * Supplies each eco driving summary's filter title as the text the rating list search matches
 * against, as registered on the rating adapter.
 */
package welratec.trakzee.widget.filter;

import kotlin.jvm.internal.Intrinsics;

import welratec.trakzee.models.EcoDrivingSummaryItem;
import welratec.trakzee.widget.FilterableRecyclerAdapter;

/**
 * This class accepts a {@link EcoDrivingSummaryItem.EcoDrivingSummary} and converts it into string.
 */
public final class EcoTitleMapper implements FilterableRecyclerAdapter.TextProvider<EcoDrivingSummaryItem.EcoDrivingSummary> {

    EcoTitleMapper() {
    }

    /**
     * Returns the title as stored, without trimming or case change.
     */
    @Override
    public String apply(EcoDrivingSummaryItem.EcoDrivingSummary item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        return item.getFilterTitle();
    }
}
