/*
 * Gson model for one FAQ category. The category name is read from "category_name", and a list of
 * question-and-answer pairs is read from "value", with each pair held in the nested FAQ class.
 * Every field starts as an empty string or an empty list, and every setter rejects null.
 */
package welratec.trakzee.models;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class FaqItem {
    @SerializedName("category_name")
    @Expose
    private String category = "";
    @SerializedName("value")
    @Expose
    private ArrayList<FAQ> value = new ArrayList<>();

    /**
     * Declared static, so Gson can create it without an enclosing FaqItem instance. Its strings
     * start as "" and its setters reject null.
     */
    public static final class FAQ {
        @SerializedName("answer")
        @Expose
        private String answer = "";
        @SerializedName("question")
        @Expose
        private String question = "";

        public final String getAnswer() {
            return this.answer;
        }

        public final String getQuestion() {
            return this.question;
        }

        public final void setAnswer(String answer) {
            Intrinsics.checkParameterIsNotNull(answer, "<set-?>");
            this.answer = answer;
        }

        public final void setQuestion(String question) {
            Intrinsics.checkParameterIsNotNull(question, "<set-?>");
            this.question = question;
        }
    }

    public FaqItem() {
    }

    public final String getCategory() {
        return this.category;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to it or removing from it changes this
     * item.
     */
    public final ArrayList<FAQ> getValue() {
        return this.value;
    }

    public final void setCategory(String category) {
        Intrinsics.checkParameterIsNotNull(category, "<set-?>");
        this.category = category;
    }

    /**
     * Replaces the whole list, and rejects null so getValue keeps returning a usable list.
     */
    public final void setValue(ArrayList<FAQ> value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.value = value;
    }
}
