/*
 * Reads the default display's rotation and returns ROTATION_90 or ROTATION_270 unchanged. Any
 * other rotation, including 180, and a missing display give 0, which equals ROTATION_0.
 */
package com.calreza.Happy.Burger.android;

import android.content.Context;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

public class OrientationChecker
{
   
   public OrientationChecker() {}
   
   public int getOrientation(GameShared game) {
	   Display display = ((WindowManager) game.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
	    if(display!=null){
	      int orientation =    display.getRotation();       
	      if(orientation == Surface.ROTATION_90)
	         return Surface.ROTATION_90;
	      if(orientation == Surface.ROTATION_270)
	         return Surface.ROTATION_270;
	    }
	    return 0;
   }
}
