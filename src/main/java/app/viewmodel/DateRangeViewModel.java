/*
 * Holds the choices of a date range picker across configuration changes: from and to calendars, a
 * filter string, label and unit texts, a count, a period and an enabled flag. Nothing here is
 * observable, and callers read and write the fields directly. Nothing checks that the from date
 * comes before the to date.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

public final class DateRangeViewModel extends ViewModel {
   private Calendar fromCalendar;
   private Calendar toCalendar;
   private boolean enabled;
   private String filter;
   private String label;
   private String unit;
   private int count;
   private int period;

   public DateRangeViewModel() {
      // Both calendars start at the current moment, so a new range is empty until a caller moves
      // one of them.
      this.fromCalendar = Calendar.getInstance();
      this.toCalendar = Calendar.getInstance();
      this.filter = "";
      this.period = 1;
      this.enabled = true;
      this.label = "";
      this.unit = "";
   }

   public final int getCount() {
      return this.count;
   }

   /**
    * Returns the live Calendar object, so changing the value it returns alters this view model's
    * state.
    */
   public final Calendar getFromCalendar() {
      return this.fromCalendar;
   }

   public final String getLabel() {
      return this.label;
   }

   public final int getPeriod() {
      return this.period;
   }

   public final String getUnit() {
      return this.unit;
   }

   public final Calendar getToCalendar() {
      return this.toCalendar;
   }

   public final String getFilter() {
      return this.filter;
   }

   public final boolean isEnabled() {
      return this.enabled;
   }

   public final void setCount(int count) {
      this.count = count;
   }

   public final void setFilter(String filter) {
      // Rejects null. The string fields start as "", so their getters never return null.
      Intrinsics.checkParameterIsNotNull(filter, "<set-?>");
      this.filter = filter;
   }

   public final void setLabel(String label) {
      Intrinsics.checkParameterIsNotNull(label, "<set-?>");
      this.label = label;
   }

   public final void setUnit(String unit) {
      Intrinsics.checkParameterIsNotNull(unit, "<set-?>");
      this.unit = unit;
   }

   public final void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   public final void setPeriod(int period) {
      this.period = period;
   }
}
