/*
 * Checks leaving and returning to the game. Pause unregisters the accelerometer listener and
 * saves; resume registers it again and leaves keep-screen-on cleared. Settings written on pause
 * are read by the next start. Losing window focus pauses the music player, and regaining it
 * resumes it.
 */
package com.calreza.Happy.Burger.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class LifecycleTest
{
   @Test
   public void pauseSavesAndReleasesTheAccelerometerAndResumeTakesItBack()
   {
      Device device = new Device();
      device.surface();
      // Keep-screen-on is set first so the check after resume shows that resume cleared it.
      ViewManager.getInstance().gameData.idleTimerDisabled(true);

      device.pause();
      assertFalse(shadowOf(device.sensors).hasListener(device.activity));
      assertTrue(Device.coreLog().contains("saveData"));

      device.resume();
      assertTrue(shadowOf(device.sensors).hasListener(device.activity));
      assertEquals(0, device.activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
   }

   @Test
   public void settingsSavedOnPauseAreReadAtTheNextStart()
   {
      Device device = new Device();
      GameShared game = ViewManager.getInstance().gameData;
      game.soundVolume = 0.25f;
      game.musicVolume = 0.75f;
      game.soundOn = false;
      game.musicOn = false;
      game.records[0] = 4321;
      game.earnedCoins = 77;
      // Each value set above must survive pause and be read back by a fresh Device, which starts a
      // new activity and a new gameData.
      device.pause();

      new Device();
      GameShared next = ViewManager.getInstance().gameData;
      assertEquals(0.25f, next.soundVolume, 0);
      assertEquals(0.75f, next.musicVolume, 0);
      assertFalse(next.soundOn);
      assertFalse(next.musicOn);
      assertEquals(4321, next.records[0]);
      assertEquals(77, next.earnedCoins);
   }

   @Test
   public void windowFocusPausesAndResumesTheAudio() throws Exception
   {
      Device device = new Device();
      // Robolectric needs media info for a data source before a MediaPlayer can prepare it: here
      // 1000 ms long with no preparation delay.
      ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("music"), new ShadowMediaPlayer.MediaInfo(1000, 0));
      MediaPlayer player = new MediaPlayer();
      player.setDataSource("music");
      player.prepare();
      player.start();
      // A playing player replaces the game's own, so focus changes act on a player the test can
      // inspect.
      ViewManager.getInstance().gameData.audioPlayer = player;

      device.controller.windowFocusChanged(false);
      assertFalse(player.isPlaying());
      device.controller.windowFocusChanged(true);
      assertTrue(player.isPlaying());
   }
}
