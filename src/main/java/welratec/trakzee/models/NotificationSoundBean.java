/*
 * Holds one notification sound's id and name as Gson reads it from JSON.
 */
package welratec.trakzee.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class NotificationSoundBean {
   @Expose
   @SerializedName("sound_id")
   private int soundId;
   /**
    * Starts as an empty string, so a bean whose JSON lacks sound_name returns "" rather than null;
    * an explicit JSON null still sets null.
    */
   @Expose
   @SerializedName("sound_name")
   private String soundName = "";

   public final int getSoundId() {
      return this.soundId;
   }

   public final void setSoundId(int soundId) {
      this.soundId = soundId;
   }

   public final String getSoundName() {
      return this.soundName;
   }

   public final void setSoundName(String soundName) {
      this.soundName = soundName;
   }
}
