/*
 * Mutable holder that pairs a report's start and end Calendar values with their string forms.
 * Nothing here keeps each Calendar and its string in step, so a caller using one setter must also
 * update the matching partner.
 */
package welratec.trakzee.models;

import java.util.Calendar;

public final class ReportDateTime {
    private Calendar fromCalender;
    private String fromDate;
    private Calendar toCalender;
    private String toDate;

    /**
     * No checks are made: nulls are stored as given, and from is not required to come before to.
     */
    public ReportDateTime(Calendar fromCalender, Calendar toCalender, String fromDate, String toDate) {
        this.fromCalender = fromCalender;
        this.toCalender = toCalender;
        this.fromDate = fromDate;
        this.toDate = toDate;
    }

    public final Calendar getFromCalender() {
        return this.fromCalender;
    }

    public final String getFromDate() {
        return this.fromDate;
    }

    public final Calendar getToCalender() {
        return this.toCalender;
    }

    public final String getToDate() {
        return this.toDate;
    }

    public final void setFromCalender(Calendar fromCalender) {
        this.fromCalender = fromCalender;
    }

    public final void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public final void setToCalender(Calendar toCalender) {
        this.toCalender = toCalender;
    }

    public final void setToDate(String toDate) {
        this.toDate = toDate;
    }
}
