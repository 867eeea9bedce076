/*
 * Buffers Android touch events into one gesture made of pressed, moved, cancelled and released
 * flags plus a single reused CachedTouchEvent. processEvents later turns those flags into down,
 * move, cancel and up calls on an IView. The first view to receive the down becomes
 * processingView, and only that view gets the later events of the gesture. Accelerometer readings
 * are scaled, remapped for display rotation and stored in lastAcceleration, which every
 * processEvents call passes to the view.
 */
package com.calreza.Happy.Burger.android;

import android.hardware.SensorEvent;
import android.view.MotionEvent;
import android.view.Surface;

public class InputSystem 
{   
   IView processingView = null;
   Vec3 lastAcceleration = new Vec3();
   long lastUpdate = 0;
   /**
    * Scales raw sensor values. For example, a reading of 9.81 becomes about 0.785.
    */
   public float accMultiplier = 0.08f;
   Vec3 newValues = new Vec3();
   /**
    * Holds a Surface rotation constant. For rotation 180 no branch in onSensorChanged matches, so
    * x and y keep their previous values.
    */
   public int orientation = 0;
   
   boolean released = false;
   boolean moved = false;
   boolean pressed = false;
   boolean cancelled = false;
   boolean shake = false;
   
   CGPoint location = new CGPoint();
   CGPoint nextLocation = new CGPoint();
   CachedTouchEvent touchEvent = new CachedTouchEvent();
   
   InputSystem()
   {
      // touchEvent shares the location object, so updates to location are seen through touchEvent
      // without any copying.
      touchEvent.location = location;
   }

   public boolean touchEvent(MotionEvent event) {
      CGPoint lastLocation = CGPoint.make(location.x , location.y);
      
      // location trails one event behind: it takes the previous event's point, and nextLocation
      // takes the new one.
      location.set(nextLocation);

      // Converts pixels to game coordinates by scaling and flipping Y, then offsetting by
      // screenBottom. For example, with factor 0.5 and screenMaxY 480, a touch at y=100 gives 480
      // - 50 = 430 before the offset.
      nextLocation.set(event.getX() * ViewManager.getInstance().gameData.screenFactor, 
            ViewManager.getInstance().gameData.screenMaxY - (event.getY() * ViewManager.getInstance().gameData.screenFactor));
      
      nextLocation.set(nextLocation.x, nextLocation.y + ViewManager.getInstance().gameData.screenBottom);

      switch (event.getAction())
      {
         case MotionEvent.ACTION_CANCEL:
         case MotionEvent.ACTION_DOWN:
         case MotionEvent.ACTION_UP:
         case MotionEvent.ACTION_MOVE:          
            // When idle, any of the four actions starts a new gesture, and location snaps to the
            // new point. So a stray MOVE or UP also begins a gesture.
            if(!pressed && !released && !cancelled)
            {
               pressed = true;
               released = false;
               moved = false;
               cancelled = false;
               processingView = null;               
               location.set(nextLocation);
            }
         break;
      }
      
      float diffX = (location.x - lastLocation.x);
      float diffY = (location.y - lastLocation.y);
      float distance = (float)Math.sqrt(diffX * diffX + diffY * diffY);
      // Accumulates path length. processEvents sets it back to 0 when it delivers the down.
      touchEvent.distance += distance;
      
      switch (event.getAction())
      {
         case MotionEvent.ACTION_CANCEL:
            cancelled = true;
            break;
         case MotionEvent.ACTION_DOWN:
            break;
         case MotionEvent.ACTION_UP:
            if(moved)
        	{ 
               // Clearing moved here means processEvents sends no pending move in the same call
               // that delivers the up.
               moved = false;
        	}

            released = true;
            break;
         case MotionEvent.ACTION_MOVE:
            // A move is only flagged once a view owns the gesture, it is not released, and the
            // point differs between consecutive events.
            if(processingView != null && !released)
            {
               if(location.x != nextLocation.x || 
                  location.y != nextLocation.y)
                  moved = true;
            }
            break;
   
         default:
            break;       
      }       
      
      return true;
   }
   
   public void processEvents(IView view)
   {
      // The checks run in the order down, move, cancel, up. A tap whose down and up both arrive
      // between two calls therefore gets DOWN and then UP in the same call.
      if(pressed && processingView == null)
      {
         processingView = view;
         
         touchEvent.setAction(MotionEvent.ACTION_DOWN);
         touchEvent.distance = 0;
         view.touchEvent(touchEvent);
      }
      
      if(pressed && moved && view == processingView)
      {
         touchEvent.setAction(MotionEvent.ACTION_MOVE);
         view.touchEvent(touchEvent);
         
         moved = false;
      }
      
      if(pressed && cancelled)
      {
         // Only the owning view sees the cancel or up, but the gesture is reset either way so the
         // next press can start.
         if(view == processingView)
         {
            touchEvent.setAction(MotionEvent.ACTION_CANCEL); 
            view.touchEvent(touchEvent);
         }
         
         processingView = null;

         pressed = false;
         cancelled = false;
      }
      
      if(pressed && released)
      {
         if(view == processingView)
         {
            touchEvent.setAction(MotionEvent.ACTION_UP);      
            view.touchEvent(touchEvent);
         }
         
         processingView = null;

         pressed = false;
         released = false;
      }
      
      if(shake)
      {
         view.shake();         
         shake = false;
      }
      
      if(lastAcceleration != null)
         view.accelerometer(lastAcceleration);  
   }
   
   private static final int SHAKE_THRESHOLD = 800;
   boolean hysteresisExcited;
   double lowPassResults;
   public void onSensorChanged(SensorEvent event) {
	   // Remaps device axes to game axes. At rotation 90, device x becomes game y and negated
	   // device y becomes game x. z is never remapped.
	   if (orientation == Surface.ROTATION_0) {
    	   newValues.x = event.values[0] * accMultiplier;
    	   newValues.y = event.values[1] * accMultiplier;
	   } else if (orientation == Surface.ROTATION_90) {
    	   newValues.y = event.values[0] * accMultiplier;
    	   newValues.x = -event.values[1] * accMultiplier;	   		   
	   } else if (orientation == Surface.ROTATION_270) {
    	   newValues.y = -event.values[0] * accMultiplier;
    	   newValues.x = event.values[1] * accMultiplier;
	   }
	   newValues.z = event.values[2] * accMultiplier;
	   accelerometer(newValues);
   }
   
   void accelerometer(Vec3 acceleration)
   {
      lastAcceleration.set(acceleration);
   }
   
   /**
    * True when at least two axes changed by more than threshold. For example, from (0,0,0) to
    * (1,1,0.1) with threshold 0.5, X and Y both exceed it.
    */
   static boolean accelerationIsShaking(Vec3 last, Vec3 current, double threshold)
   {
      double deltaX = Math.abs(last.x - current.x),
             deltaY = Math.abs(last.y - current.y),
             deltaZ = Math.abs(last.z - current.z);

    return 
              (deltaX > threshold && deltaY > threshold) ||
              (deltaX > threshold && deltaZ > threshold) ||
              (deltaY > threshold && deltaZ > threshold);
   }
}
