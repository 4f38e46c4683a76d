/*
 * Gson type token subclass that captures the generic List of WidgetArrangementItem type, so
 * fromJson can rebuild the saved arrangement list.
 */
package welratec.trakzee.main;

import java.util.List;

import com.google.gson.reflect.TypeToken;

import welratec.trakzee.models.WidgetArrangementItem;

public final class WidgetArrangementTypeToken extends TypeToken<List<? extends WidgetArrangementItem>> {
    WidgetArrangementTypeToken() {}
}
