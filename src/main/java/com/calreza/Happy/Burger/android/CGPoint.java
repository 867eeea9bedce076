/*
 * A mutable pair of float coordinates. make builds a point in one call, and both set overloads
 * overwrite the fields in place, so one point object can be reused.
 */
package com.calreza.Happy.Burger.android;

public class CGPoint
{
   public float x, y;

   public static CGPoint make(float x, float y)
   {
      CGPoint point = new CGPoint();
      point.set(x, y);
      return point;
   }

   public void set(CGPoint point)
   {
      set(point.x, point.y);
   }

   public void set(float x, float y)
   {
      this.x = x;
      this.y = y;
   }

   public String toString()
   {
      return "(" + x + ", " + y + ")";
   }
}
