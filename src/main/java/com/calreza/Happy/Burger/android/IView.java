package com.calreza.Happy.Burger.android;

import javax.microedition.khronos.opengles.GL10;

/**
 * Contract ViewManager uses to drive a screen; goBack returning false makes the activity offer to
 * exit.
 */
public abstract interface IView
{
   public abstract void update(float deltaTime);

   public abstract void render(GL10 gl);
   
   public abstract void updateDimensions();
   
   public abstract void resetView();
   
   public abstract void shake();
   
   public abstract boolean goBack();
   
   public abstract boolean getMenu();
   
   public abstract void noLongerActive();
      
   public abstract boolean touchEvent(CachedTouchEvent touchEvent);
   
   public abstract void accelerometer(Vec3 acceleration);
}
