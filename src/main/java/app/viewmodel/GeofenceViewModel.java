/*
 * Keeps the state of a geofence editor as plain fields rather than LiveData: name, address, note,
 * type, shape, a radius kept as text, the points, an optional center, two colors, a mode number,
 * and the editable, loaded and searching flags. Screens read these values when they need them, and
 * nothing is notified when one changes. The constructor's defaults make a new instance usable at
 * once: empty strings, no points, radius "100" and mode 1.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import welratec.trakzee.models.GeofenceBean;

public final class GeofenceViewModel extends ViewModel {
   /**
    * Null until it is set, because unlike most fields it has no default, so callers must check it.
    */
   private LatLng center;
   private boolean editable;
   private boolean loaded;
   private String name;
   private String note;
   /**
    * Starts as an empty list. setPoints replaces the list object rather than copying into it.
    */
   private ArrayList<GeofenceBean.GeofencePoint> points;
   /**
    * Kept as text with a default of "100", so it must be parsed into a number before it is used in
    * any arithmetic.
    */
   private String radius;
   private boolean searching;
   private String type;
   private String address;
   private String fillColor;
   private String shape;
   private int mode;
   private String strokeColor;

   public GeofenceViewModel() {
      this.name = "";
      this.address = "";
      this.note = "";
      this.points = new ArrayList<>();
      this.radius = "100";
      this.type = "";
      this.shape = "";
      this.mode = 1;
      // Colors are #AARRGGBB strings. The fill adds an alpha of 0x80 (128 of 255, about half
      // opaque) to the same RGB as the stroke.
      this.fillColor = "#803388ff";
      this.strokeColor = "#3388ff";
   }

   public final String getAddress() {
      return this.address;
   }

   public final String getFillColor() {
      return this.fillColor;
   }

   public final LatLng getCenter() {
      return this.center;
   }

   public final int getMode() {
      return this.mode;
   }

   public final String getName() {
      return this.name;
   }

   public final String getNote() {
      return this.note;
   }

   /**
    * Returns the live list, so adding to it changes this view model's points directly.
    */
   public final ArrayList<GeofenceBean.GeofencePoint> getPoints() {
      return this.points;
   }

   public final String getRadius() {
      return this.radius;
   }

   public final String getShape() {
      return this.shape;
   }

   public final String getStrokeColor() {
      return this.strokeColor;
   }

   public final String getType() {
      return this.type;
   }

   public final boolean isEditable() {
      return this.editable;
   }

   public final boolean isLoaded() {
      return this.loaded;
   }

   public final boolean isSearching() {
      return this.searching;
   }

   public final void setAddress(String address) {
      Intrinsics.checkParameterIsNotNull(address, "<set-?>");
      this.address = address;
   }

   /**
    * Unlike the string setters, this accepts null, so the center can be reset.
    */
   public final void setCenter(LatLng center) {
      this.center = center;
   }

   public final void setEditable(boolean editable) {
      this.editable = editable;
   }

   public final void setFillColor(String fillColor) {
      Intrinsics.checkParameterIsNotNull(fillColor, "<set-?>");
      this.fillColor = fillColor;
   }

   public final void setLabel(String label) {
      Intrinsics.checkParameterIsNotNull(label, "<set-?>");
   }

   public final void setLoaded(boolean loaded) {
      this.loaded = loaded;
   }

   public final void setMode(int mode) {
      this.mode = mode;
   }

   public final void setName(String name) {
      Intrinsics.checkParameterIsNotNull(name, "<set-?>");
      this.name = name;
   }

   public final void setNote(String note) {
      Intrinsics.checkParameterIsNotNull(note, "<set-?>");
      this.note = note;
   }

   public final void setOpacity(double opacity) {
   }

   public final void setPoints(ArrayList<GeofenceBean.GeofencePoint> points) {
      // Rejects null. Pass an empty list to clear the points.
      Intrinsics.checkParameterIsNotNull(points, "<set-?>");
      this.points = points;
   }

   public final void setRadius(String radius) {
      Intrinsics.checkParameterIsNotNull(radius, "<set-?>");
      this.radius = radius;
   }

   public final void setSearching(boolean searching) {
      this.searching = searching;
   }

   public final void setShape(String shape) {
      Intrinsics.checkParameterIsNotNull(shape, "<set-?>");
      this.shape = shape;
   }

   public final void setStrokeColor(String strokeColor) {
      Intrinsics.checkParameterIsNotNull(strokeColor, "<set-?>");
      this.strokeColor = strokeColor;
   }

   public final void setSubtitle(String s) {
      Intrinsics.checkParameterIsNotNull(s, "<set-?>");
   }

   public final void setType(String type) {
      Intrinsics.checkParameterIsNotNull(type, "<set-?>");
      this.type = type;
   }

   public final void setVisible(boolean visible) {
   }
}
