/*
 * Plain holder for one touch: its location, action code and a distance.
 */
package com.calreza.Happy.Burger.android;

public class CachedTouchEvent {
	  public float distance;
      CGPoint location;
      
      int getAction(){
		return action;
    }
	void setAction(int newAction) {
	    action = newAction;
    }
	int action;

}
