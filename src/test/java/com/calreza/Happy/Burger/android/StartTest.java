/*
 * Checks what starting the activity sets up: the GL view from the layout attached to the window,
 * full screen in portrait, settings read from preferences, sounds loaded, a 72-value game font
 * config and the accelerometer listener.
 */
package com.calreza.Happy.Burger.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.WindowManager;

import com.calreza.Happy.Burger.android.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{
   @Test
   public void startsFullScreenWithSavedSettingsFontConfigAndAccelerometer()
   {
      // Settings keys are slot numbers as strings; per the checks, 0 is sound volume, 3 music on,
      // 4 the first record and 5 earned coins. commit writes synchronously, so the values exist
      // before the activity reads them.
      RuntimeEnvironment.getApplication().getSharedPreferences("com.calreza.Happy.Burger.settings", Context.MODE_PRIVATE)
            .edit().putFloat("0", 0.3f).putBoolean("3", false).putInt("4", 1234).putInt("5", 56).commit();
      Device device = new Device();

      assertSame(device.activity.view, device.activity.findViewById(R.id.glSurface));
      assertTrue(device.activity.view.isAttachedToWindow());
      assertNotEquals(0, device.activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
      assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, device.activity.getRequestedOrientation());
      GameShared game = ViewManager.getInstance().gameData;
      assertEquals(0.3f, game.soundVolume, 0);
      assertFalse(game.musicOn);
      assertEquals(1234, game.records[0]);
      assertEquals(56, game.earnedCoins);
      assertTrue(game.soundLoaded);
      assertEquals(72, game.gameFontConfig.length);
      assertEquals(16f, game.gameFontConfig[71], 0);
      assertTrue(shadowOf(device.sensors).hasListener(device.activity));
   }
}
