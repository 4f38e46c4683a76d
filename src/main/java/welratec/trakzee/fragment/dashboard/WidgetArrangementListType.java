package welratec.trakzee.fragment.dashboard;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import welratec.trakzee.models.WidgetArrangementItem;

/** Gson type token for a list of widget arrangement items. */
public final class WidgetArrangementListType extends TypeToken<List<? extends WidgetArrangementItem>> {
    /**
     * Gson reads the list's element type from this subclass, so an instance must be created.
     */
    WidgetArrangementListType() {
    }
}
