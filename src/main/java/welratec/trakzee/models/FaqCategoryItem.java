/*
 * Mutable holder for one FAQ entry: question, answer, category and an isExpand flag read with
 * isExpand() and changed with setExpand. No value is null-checked, so any String may be null.
 */
package welratec.trakzee.models;

/**
 * The field and its accessors keep the spelling qestion, so callers must use getQestion and
 * setQestion.
 */
public final class FaqCategoryItem {
    private String answer;
    private String category;
    private boolean isExpand;
    private String qestion;

    public FaqCategoryItem(String qestion, String answer, String category, boolean isExpand) {
        this.qestion = qestion;
        this.answer = answer;
        this.category = category;
        this.isExpand = isExpand;
    }

    public final String getAnswer() {
        return this.answer;
    }

    public final String getCategory() {
        return this.category;
    }

    public final String getQestion() {
        return this.qestion;
    }

    public final boolean isExpand() {
        return this.isExpand;
    }

    public final void setAnswer(String answer) {
        this.answer = answer;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    public final void setQestion(String qestion) {
        this.qestion = qestion;
    }
}
