/*
 * Holds schedule form input as plain text fields: title, message, start and end times, and from
 * and to dates, plus a tag and a zoom level. Nothing is observable or validated. Dates and times
 * are kept as strings in whatever format callers write, and nothing checks that the start comes
 * before the end.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class ScheduleViewModel extends ViewModel {
   private String endTime;
   private String fromDate;
   private String message;
   private String startTime;
   private String title;
   private String toDate;
   /**
    * The only string field with no default, and its setter accepts null, so getTag can return
    * null.
    */
   private String tag;
   private double zoom;

   public ScheduleViewModel() {
      this.title = "";
      this.message = "";
      this.startTime = "";
      this.endTime = "";
      this.fromDate = "";
      this.toDate = "";
      this.zoom = 3.0;
   }

   public final String getEndTime() {
      return this.endTime;
   }

   public final String getFromDate() {
      return this.fromDate;
   }

   public final String getMessage() {
      return this.message;
   }

   public final String getStartTime() {
      return this.startTime;
   }

   public final String getTitle() {
      return this.title;
   }

   public final String getToDate() {
      return this.toDate;
   }

   public final String getTag() {
      return this.tag;
   }

   public final double getZoom() {
      return this.zoom;
   }

   public final void setEndTime(String endTime) {
      // Each of these string setters rejects null, which keeps the constructor's non-null defaults
      // intact.
      Intrinsics.checkParameterIsNotNull(endTime, "<set-?>");
      this.endTime = endTime;
   }

   public final void setFromDate(String fromDate) {
      Intrinsics.checkParameterIsNotNull(fromDate, "<set-?>");
      this.fromDate = fromDate;
   }

   public final void setMessage(String message) {
      Intrinsics.checkParameterIsNotNull(message, "<set-?>");
      this.message = message;
   }

   public final void setStartTime(String startTime) {
      Intrinsics.checkParameterIsNotNull(startTime, "<set-?>");
      this.startTime = startTime;
   }

   /**
    * Accepts null, so a caller can clear a tag that was set earlier.
    */
   public final void setTag(String tag) {
      this.tag = tag;
   }

   public final void setTitle(String title) {
      Intrinsics.checkParameterIsNotNull(title, "<set-?>");
      this.title = title;
   }

   public final void setToDate(String toDate) {
      Intrinsics.checkParameterIsNotNull(toDate, "<set-?>");
      this.toDate = toDate;
   }

   public final void setZoom(double zoom) {
      this.zoom = zoom;
   }
}
