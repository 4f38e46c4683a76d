package app.report.resources.common.config.values

import java.util.Hashtable

// Settings the report screens share: the account's renamed labels and the characters text fields refuse.
object BaseReportConstants {
    /**
     * A shared, mutable map. Translator reads it on every call.
     */
    @JvmStatic
    var htRenameLabels: Hashtable<String, String> = Hashtable()

    /**
     * All three getters return this one array, so a change through any of them shows in all.
     */
    private val blockedChars = charArrayOf('<', '>', '"', '\'', '\\', '&', ';')

    @JvmStatic
    fun getRestrictedChars(): CharArray = blockedChars

    @JvmStatic
    fun getForbiddenCharacters(): CharArray = blockedChars

    @JvmStatic
    fun getBlockedChars(): CharArray = blockedChars
}
