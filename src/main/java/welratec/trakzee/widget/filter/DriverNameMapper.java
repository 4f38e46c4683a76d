/*
 * Supplies a driver's name as the text that the driver filter list matches typed search queries
 * against, so a query finds drivers by name.
 */
package welratec.trakzee.widget.filter;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

import welratec.trakzee.models.DriverItem;
import welratec.trakzee.widget.FilterableRecyclerAdapter;

/**
 * This class accepts a {@link DriverItem.Driver} and converts it into string.
 */
public final class DriverNameMapper implements FilterableRecyclerAdapter.TextProvider<DriverItem.Driver> {
    DriverNameMapper() {
    }

    @Override
    public String apply(@NotNull DriverItem.Driver item) {
        // Fails at once with an exception when item is null, before the name is read.
        Intrinsics.checkParameterIsNotNull(item, "item");
        return item.getDriverName();
    }
}
