/*
 * A mutable width and height pair that make fills in one call and toString prints as <w x h>.
 */
package com.calreza.Happy.Burger.android;

public class CGSize
{
   public float width, height;

   public static CGSize make(float width, float height)
   {
      CGSize size = new CGSize();
      size.width = width;
      size.height = height;
      return size;
   }

   public String toString()
   {
      return "<" + width + " x " + height + ">";
   }
}
