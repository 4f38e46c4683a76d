/*
 * Shows anchored androidx PopupMenus from a menu resource through a single shared instance. The
 * feature variant also shows or hides three known items depending on which feature ids appear in
 * the given list.
 */
package welratec.trakzee.widget;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.trackindia.trackworld.R;

import java.util.ArrayList;

public final class PopupMenus {
    public static final PopupMenus INSTANCE = new PopupMenus();

    private PopupMenus() {
    }

    public final PopupMenu createPopupMenu(Context context, int menuRes, View anchor, int gravity) {
        Context context2 = context;
        View view = anchor;
        // Passes zero for both style arguments, so the default popup style applies.
        PopupMenu popUpMenu = new PopupMenu(context2, view, gravity, 0, 0);
        popUpMenu.getMenuInflater().inflate(menuRes, popUpMenu.getMenu());
        popUpMenu.show();
        return popUpMenu;
    }

    public final PopupMenu createFeaturePopupMenu(Context context, int menuRes, View anchor, int gravity, ArrayList<Integer> featureIds) {
        Context context2 = context;
        View view = anchor;
        PopupMenu popUpMenu = new PopupMenu(context2, view, gravity);
        popUpMenu.getMenuInflater().inflate(menuRes, popUpMenu.getMenu());
        ArrayList<Integer> arrayList = featureIds;
        MenuItem findItem = popUpMenu.getMenu().findItem(R.id.menu_live);
        // Each item is visible only if the list contains one of its ids; for example, [4111]
        // leaves only recording visible. The list must not be null, and the menu resource must
        // contain all three item ids.
        boolean showLive = arrayList.contains(4109) || arrayList.contains(4112);
        findItem.setVisible(showLive);
        MenuItem findItem2 = popUpMenu.getMenu().findItem(R.id.menu_recording);
        findItem2.setVisible(arrayList.contains(4111));
        MenuItem findItem3 = popUpMenu.getMenu().findItem(R.id.menu_snap);
        findItem3.setVisible(arrayList.contains(4110) || arrayList.contains(4113));
        popUpMenu.show();
        return popUpMenu;
    }
}
