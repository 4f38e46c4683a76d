/*
 * Immutable, Serializable menu entry: id, name and image are fixed by the constructor and only
 * read afterwards.
 */
package welratec.trakzee.models;

import java.io.Serializable;

public final class OptionMenuItem implements Serializable {
   private final int id;
   private final String name;
   private final String image;

   public OptionMenuItem(int id, String name, String image) {
      this.id = id;
      this.name = name;
      this.image = image;
   }

   public final int getId() {
      return this.id;
   }

   public final String getImage() {
      return this.image;
   }

   public final String getName() {
      return this.name;
   }
}
