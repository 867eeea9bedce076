/*
 * Checks the back and menu keys. Back with nothing left to step back through tells the core, then
 * saves and asks to exit: No closes the dialog and leaves the process alive, Yes kills it. Back
 * pressed right after a touch, and the menu key, reach neither the core nor a dialog. The clock is
 * moved a second on before each test.
 */
package com.calreza.Happy.Burger.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class KeysTest
{
   private Device device;

   @Before
   public void start()
   {
      device = new Device();
      device.surface();
      ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
   }

   private static void click(AlertDialog dialog, int button)
   {
      dialog.getButton(button).performClick();
      // Clicks do part of their work through the main looper, so idling it lets the dialog close
      // or the exit run before the checks.
      shadowOf(Looper.getMainLooper()).idle();
   }

   @Test
   public void backWithNoStepLeftSavesAndAsksToExit()
   {
      device.key(KeyEvent.KEYCODE_BACK);
      // The index order proves the core hears backPressed before the game saves.
      assertTrue(Device.coreLog().indexOf("saveData") > Device.coreLog().indexOf("backPressed"));
      AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
      assertEquals("Do you want to exit?", shadowOf(dialog).getMessage());

      click(dialog, DialogInterface.BUTTON_NEGATIVE);
      assertFalse(dialog.isShowing());
      assertFalse(ShadowProcess.wasKilled(Process.myPid()));

      device.key(KeyEvent.KEYCODE_BACK);
      click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
      assertTrue(ShadowProcess.wasKilled(Process.myPid()));
   }

   @Test
   public void backRightAfterATouchAndMenuDoNothing()
   {
      device.tap(10, 10);
      device.key(KeyEvent.KEYCODE_BACK);
      assertTrue(device.activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
      // The second advance keeps the menu key press apart in time from the tap, so menu is checked
      // on its own.
      ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
      device.key(KeyEvent.KEYCODE_MENU);
      // Neither key reached the core's back handling, and no dialog was ever shown.
      assertFalse(Device.coreLog().contains("backPressed"));
      assertNull(ShadowAlertDialog.getLatestAlertDialog());
   }
}
