/*
 * Supplies the text that the selection adapter's search filter matches against, namely each item's
 * name, and rejects a null item up front.
 */
package welratec.trakzee.main.expense.singleselect;

import kotlin.jvm.internal.Intrinsics;

import welratec.trakzee.models.DefaultItem;
import welratec.trakzee.widget.FilterableRecyclerAdapter;

public final class ItemNameMapper implements FilterableRecyclerAdapter.TextProvider<DefaultItem> {
   ItemNameMapper() {
   }

   @Override
   public String apply(DefaultItem item) {
      Intrinsics.checkParameterIsNotNull(item, "item");
      return item.getName();
   }
}
