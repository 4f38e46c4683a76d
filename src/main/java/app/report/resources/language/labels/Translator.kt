package app.report.resources.language.labels

import app.report.resources.common.config.values.BaseReportConstants

// Shows a label under the name the user's account renamed it to (getUserDefinedLabels), else as it is.
object Translator {
    @JvmStatic
    fun translate(label: String?): String {
        // Null is looked up as empty text, so the result is never null.
        val text = label ?: ""
        return BaseReportConstants.htRenameLabels[text] ?: text
    }
}
