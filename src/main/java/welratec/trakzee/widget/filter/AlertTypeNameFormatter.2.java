package welratec.trakzee.widget.filter;

import welratec.trakzee.models.AlertTypeBean;
import welratec.trakzee.widget.TextProvider;

public final class AlertTypeNameFormatter implements TextProvider<AlertTypeBean> {

    AlertTypeNameFormatter() {}

    @Override
    public String apply(AlertTypeBean alertTypeBean) {
        return String.valueOf(alertTypeBean.getTypeName());
    }

}
