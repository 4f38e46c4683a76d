/*
 * Describes one form input from JSON: its label, hint, default value, element type code, numeric
 * bounds, length limit, validation codes and selectable values, with a setter for each. It
 * implements Serializable, and every field type it holds (String, int, double, and ArrayLists of
 * String or Integer) is serializable as well.
 */
package welratec.trakzee.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public final class TableFormItem
  implements Serializable
{
  /**
   * Strings and lists start empty, so keys missing from the JSON keep these defaults when Gson
   * builds the object with the implicit no-argument constructor. min, max, maxLength and
   * elementType default to 0.
   */
  @SerializedName("default_value")
  private String defaultValue = "";
  @SerializedName("element_type")
  private int elementType;
  @SerializedName("hint")
  private String hint = "";
  @SerializedName("label")
  private String label = "";
  @SerializedName("max")
  private double max;
  @SerializedName("max_length")
  private int maxLength;
  @SerializedName("min")
  private double min;
  @SerializedName("request_key")
  private String requestKey = "";
  @SerializedName("validation")
  private ArrayList<Integer> validation = new ArrayList<>();
  @SerializedName("values")
  private ArrayList<String> values = new ArrayList<>();
  
  public final String getDefaultValue()
  {
    return defaultValue;
  }
  
  public final int getElementType()
  {
    return elementType;
  }
  
  public final String getHint()
  {
    return hint;
  }
  
  public final String getLabel()
  {
    return label;
  }
  
  public final double getMax()
  {
    return max;
  }
  
  public final int getMaxLength()
  {
    return maxLength;
  }
  
  public final double getMin()
  {
    return min;
  }
  
  public final String getRequestKey()
  {
    return requestKey;
  }
  
  public final ArrayList<Integer> getValidation()
  {
    return validation;
  }
  
  public final ArrayList<String> getValues()
  {
    return values;
  }
  
  public final void setDefaultValue(String defaultValue)
  {
    this.defaultValue = defaultValue;
  }
  
  public final void setElementType(int elementType)
  {
    this.elementType = elementType;
  }
  
  public final void setHint(String hint)
  {
    this.hint = hint;
  }
  
  public final void setLabel(String label)
  {
    this.label = label;
  }
  
  public final void setMax(double max)
  {
    this.max = max;
  }
  
  public final void setMaxLength(int maxLength)
  {
    this.maxLength = maxLength;
  }
  
  public final void setMin(double min)
  {
    this.min = min;
  }
  
  public final void setRequestKey(String requestKey)
  {
    this.requestKey = requestKey;
  }
  
  /**
   * Both list setters keep the given reference, and the getters return the stored list itself, so
   * a caller's edits change this item.
   */
  public final void setValidation(ArrayList<Integer> validation)
  {
    this.validation = validation;
  }
  
  public final void setValues(ArrayList<String> values)
  {
    this.values = values;
  }
}
