/*
 * Supplies the text of an alert type's name that the dialog's search filter matches queries
 * against when filtering alert types.
 */
package welratec.trakzee.widget.filter;

import welratec.trakzee.models.AlertTypeBean;
import welratec.trakzee.widget.FilterableRecyclerAdapter;

public final class AlertTypeNameFormatter implements FilterableRecyclerAdapter.TextProvider<AlertTypeBean> {
    AlertTypeNameFormatter() {}

    @Override
    public String apply(AlertTypeBean item) {
        return String.valueOf(item.getTypeName());
    }
}
