/*
 * Holds one x, y, z triple; set copies all three fields from another Vec3, so the receiver can
 * keep a reading.
 */
package com.calreza.Happy.Burger.android;

/**
 * Three floats, used for accelerometer readings.
 */
public class Vec3
{
   public float x, y, z;

   public void set(Vec3 other)
   {
      x = other.x;
      y = other.y;
      z = other.z;
   }
}
