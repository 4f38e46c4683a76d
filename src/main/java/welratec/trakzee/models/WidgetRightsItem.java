/*
 * Models a widget permission payload from JSON. widgetRights lists categories together with the
 * widgets each one contains, and configJson holds a widget arrangement as WidgetArrangementItem
 * entries. The nested classes WidgetRights and WidgetItem hold the category and widget records.
 * Every list starts empty, and the setters replace lists by reference.
 */
package welratec.trakzee.models;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public final class WidgetRightsItem implements Serializable {
    /**
     * Both lists start empty, so the getters return an empty list, not null, when the keys are
     * absent.
     */
    @SerializedName("widget_rights")
    private ArrayList<WidgetRights> widgetRights = new ArrayList<>();
    @SerializedName("config_json")
    private ArrayList<WidgetArrangementItem> configJson = new ArrayList<>();

    public final ArrayList<WidgetArrangementItem> getConfigJson() {
        return this.configJson;
    }

    public final ArrayList<WidgetRights> getWidgetRights() {
        return this.widgetRights;
    }

    public final void setConfigJson(ArrayList<WidgetArrangementItem> configJson) {
        this.configJson = configJson;
    }

    public final void setWidgetRights(ArrayList<WidgetRights> widgetRights) {
        this.widgetRights = widgetRights;
    }

    /**
     * One category with its id and name, plus the widgets listed under the key widget.
     */
    public static final class WidgetRights implements Serializable {
        @SerializedName("category_id")
        private int categoryId;
        @SerializedName("category_name")
        private String categoryName = "";
        @SerializedName("widget")
        private ArrayList<WidgetItem> widgets = new ArrayList<>();

        public final int getCategoryId() {
            return this.categoryId;
        }

        public final String getCategoryName() {
            return this.categoryName;
        }

        /**
         * Returns the live list, so edits made through it change this category.
         */
        public final ArrayList<WidgetItem> getWidgets() {
            return this.widgets;
        }

        public final void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public final void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public final void setWidgets(ArrayList<WidgetItem> widgets) {
            this.widgets = widgets;
        }
    }

    /**
     * One widget entry, with its id and name under widget_id and widget_name.
     */
    public static final class WidgetItem implements Serializable {
        /**
         * These two fields carry no SerializedName, so Gson reads and writes them under the field
         * names categoryId and categoryName instead of snake_case keys.
         */
        private int categoryId;
        private String categoryName = "";
        @SerializedName("widget_id")
        private int widgetId;
        @SerializedName("widget_name")
        private String widgetName = "";

        public final int getCategoryId() {
            return this.categoryId;
        }

        public final String getCategoryName() {
            return this.categoryName;
        }

        public final int getWidgetId() {
            return this.widgetId;
        }

        public final String getWidgetName() {
            return this.widgetName;
        }

        public final void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public final void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public final void setWidgetId(int widgetId) {
            this.widgetId = widgetId;
        }

        public final void setWidgetName(String widgetName) {
            this.widgetName = widgetName;
        }
    }
}
