package com.calreza.Happy.Burger.android;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.stream.Collectors;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the device that HappyBurger runs on under Robolectric: its GL thread calls the
 * renderer with the GPU's stand-in, its touch screen, accelerometer and keys send their events to
 * the activity, and leaving and coming back to the game runs the lifecycle as the system does.
 */
public class Device
{
   public final ActivityController<HappyBurger> controller;
   public final HappyBurger activity;
   public final GLSurfaceView.Renderer renderer;
   public final GL10 gl = GLStandIn.create();
   final SensorManager sensors;
   private boolean paused = false;
   private long downTime;

   /** Starts HappyBurger on a device that has an accelerometer. */
   public Device()
   {
      Context context = RuntimeEnvironment.getApplication();
      sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
      shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
      controller = Robolectric.buildActivity(HappyBurger.class).setup();
      activity = controller.get();
      renderer = ReflectionHelpers.getField(activity.view, "mRenderer");
   }

   /** The GL thread's part when the surface is made: created, then sized to the display. */
   public void surface()
   {
      renderer.onSurfaceCreated(gl, null);
      renderer.onSurfaceChanged(gl, activity.getResources().getDisplayMetrics().widthPixels,
            activity.getResources().getDisplayMetrics().heightPixels);
   }

   /** Frames are drawn only while the game is not paused, as GLSurfaceView does. */
   public void frames(int count)
   {
      // The renderer runs on the test thread here, not on a separate GL thread as under
      // GLSurfaceView.
      for (int i = 0; i < count && !paused; i++)
         renderer.onDrawFrame(gl);
   }

   public void touch(int action, float x, float y)
   {
      long now = SystemClock.uptimeMillis();
      if (action == MotionEvent.ACTION_DOWN)
         downTime = now;
      MotionEvent event = MotionEvent.obtain(downTime, now, action, x, y, 0);
      activity.dispatchTouchEvent(event);
      event.recycle();
   }

   public void tap(float x, float y)
   {
      touch(MotionEvent.ACTION_DOWN, x, y);
      touch(MotionEvent.ACTION_UP, x, y);
   }

   /** A finger down at the start, four steps with a frame each, and up at the end. */
   public void drag(float x1, float y1, float x2, float y2)
   {
      touch(MotionEvent.ACTION_DOWN, x1, y1);
      for (int step = 1; step <= 4; step++)
      {
         frames(1);
         touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * step / 4, y1 + (y2 - y1) * step / 4);
      }
      frames(1);
      touch(MotionEvent.ACTION_UP, x2, y2);
   }

   /** One accelerometer reading in m/s². */
   public void tilt(float x, float y, float z)
   {
      shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
            .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
            .setValues(new float[] { x, y, z }).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
   }

   public void key(int keyCode)
   {
      activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
      activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
      shadowOf(Looper.getMainLooper()).idle();
   }

   /** The game leaves the screen: focus lost, paused, stopped; the GL thread stops drawing. */
   public void pause()
   {
      controller.windowFocusChanged(false).pause().stop();
      paused = true;
   }

   /** The game comes back; the GL context was lost, so the surface is made again. */
   public void resume()
   {
      controller.restart().resume().windowFocusChanged(true);
      paused = false;
      surface();
   }

   /** The lines that the core's stand-in has logged so far. */
   public static List<String> coreLog()
   {
      return ShadowLog.getLogsForTag("ndksetup").stream().map(item -> item.msg).collect(Collectors.toList());
   }
}
