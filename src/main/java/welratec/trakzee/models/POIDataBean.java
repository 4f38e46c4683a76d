/*
 * Carries one point of interest as Gson reads it from JSON. Every one of its seventeen fields has
 * @Expose and @SerializedName, so it maps under both a default Gson and one that requires @Expose.
 * All values, including ids, tolerance and coordinates, are kept as Strings, and callers parse
 * numbers themselves. The class does no checks or conversion, so each getter returns exactly what
 * was read or last set, or null when a key was absent.
 */
package welratec.trakzee.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class POIDataBean {
   /**
    * Gson's String adapter also accepts a JSON number or boolean for any of these fields and
    * stores its text, so a numeric id such as 42 reads as "42".
    */
   @Expose
   @SerializedName("poi_id")
   private String poiId;
   @Expose
   @SerializedName("place_name")
   private String placeName;
   @Expose
   @SerializedName("poi_type_id")
   private String poiTypeId;
   @Expose
   @SerializedName("company_id")
   private String companyId;
   @Expose
   @SerializedName("reseller_id")
   private String resellerId;
   @Expose
   @SerializedName("branch_id")
   private String branchId;
   @Expose
   @SerializedName("country_id")
   private String countryId;
   @Expose
   @SerializedName("state_id")
   private String stateId;
   /**
    * tolerance is kept as text; nothing here parses it or limits its range.
    */
   @Expose
   @SerializedName("tolerance")
   private String tolerance;
   /**
    * placeLatlon is stored apart from latitude and longitude. No setter keeps them in step, so
    * changing one leaves the others as they were.
    */
   @Expose
   @SerializedName("place_latlon")
   private String placeLatlon;
   @Expose
   @SerializedName("street1")
   private String street1;
   @Expose
   @SerializedName("street2")
   private String street2;
   @Expose
   @SerializedName("description")
   private String description;
   @Expose
   @SerializedName("zipcode")
   private String zipcode;
   /**
    * Coordinates stay Strings: a JSON number such as 12.5 reads as the text "12.5", and a caller
    * parsing it with Double.parseDouble has to handle null and malformed text.
    */
   @Expose
   @SerializedName("latitude")
   private String latitude;
   @Expose
   @SerializedName("longitude")
   private String longitude;
   @Expose
   @SerializedName("city")
   private String city;

   /**
    * The getters and setters below each touch only their own field and accept null.
    */
   public final String getPoiId() {
      return this.poiId;
   }

   public final void setPoiId(String poiId) {
      this.poiId = poiId;
   }

   public final String getPlaceName() {
      return this.placeName;
   }

   public final void setPlaceName(String placeName) {
      this.placeName = placeName;
   }

   public final String getPoiTypeId() {
      return this.poiTypeId;
   }

   public final void setPoiTypeId(String poiTypeId) {
      this.poiTypeId = poiTypeId;
   }

   public final String getCompanyId() {
      return this.companyId;
   }

   public final void setCompanyId(String companyId) {
      this.companyId = companyId;
   }

   public final String getResellerId() {
      return this.resellerId;
   }

   public final void setResellerId(String resellerId) {
      this.resellerId = resellerId;
   }

   public final String getBranchId() {
      return this.branchId;
   }

   public final void setBranchId(String branchId) {
      this.branchId = branchId;
   }

   public final String getCountryId() {
      return this.countryId;
   }

   public final void setCountryId(String countryId) {
      this.countryId = countryId;
   }

   public final String getStateId() {
      return this.stateId;
   }

   public final void setStateId(String stateId) {
      this.stateId = stateId;
   }

   public final String getTolerance() {
      return this.tolerance;
   }

   public final void setTolerance(String tolerance) {
      this.tolerance = tolerance;
   }

   public final String getPlaceLatlon() {
      return this.placeLatlon;
   }

   public final void setPlaceLatlon(String placeLatlon) {
      this.placeLatlon = placeLatlon;
   }

   public final String getStreet1() {
      return this.street1;
   }

   public final void setStreet1(String street1) {
      this.street1 = street1;
   }

   public final String getStreet2() {
      return this.street2;
   }

   public final void setStreet2(String street2) {
      this.street2 = street2;
   }

   public final String getDescription() {
      return this.description;
   }

   public final void setDescription(String description) {
      this.description = description;
   }

   public final String getZipcode() {
      return this.zipcode;
   }

   public final void setZipcode(String zipcode) {
      this.zipcode = zipcode;
   }

   public final String getLatitude() {
      return this.latitude;
   }

   public final void setLatitude(String latitude) {
      this.latitude = latitude;
   }

   public final String getLongitude() {
      return this.longitude;
   }

   public final void setLongitude(String longitude) {
      this.longitude = longitude;
   }

   public final String getCity() {
      return this.city;
   }

   /**
    * Like the other setters, this stores the value as given, including empty or null.
    */
   public final void setCity(String city) {
      this.city = city;
   }
}
