/*
 * Describes one widget or category entry in a widget layout, which Gson reads from and writes to
 * JSON under snake_case keys. Entries nest, because subWidget holds child items of the same type,
 * so a whole layout forms a tree. The getters and setters give direct access to each field, and
 * the boolean getters are named isCheck, isRights and isSubCategory.
 */
package welratec.trakzee.models;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public final class WidgetArrangementItem implements Serializable {
    /**
     * A plain int that is 0 until it is set or read from JSON; nothing here checks it against
     * positions in any list.
     */
    @SerializedName("index")
    private int index;
    @SerializedName("is_check")
    private boolean isCheck;
    @SerializedName("is_rights")
    private boolean isRights;
    @SerializedName("is_subcategory")
    private boolean isSubCategory;
    @SerializedName("widget_name")
    private String widgetName = "";
    @SerializedName("category_id")
    private int categoryId;
    @SerializedName("category_name")
    private String categoryName = "";
    @SerializedName("widget_id")
    private int widgetId;
    /**
     * Children of this entry, empty by default; each child can hold its own subWidget list, to any
     * depth.
     */
    @SerializedName("sub_widget")
    private ArrayList<WidgetArrangementItem> subWidget = new ArrayList<>();

    public final int getCategoryId() {
        return this.categoryId;
    }

    public final String getCategoryName() {
        return this.categoryName;
    }

    public final int getIndex() {
        return this.index;
    }

    /**
     * Returns the live list, so adding or removing items through it changes this item.
     */
    public final ArrayList<WidgetArrangementItem> getSubWidget() {
        return this.subWidget;
    }

    public final int getWidgetId() {
        return this.widgetId;
    }

    public final String getWidgetName() {
        return this.widgetName;
    }

    public final boolean isCheck() {
        return this.isCheck;
    }

    public final boolean isRights() {
        return this.isRights;
    }

    public final boolean isSubCategory() {
        return this.isSubCategory;
    }

    public final void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public final void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public final void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final void setRights(boolean isRights) {
        this.isRights = isRights;
    }

    public final void setSubCategory(boolean isSubCategory) {
        this.isSubCategory = isSubCategory;
    }

    /**
     * Stores the given reference instead of copying it, so the caller's list becomes this item's
     * list; passing null replaces the empty default with null.
     */
    public final void setSubWidget(ArrayList<WidgetArrangementItem> subWidget) {
        this.subWidget = subWidget;
    }

    public final void setWidgetId(int widgetId) {
        this.widgetId = widgetId;
    }

    public final void setWidgetName(String widgetName) {
        this.widgetName = widgetName;
    }
}
