/*
 * Builds the dashboard widget arrangement from the widget rights a user holds and stores it as
 * JSON in AppPreferences. loadWidgets chooses the arrangement source, either the rights item's
 * configJson or the bundled dashboard_widget.json asset, and records that choice as a mode. It
 * then flattens the rights into category-tagged items and lets applyRights mark, rename and append
 * arranged widgets one category at a time. The companion's mSessionHelper and checkedCount are
 * shared by both methods, and checkedCount caps default checks across all categories within one
 * load.
 */
package welratec.trakzee.extra

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import welratec.trakzee.models.WidgetArrangementItem
import welratec.trakzee.models.WidgetRightsItem

class WidgetArrangement {
    /**
     * State is process-wide; applyRights is only reached through loadWidgets, which assigns
     * mSessionHelper before using it.
     */
    companion object {
        private lateinit var mSessionHelper: AppPreferences
        /**
         * Counts default checks in the current load across every category and sub-widget, so
         * categories handled earlier use up the cap first.
         */
        private var checkedCount = 0

        // Widgets that may be checked by default when the default arrangement is used
        private val widgetIds = arrayListOf(
            1, 2, 3, 4, 16, 13, 19,
            5, 6, 7, 8, 9, 10, 11, 12, 15,
            27, 29, 31, 30, 32, 33,
            34, 35, 36, 37, 38, 39
        )


        fun loadWidgets(
            context: Context,
            widgetRightsItem: WidgetRightsItem
        ) {
            mSessionHelper = AppPreferences.getOrCreate(context)
            // Reset so the cap starts afresh for each load.
            checkedCount = 0
            // A missing or unreadable asset throws out of loadWidgets, since nothing here catches
            // it.
            val jsonString = context.applicationContext.assets.open("dashboard_widget.json")
                .bufferedReader().use { it.readText() }
            // A non-empty configJson gives mode 1, which keeps each widget's own check state.
            // Otherwise the asset list is used (mode 0) and checks come from widgetIds and the
            // cap.
            val isMode = widgetRightsItem.configJson.size > 0
            val userConfig: ArrayList<WidgetArrangementItem> = if (isMode) {
                widgetRightsItem.configJson
            } else {
                Gson().fromJson(
                    jsonString,
                    object : TypeToken<List<WidgetArrangementItem>>() {}.type
                )
            }
            // Stored before applyRights runs, because applyRights reads the mode back from
            // preferences for each matched widget.
            mSessionHelper.setDashboardWidgetRightsMode(if (isMode) 1 else 0)
            val items: MutableList<WidgetRightsItem.WidgetItem> = mutableListOf()
            // Each granted widget is copied with its parent category's id and name so the flat
            // list can be regrouped by category.
            for (widgetRight in widgetRightsItem.widgetRights) {
                for (widgetData in widgetRight.widgets) {
                    val widgetItem = WidgetRightsItem.WidgetItem()
                    widgetItem.widgetId = widgetData.widgetId
                    widgetItem.widgetName = widgetData.widgetName
                    widgetItem.categoryId = widgetRight.categoryId
                    widgetItem.categoryName = widgetRight.categoryName
                    items.add(widgetItem)
                }
            }
            // groupBy keeps categories in first-seen order, which decides which widgets reach the
            // cap first.
            val groupedRights = items.groupBy { it.categoryId }
            val groupedUser = userConfig.groupBy { it.categoryId }
            // Categories present only in userConfig are never visited and are saved as loaded.
            groupedRights.forEach { (catId, rightsItems) ->
                val userItems = groupedUser[catId] as ArrayList<WidgetArrangementItem>? ?: ArrayList()
                applyRights(catId, rightsItems as ArrayList<WidgetRightsItem.WidgetItem>, userItems)
                // The identity check appends only the objects applyRights created. Example:
                // category 1 arranged as A,B with rights A,B,C adds only C to the end of
                // userConfig.
                userConfig.addAll(userItems.filter { item -> userConfig.none { it === item } })
            }
            // The whole arrangement, untouched categories included, is written as one JSON string.
            mSessionHelper.setDashboardWidgetArrangementJson(
                Gson().toJson(userConfig)
            )
        }

        // Applies the granted widget rights of one category to its arranged widgets;
        // categories 1 and 4 are flat, categories 2 and 3 hold sub-category widgets
        private fun applyRights(
            categoryId: Int,
            fromWidgetList: ArrayList<WidgetRightsItem.WidgetItem>,
            toWidgetList: ArrayList<WidgetArrangementItem>
        ) {
            // Category ids other than 1 to 4 match no branch, and their list is left unchanged.
            when (categoryId) {
                1, 4 -> {
                    for (toWidget in toWidgetList) {
                        // Saved first because each non-matching rights entry passed over clears
                        // isCheck; mode 1 restores it on a match.
                        val isCheck = toWidget.isCheck
                        for (fromWidget in fromWidgetList) {
                            if (fromWidget.widgetId == toWidget.widgetId) {
                                if (mSessionHelper.getDashboardWidgetRightsMode() == 0) {
                                    // checkedCount <= 15 admits counts 0 to 15, so at most 16
                                    // widgets are checked by default per load. Example: once 16
                                    // have been checked, the next listed widget stays unchecked.
                                    if (checkedCount <= 15 && widgetIds.contains(
                                            fromWidget.widgetId
                                        )
                                    ) {
                                        checkedCount++
                                        toWidget.isCheck = true
                                    } else {
                                        toWidget.isCheck = false
                                    }
                                    toWidget.isRights = true
                                } else {
                                    // Mode 1 grants the right but leaves the arrangement's own
                                    // check choice.
                                    toWidget.isRights = true
                                    toWidget.isCheck = isCheck
                                }
                                toWidget.widgetName = fromWidget.widgetName
                                toWidget.categoryId = fromWidget.categoryId
                                toWidget.categoryName = fromWidget.categoryName
                                break
                            }
                            // Runs for each non-matching entry before a match; a later match
                            // overwrites it, so a widget with no right ends unchecked and without
                            // rights.
                            toWidget.isCheck = false
                            toWidget.isRights = false
                        }
                    }
                    // Missing rights widgets are appended checked, whatever the mode or cap; index
                    // is the size at insertion, so a list of three gives two new widgets 3 and 4.
                    val existingIds = toWidgetList.map { it.widgetId }
                    for (fromWidget in fromWidgetList) {
                        if (fromWidget.widgetId !in existingIds) {
                            toWidgetList.add(
                                WidgetArrangementItem().apply {
                                    widgetId = fromWidget.widgetId
                                    widgetName = fromWidget.widgetName
                                    index = toWidgetList.size
                                    isCheck = true
                                    isRights = true
                                    isSubCategory = false
                                    this.categoryId = fromWidget.categoryId
                                    categoryName = fromWidget.categoryName
                                }
                            )
                        }
                    }
                }
                2, 3 -> {
                    for (toWidget in toWidgetList) {
                        // Only sub-category parents are processed; other items in categories 2 and
                        // 3 stay as they are.
                        if (toWidget.isSubCategory) {
                            // Set when any sub-widget matches a right or a new one is appended; it
                            // then decides the parent's flags.
                            var found = false
                            for (subToWidget in toWidget.subWidget) {
                                val isCheck = subToWidget.isCheck
                                for (fromWidget in fromWidgetList) {
                                    if (fromWidget.widgetId == subToWidget.widgetId) {
                                        found = true
                                        if (mSessionHelper.getDashboardWidgetRightsMode() == 0) {
                                            if (checkedCount <= 15 && widgetIds.contains(
                                                    fromWidget.widgetId
                                                )
                                            ) {
                                                checkedCount++
                                                subToWidget.isCheck = true
                                            } else {
                                                subToWidget.isCheck = false
                                            }
                                            subToWidget.isRights = true
                                        } else {
                                            subToWidget.isRights = true
                                            subToWidget.isCheck = isCheck
                                        }
                                        subToWidget.widgetName = fromWidget.widgetName
                                        subToWidget.categoryId = fromWidget.categoryId
                                        subToWidget.categoryName = fromWidget.categoryName
                                        break
                                    }
                                    subToWidget.isCheck = false
                                    subToWidget.isRights = false
                                }
                            }
                            // Every rights widget the parent lacks is appended to it, so each
                            // sub-category parent in the category receives them.
                            val existingSubIds = toWidget.subWidget.map { it.widgetId }
                            for (fromWidget in fromWidgetList) {
                                if (fromWidget.widgetId !in existingSubIds) {
                                    toWidget.subWidget.add(
                                        WidgetArrangementItem().apply {
                                            widgetId = fromWidget.widgetId
                                            widgetName = fromWidget.widgetName
                                            index = toWidget.subWidget.size
                                            isCheck = true
                                            isRights = true
                                            isSubCategory = false
                                            this.categoryId = fromWidget.categoryId
                                            categoryName = fromWidget.categoryName
                                        }
                                    )
                                    found = true
                                }
                            }
                            // The parent is checked whenever found is true, even in mode 1 and
                            // even after the cap is reached.
                            if (found) {
                                toWidget.isRights = true
                                toWidget.isCheck = true
                            } else {
                                toWidget.isRights = false
                                toWidget.isCheck = false
                            }
                        }
                    }
                }
            }
        }
    }
}
