/*
 * Strips characters listed in the shared forbidden set from text entering an editable field;
 * ReportEditText places this one shared instance before its length limit.
 */
package com.welratec.report.detail.core;

import android.text.InputFilter;
import android.text.Spanned;

import app.report.resources.common.config.values.BaseReportConstants;
import kotlin.text.StringsKt;

final class ForbiddenCharFilter implements InputFilter {

    public static final ForbiddenCharFilter instance = new ForbiddenCharFilter();

    // When the input contains forbidden characters, those characters are dropped.
    @Override
    public final CharSequence filter(CharSequence source, int start, int end,
                                     Spanned spanned, int spancd, int spand) {

        for (int index = start; index < end; index++) {

            String forbiddenCharacters = new String(BaseReportConstants.getForbiddenCharacters());
            char char_ = source.charAt(index);

            // At the first forbidden character, the whole range is rebuilt without any forbidden
            // ones, matched case-sensitively. If x were forbidden, inserting "axbx" returns "ab",
            // and no spans are kept.
            if (StringsKt.contains(forbiddenCharacters, char_ + "", false)) {
                StringBuilder kept = new StringBuilder();
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (!StringsKt.contains(forbiddenCharacters, c + "", false)) {
                        kept.append(c);
                    }
                }
                return kept;
            }

        }

        // Null tells the framework to accept the input unchanged.
        return null;

    }

}
