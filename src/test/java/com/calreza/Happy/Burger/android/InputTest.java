/*
 * Checks that touch events reach the core only on the next frame, converted to game units, that a
 * cancelled gesture ends in touchAborted, and that accelerometer readings are scaled and mapped
 * for the display rotation.
 */
package com.calreza.Happy.Burger.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.Surface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class InputTest
{
   private Device device;

   @Before
   public void start()
   {
      device = new Device();
      device.surface();
      device.frames(1);
   }

   private static List<String> calls(String prefix)
   {
      return Device.coreLog().stream().filter(line -> line.startsWith(prefix)).collect(Collectors.toList());
   }

   @Test
   public void tapAndDragReachTheCoreInGameUnitsOnTheNextFrame()
   {
      device.tap(100, 200);
      // Events are queued: nothing reaches the core until a frame runs.
      assertEquals(0, calls("touch").size());
      device.frames(1);
      device.drag(50, 100, 250, 300);
      device.frames(1);
      // Game y is 470 - y + 5 on the 320 x 470 display; a move is reported where the finger was
      // at the event before it.
      assertEquals(Arrays.asList("touchedAt 100.0 275.0", "touchEndedAt 100.0 275.0",
            "touchedAt 50.0 375.0", "touchMovedTo 50.0 375.0", "touchMovedTo 100.0 325.0",
            "touchMovedTo 150.0 275.0", "touchMovedTo 200.0 225.0", "touchEndedAt 250.0 175.0"), calls("touch"));
   }

   @Test
   public void cancelledGestureEndsInTouchAborted()
   {
      // Down at (10, 20) gives game y 470 - 20 + 5 = 455, and the cancel reports the same point as
      // touchAborted.
      device.touch(MotionEvent.ACTION_DOWN, 10, 20);
      device.frames(1);
      device.touch(MotionEvent.ACTION_CANCEL, 10, 20);
      device.frames(1);
      assertEquals(Arrays.asList("touchedAt 10.0 455.0", "touchAborted 10.0 455.0"), calls("touch"));
   }

   @Test
   public void tiltIsScaledAndMappedForTheDisplayRotation()
   {
      // The setup frame already logged a zero reading. Each later reading is scaled by 0.08, so
      // (1, 2, 10) becomes (0.08, 0.16, 0.8).
      device.tilt(1, 2, 10);
      device.frames(1);
      // After a 90-degree rotation and a new surface, x and y swap and x is negated: (1, 2) gives
      // (-0.16, 0.08).
      shadowOf(device.activity.getWindowManager().getDefaultDisplay()).setRotation(Surface.ROTATION_90);
      device.surface();
      device.tilt(1, 2, 10);
      device.frames(1);
      assertEquals(Arrays.asList("accelerometer 0.0 0.0 0.0", "accelerometer 0.08 0.16 " + 10 * 0.08f,
            "accelerometer -0.16 0.08 " + 10 * 0.08f), calls("accelerometer"));
   }
}
