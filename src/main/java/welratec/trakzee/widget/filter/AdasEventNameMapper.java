/*
 * Supplies each ADAS event's name as the text that the event filter list matches typed search
 * queries against.
 */
package welratec.trakzee.widget.filter;

import org.jetbrains.annotations.NotNull;

import welratec.trakzee.models.AdasEventFilterModel;
import welratec.trakzee.widget.FilterableRecyclerAdapter;

public final class AdasEventNameMapper implements FilterableRecyclerAdapter.TextProvider<AdasEventFilterModel> {
    AdasEventNameMapper() {
    }

    @Override
    public String apply(@NotNull AdasEventFilterModel item) {
        return item.getAdasEvent();
    }
}
