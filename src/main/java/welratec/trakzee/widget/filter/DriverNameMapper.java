package welratec.trakzee.widget.filter;

import org.jetbrains.annotations.NotNull;

import welratec.trakzee.models.DriverItem;
import welratec.trakzee.widget.FilterableRecyclerAdapter;

public final class DriverNameMapper implements FilterableRecyclerAdapter.TextProvider<DriverItem.Driver> {
    DriverNameMapper() {
    }

    @Override
    public String apply(@NotNull DriverItem.Driver item) {
        return item.getDriverName();
    }
}
