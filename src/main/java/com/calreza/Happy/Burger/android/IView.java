/*
 * Contract for a screen driven by the ViewManager: per-frame update and GL render, back handling
 * that reports whether it consumed the key, and delivery of buffered touches and accelerometer
 * vectors.
 */
package com.calreza.Happy.Burger.android;

import javax.microedition.khronos.opengles.GL10;

public interface IView
{
   public void update(float deltaTime);

   public void render(GL10 gl);
   
   public void updateDimensions();
   
   public void resetView();
   
   public void shake();
   
   public boolean goBack();
   
   public boolean getMenu();
   
   public void noLongerActive();
      
   public boolean touchEvent(CachedTouchEvent touchEvent);
   
   public void accelerometer(Vec3 acceleration);
}
