/*
 * Search view whose text is styled from app resources and which gets a custom caret, registered as
 * its own query listener. All three constructors call setupViews, which colors the text and hint,
 * sizes the text, sets the hint, and tries to swap the caret drawable by reflection. Both query
 * callbacks return false and do nothing else, so the default SearchView behavior applies.
 */
package welratec.trakzee.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import androidx.appcompat.R;

import java.lang.reflect.Field;

import kotlin.jvm.internal.Intrinsics;

public final class MySearchViewWhite extends SearchView implements SearchView.OnQueryTextListener {


    /**
     * Null-checks the text and declines the event, leaving it to the default handling.
     */
    public boolean onQueryTextChange(String s) {
        Intrinsics.checkParameterIsNotNull(s, "s");
        return false;
    }


    public boolean onQueryTextSubmit(String s) {
        Intrinsics.checkParameterIsNotNull(s, "s");
        return false;
    }

    public MySearchViewWhite(Context context) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
        setupViews();
    }


    public MySearchViewWhite(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attrs, "attrs");
        setupViews();
    }


    public MySearchViewWhite(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attrs, "attrs");
        setupViews();
    }

    private final void setupViews() {
        SearchAutoComplete theTextArea = (SearchAutoComplete) findViewById(R.id.search_src_text);
        theTextArea.setTextColor(-7829368);
        theTextArea.setHintTextColor(-7829368);
        TypedValue typedValue = new TypedValue();
        // Reads the value with references resolved; getFloat takes the raw data as a float, so the
        // resource must hold a plain float, which setTextSize applies in scaled pixels.
        getResources().getValue(com.trackindia.trackworld.R.dimen.search_view_text_size, typedValue, true);
        Intrinsics.checkExpressionValueIsNotNull((Object) theTextArea, "theTextArea");
        theTextArea.setTextSize(typedValue.getFloat());
        Context context = getContext();
        Intrinsics.checkExpressionValueIsNotNull((Object) context, "context");
        theTextArea.setHint(context.getResources().getString(com.trackindia.trackworld.R.string.search));
        // Writes the caret drawable resource into TextView's private mCursorDrawableRes field; if
        // the field is missing or access is refused, the exception is printed and the default
        // caret stays.
        try {
            // Reflection on the private cursor drawable field to tint the caret
            Field cursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            Intrinsics.checkExpressionValueIsNotNull((Object) cursorDrawableRes, "TextView::class.java.get\u2026eld(\"mCursorDrawableRes\")");
            cursorDrawableRes.setAccessible(true);
            cursorDrawableRes.set(theTextArea, com.trackindia.trackworld.R.drawable.search_cursor_blue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setOnQueryTextListener((SearchView.OnQueryTextListener) this);
    }
}
