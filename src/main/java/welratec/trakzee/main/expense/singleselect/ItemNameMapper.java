package welratec.trakzee.main.expense.singleselect;

import r.z.d.Intrinsics;

import welratec.trakzee.models.DefaultItem;
import welratec.trakzee.widget.FilterableRecyclerAdapter;

public final class ItemNameMapper implements FilterableRecyclerAdapter.TextProvider<DefaultItem> {
   ItemNameMapper() {
   }

   @Override
   public String apply(DefaultItem item) {
      Intrinsics.b(item, "item");
      return item.getName();
   }
}
