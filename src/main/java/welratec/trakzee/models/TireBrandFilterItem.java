/*
 * Holds one tire brand, read from JSON by id and name, together with a local checked flag for
 * filter selection.
 */
package welratec.trakzee.models;

import com.google.gson.annotations.SerializedName;

public final class TireBrandFilterItem
{
  /**
   * Has no SerializedName and starts false. Only setChecked changes it, and neither constructor
   * sets it.
   */
  private boolean isChecked;
  @SerializedName("tire_brand_id")
  private int tireBrandId;
  @SerializedName("brand_name")
  private String tireBrandName;
  
  public TireBrandFilterItem() {}
  
  /**
   * Builds an item in code, leaving the checked flag false.
   */
  public TireBrandFilterItem(int tireBrandId, String text)
  {
    this.tireBrandId = tireBrandId;
    this.tireBrandName = text;
  }
  
  public final int getTireBrandId()
  {
    return tireBrandId;
  }
  
  public final String getTireBrandName()
  {
    return tireBrandName;
  }
  
  public final boolean isChecked()
  {
    return isChecked;
  }
  
  public final void setChecked(boolean isChecked)
  {
    this.isChecked = isChecked;
  }
  
  public final void setTireBrandId(int tireBrandId)
  {
    this.tireBrandId = tireBrandId;
  }
  
  public final void setTireBrandName(String tireBrandName)
  {
    this.tireBrandName = tireBrandName;
  }
}
