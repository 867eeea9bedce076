/*
 * Hosts the game in a full-screen, portrait GLSurfaceView whose renderer builds the shared game
 * data and starts the ViewManager singleton. Touch, key, window-focus and accelerometer events go
 * to that singleton. Lifecycle callbacks pause and resume the GL view and the sensor registration
 * together, and onPause and onStop also save game state. A Handler created with the activity
 * carries ad show and hide requests. A finished reward video adds its amount to the pending coin
 * total.
 */
package com.calreza.Happy.Burger.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.calreza.Happy.Burger.android.free.R;

public class HappyBurger extends Activity implements SensorEventListener {
   GLSurfaceView view = null;
   /**
    * Uptime in milliseconds of the latest touch. onKeyDown ignores back and menu presses that come
    * within 500 ms of it.
    */
   long lastTouchTime = 0;
   /**
    * Guards pause and resume so the sensor and GL view are paused once, even though both onPause
    * and onStop run. They are only re-registered after such a pause.
    */
   boolean isRunning = true;
   private Handler mHandler = new Handler();
   boolean suppressAds = false;
   boolean adShowing = true;
   boolean haveAmazon = false;
   /**
    * True while this activity is registered as the accelerometer listener. tiltOn checks it so it
    * never registers or unregisters twice.
    */
   boolean tilting = false;
   boolean showingInterstitial = false;
   boolean clickedInterstitial = false;
   boolean firstAd = true;
   boolean _atTop = false;
   static final String ZONE_ID = "YOUR_ZONE_ID";
   static final String APP_ID = "YOUR_APP_ID";
   /**
    * Set at the end of onCreate. tiltOn registers and unregisters through it, so it must be set
    * before tiltOn runs.
    */
   HappyBurger baseContext;
   
   /** Called when the activity is first created. */
   @Override
   public void onCreate(Bundle savedInstanceState) {
	      super.onCreate(savedInstanceState);
	      requestWindowFeature(Window.FEATURE_NO_TITLE);
	      getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	      SensorManager sm = (SensorManager) getSystemService(SENSOR_SERVICE); 
	      // Registers before the content view exists. tilting is set so a later tiltOn(false)
	      // unregisters this listener.
	      sm.registerListener(this, 
	      sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
	      SensorManager.SENSOR_DELAY_GAME); 
	      tilting = true;
	      setContentView(R.layout.main);
	      view = findViewById(R.id.glSurface);
	      // Asks GLSurfaceView for a config without a depth buffer. It has to be called before
	      // setRenderer.
	      view.setEGLConfigChooser(false);
	      // The renderer constructor creates the GameShared and inits the ViewManager, so the
	      // gameData read just below depends on this call coming first.
	      view.setRenderer(new OpenGLRenderer(view.getContext()));

	      int silverCoins = ViewManager.getInstance().gameData.earnedCoins;
	      startup(silverCoins);
	      baseContext = this;

	      // Makes the hardware volume keys adjust the music stream while this activity is in
	      // front.
	      setVolumeControlStream(AudioManager.STREAM_MUSIC);
	   }
   
   @Override
   public void onConfigurationChanged(Configuration newConfig) {
      super.onConfigurationChanged(newConfig);
   }
   
   @Override
   public boolean onTouchEvent(MotionEvent event)
   {
      lastTouchTime = SystemClock.uptimeMillis();
      return ViewManager.getInstance().touchEvent(event);
   }

   @Override
	protected void onStart() {
		super.onStart();
	}

  
   @Override
   protected void onResume() {
      // isRunning starts true, so the first onResume after onCreate skips this and does not
      // register the sensor a second time.
      if(isRunning == false) {
         isRunning = true;
         
         
         SensorManager sm = (SensorManager) getSystemService(SENSOR_SERVICE); 
         sm.registerListener(this, 
         sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
         SensorManager.SENSOR_DELAY_GAME); 
	      tilting = true;
         if(view!=null) view.onResume();
         
         ViewManager.getInstance().gameData.idleTimerDisabled(false);
      }
      super.onResume();
   }
   
   @Override
	protected void onDestroy() {
		super.onDestroy();
	}
   
   @Override
   protected void onPause() {  
      if (isRunning) {
         isRunning = false;
	     tiltOn(false);
         if(view!=null) view.onPause();
      }      
      // Runs on every pause, whether or not the block above did anything.
      ViewManager.getInstance().saveState();
      super.onPause();
   }
   
   @Override
   protected void onStop() {
		// Android calls onPause before onStop, so isRunning is normally already false here and
		// only the second saveState has an effect.
		if (isRunning) {
			isRunning = false;
			tiltOn(false);
			if (view != null)
				view.onPause();
			}	
	      ViewManager.getInstance().saveState();
	      super.onStop();		
	}
   
   @Override
   public void onWindowFocusChanged(boolean hasFocus) {
      // Window focus pauses and resumes the game separately from the activity lifecycle, for
      // example while the exit dialog covers the game.
      if (hasFocus) {
         Log.d("hpf","got focus");
         ViewManager.getInstance().resume();
      } else {
         ViewManager.getInstance().pause();
      }
      super.onWindowFocusChanged(hasFocus);
   }

	 public void onAccuracyChanged(Sensor sensor, int accuracy) {
	    }
	  
	 public void onSensorChanged(SensorEvent event) 
	 { 
		 ViewManager.getInstance().input.onSensorChanged(event); 
	 } 

   @Override
   public void onBackPressed() {
      super.onBackPressed();
   }

   public void startup(int silverCoins) {
   }
   
   public void turdPolished(final int newCoinBalance) {
   } 
   
   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
       // Back and menu stay handled (true) even when the 500 ms check drops them. For example, a
       // touch at 1000 ms and back at 1300 ms gives a gap of 300, which is not over 500, so the
       // key is swallowed.
       boolean handled = true;
      
       switch (keyCode) {
       case KeyEvent.KEYCODE_BACK: {
           long curTime = SystemClock.uptimeMillis();
           
           if(curTime - lastTouchTime > 500)
           {
	           // A false result from goBack means the game had nothing to back out of, so state is
	           // saved before the exit prompt appears.
	           if (!ViewManager.getInstance().goBack()) {
	              ViewManager.getInstance().saveState();
	              exitApp();
	           }
            } 
           break;
       }
              
       case KeyEvent.KEYCODE_MENU: {
           long curTime = SystemClock.uptimeMillis();
           if(curTime - lastTouchTime > 500)
           {
	           if (ViewManager.getInstance().getMenu()) {
	           }
           }
           break;
       }           

       default:
           handled = super.onKeyDown(keyCode, event);            
      }

       return handled;
   }

    /**
     * Shows a Yes/No prompt. Yes kills the process at once without finishing the activity, which
     * is why callers save state first. No, with a null listener, just dismisses the dialog.
     */
    private void exitApp()
    {
        AlertDialog.Builder _checkdialog = new AlertDialog.Builder(HappyBurger.this);
        
        _checkdialog.setPositiveButton("Yes", new
        DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int id) {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });

        _checkdialog.setNegativeButton("No",null);
        
        _checkdialog.setMessage("Do you want to exit?");
        
        _checkdialog.setTitle("Happy Burger");

        _checkdialog.show();
    }        
    
    public boolean useChartboostMoreApps()
    {
    	return false;
    }

    /**
     * Changes registration only when the requested state differs from tilting, so repeated calls
     * with the same value do nothing.
     */
    private void tiltOn(boolean onOff) {
	      if (onOff && !tilting ) {
	    	  SensorManager sm = (SensorManager) getSystemService(SENSOR_SERVICE); 
	    	  sm.registerListener(baseContext, 
	    	  sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
	    	  SensorManager.SENSOR_DELAY_GAME); 
	  	      tilting = true;
	      } else if (!onOff && tilting) {
	    	  SensorManager sm = (SensorManager) getSystemService(SENSOR_SERVICE); 
	    	  sm.unregisterListener(baseContext);
	  	      tilting = false;
	      }
   }      
    
    public void loadBackupAd() {

    }

    public void toggleAdPosition(boolean x)
    {
    	_atTop = x;

    }
    
    public void hideAdmob()
    {

    }
   
    public void showAd() {
       // The Handler was created with the activity, so the runnable runs on that activity's thread
       // whichever thread calls showAd.
       mHandler.post(mShowAd);
    }

    public void hideAd() {
       mHandler.post(mHideAd);
    }

    public void requestAd() {

   }
 
    final Runnable mShowAd = new Runnable() {
        public void run() {
         }
      };
      
      final Runnable mHideAd = new Runnable() {
         public void run() {
         }
      };    

   public void adColonyDoublerVideo() {

   }
   
   public void adColonyVideo() {

   }
   
   public void continueVideo() {

   }

   

   /**
    * The reward is only added when success is true. For example, an amount of 25 raises
    * gameData.coinsToAdd by 25.
    */
   public void onV4VCResult(boolean success, String name, int amount) {
      if (success) {
         /* User watched to completion. They are now eligible to receive the
          * reward.
          */
         Log.d("Socks",name);
         ViewManager.getInstance().gameData.coinsToAdd += amount;
      }
   }
   
   public void onFetchCompleted() {
	   Log.d("videos","available");
   }
   
   public void onFetchFailed() {
	   Log.d("videos","fail");
   }
   
 	public void onHide()
 	{
 	}
 	public void onShow() {
 	}
 	public void onVideoCompleted(String name, boolean watchedCompletely) {
 	}
 	
 	public void onVideoStarted(){
 		clickedInterstitial = true;
 	}

 	public void startedIntent() {
 		clickedInterstitial = true;
 	}

}
