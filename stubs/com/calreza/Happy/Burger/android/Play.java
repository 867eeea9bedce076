package com.calreza.Happy.Burger.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/**
 * The start: HappyBurger under Robolectric, with Device playing the device's part. It runs the
 * script in the system property "script" (tap X Y, drag X1 Y1 X2 Y2, tilt X Y Z, back, pause,
 * resume; screen pixels and m/s²), draws 30 frames after each step (one second with no script),
 * and prints what the core stand-in logs, each dialog shown and each activity started.
 */
@RunWith(RobolectricTestRunner.class)
public class Play
{
   private int printed = 0;
   private AlertDialog lastDialog = null;

   @Test
   public void play()
   {
      String[] words = System.getProperty("script", "").trim().split("\\s+");
      Device device = new Device();
      device.surface();
      device.frames(words[0].isEmpty() ? 60 : 30);
      report(device);
      for (int i = 0; i < words.length && !words[0].isEmpty(); i++)
      {
         String step = words[i];
         System.out.println("> " + step);
         switch (step)
         {
            case "tap":
               device.tap(number(words[++i]), number(words[++i]));
               break;
            case "drag":
               device.drag(number(words[++i]), number(words[++i]), number(words[++i]), number(words[++i]));
               break;
            case "tilt":
               device.tilt(number(words[++i]), number(words[++i]), number(words[++i]));
               break;
            case "back":
               device.key(KeyEvent.KEYCODE_BACK);
               break;
            case "pause":
               device.pause();
               break;
            case "resume":
               device.resume();
               break;
            default:
               throw new IllegalArgumentException("unknown step: " + step);
         }
         device.frames(30);
         report(device);
      }
   }

   private static float number(String word)
   {
      return Float.parseFloat(word);
   }

   private void report(Device device)
   {
      List<String> lines = Device.coreLog();
      for (; printed < lines.size(); printed++)
         System.out.println("core: " + lines.get(printed));
      AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
      if (dialog != null && dialog != lastDialog && dialog.isShowing())
         System.out.println("dialog: " + shadowOf(dialog).getMessage() + " [Yes] [No]");
      lastDialog = dialog;
      for (Intent intent; (intent = shadowOf(device.activity).getNextStartedActivity()) != null;)
         System.out.println("started: " + intent);
   }
}
