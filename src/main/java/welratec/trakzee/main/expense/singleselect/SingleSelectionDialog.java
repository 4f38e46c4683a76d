/*
 * Shows a dialog with a searchable list of items and reports one chosen id and name. setItems
 * loads the list into the adapter, records the committed id, scrolls to that item and fills the
 * id-to-name table that getSelectedName reads. Tapping a row commits the adapter's selected id,
 * passes it and the adapter's name to the callback if one is set, then dismisses. The back arrow
 * and the back key instead put the last committed id back into the adapter before closing. Search
 * text goes to the adapter's filter, which matches item names through ItemNameMapper, and every
 * close path clears the query and hides the keyboard.
 */
package welratec.trakzee.main.expense.singleselect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ids.ViewIds;
import com.trackindia.trackworld.R;
import com.welratec.report.detail.widget.CustomToolbar;
import com.welratec.report.overview.widget.BaseRecyclerView;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import welratec.trakzee.extra.AppUtils;
import welratec.trakzee.main.expense.selection.SingleSelectionAdapter;
import welratec.trakzee.models.DefaultItem;
import welratec.trakzee.widget.FilterableRecyclerAdapter;

public final class SingleSelectionDialog extends AppCompatDialog {
   private SingleSelectionAdapter adapter;
   /**
    * Last committed id, set by setItems and confirmSelection; closing by back navigation
    * re-applies it to the adapter, and getSelectedName looks it up.
    */
   private int selectedId;
   /**
    * Optional receiver of (id, name) on confirmation; when null, confirming only updates the
    * dialog's own state.
    */
   private Function2<? super Integer, ? super String, Unit> selectionCallback;
   /**
    * Filled by setItems and read only by getSelectedName; nothing here removes entries, so ids
    * from earlier lists stay and a repeated id keeps the last name put.
    */
   private final Hashtable<Integer, String> namesById = new Hashtable();

   public SingleSelectionDialog(Context context, int themeResId) {
      super(context, themeResId);
      Intrinsics.checkParameterIsNotNull(context, "context");
      // Touching outside does not close the dialog; closing happens through the back arrow, the
      // back key or a tapped row, each of which calls dismiss itself.
      this.setCancelable(false);
      View view = LayoutInflater.from(context).inflate(R.layout.dialog_single_selection, null);
      this.setContentView(view);
      ((CustomToolbar)this.findViewById(ViewIds.toolbar)).setNavigationIcon(R.drawable.ic_back);
      ((CustomToolbar)this.findViewById(ViewIds.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            // Resets the adapter's selection to the committed id before closing, so the adapter
            // does not keep a selection the user never confirmed.
            SingleSelectionDialog.this.getAdapter().updateSelection(SingleSelectionDialog.this.selectedId);
            SingleSelectionDialog.this.dismiss();
         }
      });
      this.adapter = new SingleSelectionAdapter();
      BaseRecyclerView recyclerView = (BaseRecyclerView)this.findViewById(ViewIds.rvData);
      Intrinsics.checkExpressionValueIsNotNull(recyclerView, "rvData");
      SingleSelectionAdapter currentAdapter = this.adapter;
      // The adapter was just assigned, so this guard cannot fire here; the same check is repeated
      // before each later read of the field.
      if (currentAdapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("adapter");
      }

      recyclerView.setAdapter(currentAdapter);
      recyclerView = (BaseRecyclerView)this.findViewById(ViewIds.rvData);
      Intrinsics.checkExpressionValueIsNotNull(recyclerView, "rvData");
      recyclerView.setLayoutManager(new LinearLayoutManager(context));
      ((SearchView)this.findViewById(ViewIds.searchView)).setOnQueryTextListener(new SingleSelectionDialog.QueryTextListener());
      currentAdapter = this.adapter;
      if (currentAdapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("adapter");
      }

      // Search queries are matched against each item's name as returned by ItemNameMapper.
      currentAdapter.addFilters(new FilterableRecyclerAdapter.TextProvider[]{new ItemNameMapper()});
      currentAdapter = this.adapter;
      if (currentAdapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("adapter");
      }

      // A row tap counts as confirmation; the position is ignored and the id is read back from the
      // adapter instead.
      currentAdapter.setOnItemClickListener(new SingleSelectionAdapter.OnItemClickListener() {
         @Override
         public void onItemClick(int position) {
            SingleSelectionDialog.this.confirmSelection();
         }
      });
   }

   /**
    * Commits the id the adapter reports as selected: stores it, re-applies it to the adapter,
    * hands the id and the adapter's selected name to the callback, and closes. The name comes from
    * the adapter, not from namesById.
    */
   private final void confirmSelection() {
      SingleSelectionAdapter currentAdapter = this.adapter;
      if (currentAdapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("adapter");
      }

      int id = currentAdapter.getSelectedId();
      this.selectedId = id;
      currentAdapter = this.adapter;
      if (currentAdapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("adapter");
      }

      currentAdapter.updateSelection(id);
      Function2<? super Integer, ? super String, Unit> callback = this.selectionCallback;
      if (callback != null) {
         callback.invoke(this.selectedId, this.getAdapter().getSelectedName());
      }

      this.dismiss();
   }

   public final void setTitle(String title) {
      Intrinsics.checkParameterIsNotNull(title, "title");
      CustomToolbar toolbar = (CustomToolbar)this.findViewById(ViewIds.toolbar);
      Intrinsics.checkExpressionValueIsNotNull(toolbar, "toolbar");
      toolbar.setTitle((CharSequence)title);
   }

   /**
    * Items must not be null. Example: items with ids 4, 9 and 12 and selectedId 9 scroll the list
    * to position 1 and add three table entries. If no item carries selectedId, nothing scrolls,
    * but the id is still stored as committed.
    */
   public final void setItems(ArrayList<DefaultItem> items, int selectedId) {
      Intrinsics.checkParameterIsNotNull(items, "items");
      this.selectedId = selectedId;
      SingleSelectionAdapter currentAdapter = this.adapter;
      if (currentAdapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("adapter");
      }

      currentAdapter.setItems(items, selectedId);
      int position = 0;

      int size;
      // Stops at the first match, so when ids are duplicated the earlier row is scrolled to.
      for(size = items.size(); position < size; ++position) {
         if (items.get(position).getId() == selectedId) {
            ((BaseRecyclerView)this.findViewById(ViewIds.rvData)).scrollToPosition(position);
            break;
         }
      }

      Iterator<DefaultItem> iterator = items.iterator();

      while(iterator.hasNext()) {
         DefaultItem item = iterator.next();
         this.namesById.put(item.getId(), item.getName());
      }

   }

   public final void setSelectionCallback(Function2<? super Integer, ? super String, Unit> callback) {
      this.selectionCallback = callback;
   }

   /**
    * Every close path ends here. The query is emptied without being submitted, focus is dropped,
    * and the soft keyboard is hidden through the list view before the dialog closes.
    */
   @Override
   public void dismiss() {
      ((SearchView)this.findViewById(ViewIds.searchView)).setQuery((CharSequence)"", false);
      ((SearchView)this.findViewById(ViewIds.searchView)).clearFocus();
      AppUtils.Companion.hideKeyboard(this.getContext(), (BaseRecyclerView)this.findViewById(ViewIds.rvData));
      super.dismiss();
   }

   public final SingleSelectionAdapter getAdapter() {
      SingleSelectionAdapter currentAdapter = this.adapter;
      if (currentAdapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("adapter");
      }

      return currentAdapter;
   }

   /**
    * Returns the stored name for the committed id, or an empty string if the table lacks that id.
    * Example: after setItems with item (9, "Fuel") and selectedId 9 it returns "Fuel"; with
    * selectedId 0 and no item 0 it returns "".
    */
   public final String getSelectedName() {
      String name;
      if (this.namesById.size() > 0 && this.namesById.containsKey(this.selectedId)) {
         name = String.valueOf(this.namesById.get(this.selectedId));
      } else {
         name = "";
      }

      return name;
   }

   /**
    * Hides the search field as GONE and leaves any current filter in place.
    */
   public final void hideSearch() {
      SearchView searchView = (SearchView)this.findViewById(ViewIds.searchView);
      Intrinsics.checkExpressionValueIsNotNull(searchView, "searchView");
      searchView.setVisibility(8);
   }

   /**
    * Like the toolbar arrow, this restores the adapter to the committed id and closes; the
    * explicit dismiss also runs the query and keyboard cleanup.
    */
   @Override
   public void onBackPressed() {
      super.onBackPressed();
      SingleSelectionAdapter currentAdapter = this.adapter;
      if (currentAdapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("adapter");
      }

      currentAdapter.updateSelection(this.selectedId);
      this.dismiss();
   }

   /**
    * Passes the search text to the adapter's filter on every edit and on submit; submitting also
    * drops focus.
    */
   private final class QueryTextListener implements SearchView.OnQueryTextListener {
      @Override
      public boolean onQueryTextSubmit(String query) {
         Intrinsics.checkParameterIsNotNull(query, "query");
         SingleSelectionDialog.this.getAdapter().getFilter().filter((CharSequence)query);
         ((SearchView)SingleSelectionDialog.this.findViewById(ViewIds.searchView)).clearFocus();
         return true;
      }

      @Override
      public boolean onQueryTextChange(String newText) {
         Intrinsics.checkParameterIsNotNull(newText, "newText");

         // A failure while filtering is printed and swallowed, so it does not propagate out of the
         // listener while the user is typing.
         try {
            SingleSelectionDialog.this.getAdapter().getFilter().filter((CharSequence)newText);
         } catch (Exception e) {
            e.printStackTrace();
         }

         return true;
      }
   }
}
