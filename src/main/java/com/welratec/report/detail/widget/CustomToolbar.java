/*
 * Toolbar that translates its title and, after each menu inflation, the titles of the top-level
 * menu items.
 */
package com.welratec.report.detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import app.report.resources.language.labels.Translator;

public class CustomToolbar extends Toolbar {

    public CustomToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void translateMenuTitles() {

        int size = getMenu().size();

        for (int i = 0; i < size; i++) {

            MenuItem tempMenuItem = getMenu().getItem(i);

            int menuItemId = tempMenuItem.getItemId();
            // The item is looked up again by id, so items sharing an id all resolve to the first
            // match; submenu entries are not visited by this loop.
            tempMenuItem = getMenu().findItem(menuItemId);

            CharSequence title = tempMenuItem.getTitle();
            if (title != null) {
                tempMenuItem.setTitle(Translator.translate(title.toString()));
            }

        }

    }

    @Override
    public void inflateMenu(int resourceId) {
        super.inflateMenu(resourceId);
        translateMenuTitles();
    }

    @Override
    public void setTitle(CharSequence title) {
        // String.valueOf turns a null title into "null" before translation.
        String input = String.valueOf(title);
        super.setTitle(Translator.translate(input));
    }

}
