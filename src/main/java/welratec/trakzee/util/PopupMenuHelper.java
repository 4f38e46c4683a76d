/*
 * Shows a popup menu inflated from a menu resource, first renaming its menu_pdf and menu_excel
 * entries through the rename table in BaseReportConstants. translateLabel scans that table's keys,
 * takes the first key found anywhere in a title regardless of case, and swaps it for its mapped
 * label.
 */
package welratec.trakzee.util;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.trackindia.trackworld.R;

import app.report.resources.common.config.values.BaseReportConstants;

import java.util.Enumeration;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PopupMenuHelper {
    /**
     * Reached only through the shared instance field.
     */
    private PopupMenuHelper() {
    }

    public final PopupMenu showPopupMenu(Context context, int menu, View anchor, int gravity) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(anchor, "anchor");
        // The two zeros are the default style attribute and style resource; gravity places the
        // popup against the anchor.
        final PopupMenu popUpMenu = new PopupMenu(context, anchor, gravity, 0, 0);
        popUpMenu.getMenuInflater().inflate(menu, popUpMenu.getMenu());

        // The inflated menu must contain both menu_pdf and menu_excel; a missing item makes the
        // null check throw.
        MenuItem menuItem = popUpMenu.getMenu().findItem(R.id.menu_pdf);
        Intrinsics.checkExpressionValueIsNotNull((Object) menuItem, "popUpMenu.menu.findItem(R.id.menu_pdf)");
        CharSequence pdfLabel = menuItem.getTitle();
        MenuItem menuItemPdf = popUpMenu.getMenu().findItem(R.id.menu_pdf);
        Intrinsics.checkExpressionValueIsNotNull((Object) menuItemPdf, "popUpMenu.menu.findItem(R.id.menu_pdf)");
        menuItemPdf.setTitle(translateLabel(pdfLabel.toString()));

        MenuItem menuItemExcel = popUpMenu.getMenu().findItem(R.id.menu_excel);
        Intrinsics.checkExpressionValueIsNotNull((Object) menuItemExcel, "popUpMenu.menu.findItem(R.id.menu_excel)");
        CharSequence excelLabel = menuItemExcel.getTitle();
        MenuItem menuItemExcel1 = popUpMenu.getMenu().findItem(R.id.menu_excel);
        Intrinsics.checkExpressionValueIsNotNull((Object) menuItemExcel1, "popUpMenu.menu.findItem(R.id.menu_excel)");
        menuItemExcel1.setTitle(translateLabel(excelLabel.toString()));

        // Shown before returning; the caller gets the menu to attach listeners or dismiss it.
        popUpMenu.show();
        return popUpMenu;
    }

    public final String translateLabel(String title) {
        String newLabel = title;
        Object keys = BaseReportConstants.getHtRenameLabels().keys();
        Intrinsics.checkExpressionValueIsNotNull(keys, "BaseReportConstants.htRenameLabels.keys()");
        Iterator<?> iterator = CollectionsKt.iterator((Enumeration) keys);
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            // Only an empty title reaches this break, since any replacement leaves the loop at
            // once; an empty title is returned unchanged.
            if (newLabel.length() == 0) {
                break;
            }
            // Only the first matching key in the enumeration's order is applied, and a title
            // matching no key is returned as is.
            if (StringsKt.contains((CharSequence) newLabel.toString(), (CharSequence) key, true)) {
                Object renamedLabel = BaseReportConstants.getHtRenameLabels().get(key);
                // A key whose value is null throws NullPointerException.
                if (renamedLabel == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // Replaces every case-insensitive occurrence of the key, e.g. title "Export pdf"
                // with key "PDF" mapped to "Portable" becomes "Export Portable".
                newLabel = StringsKt.replace(newLabel.toString(), key, (String) renamedLabel, true);
                break;
            }
        }
        return newLabel;
    }

    public static final PopupMenuHelper instance = new PopupMenuHelper();
}
