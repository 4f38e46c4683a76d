/*
 * Holds a map marker's label, position and a list of integer ids as plain fields. Their defaults
 * are non-null, so a new instance is usable at once.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class MarkerViewModel extends ViewModel {
   private ArrayList<Integer> ids;
   private String label;
   private LatLng position;

   public MarkerViewModel() {
      this.label = "";
      // Defaults to latitude 0, longitude 0 rather than null, so a marker that was never placed
      // reads as that point.
      this.position = new LatLng(0.0, 0.0);
      this.ids = new ArrayList<>();
   }

   /**
    * Returns the live list, so callers that add ids change this state directly.
    */
   public final ArrayList<Integer> getIds() {
      return this.ids;
   }

   public final String getLabel() {
      return this.label;
   }

   public final LatLng getPosition() {
      return this.position;
   }

   public final void setIds(ArrayList<Integer> ids) {
      Intrinsics.checkParameterIsNotNull(ids, "<set-?>");
      this.ids = ids;
   }

   public final void setLabel(String label) {
      Intrinsics.checkParameterIsNotNull(label, "<set-?>");
      this.label = label;
   }

   public final void setPosition(LatLng position) {
      Intrinsics.checkParameterIsNotNull(position, "<set-?>");
      this.position = position;
   }
}
