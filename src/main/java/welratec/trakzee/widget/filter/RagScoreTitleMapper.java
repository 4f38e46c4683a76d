package welratec.trakzee.widget.filter;

import welratec.trakzee.models.RagScoreItem;
import welratec.trakzee.widget.FilterableRecyclerAdapter;

/** Supplies the text that RAG score items are filtered by. */
final class RagScoreTitleMapper implements FilterableRecyclerAdapter.TextProvider<RagScoreItem> {
    RagScoreTitleMapper() {
    }

    /**
     * Search matches the displayed title, never the filter value.
     */
    @Override
    public String apply(RagScoreItem item) {
        return item.getFilterTitle();
    }
}
