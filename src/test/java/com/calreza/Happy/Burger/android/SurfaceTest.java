/*
 * Checks the work done when the surface is made and the first frames run: the data handed to the
 * core, the texture chosen by screen width and its scale, the screen fields, and the frame step.
 * Core calls log the byte length of each raw resource they receive, so the test compares against
 * lengths read from the same resources.
 */
package com.calreza.Happy.Burger.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calreza.Happy.Burger.android.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.InputStream;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SurfaceTest
{
   /**
    * Reads the whole raw resource only to count its bytes, the number the core log reports.
    */
   private static int length(Device device, int raw) throws Exception
   {
      try (InputStream in = device.activity.getResources().openRawResource(raw))
      {
         return in.readAllBytes().length;
      }
   }

   @Test
   public void surfaceAndFramesHandTheCoreItsData() throws Exception
   {
      Device device = new Device();
      device.surface();
      device.frames(3);

      GameShared game = ViewManager.getInstance().gameData;
      List<String> core = Device.coreLog();
      assertTrue(core.contains("setFilePath " + device.activity.getFilesDir().getAbsolutePath().length()));
      assertTrue(core.contains("addSpritesXML " + length(device, R.raw.main_texture2x)));
      assertTrue(core.contains("bitmapFontFromString " + length(device, R.raw.gamefont) + " 0"));
      assertTrue(core.contains("makeGameFont 72"));
      // The 320 x 470 default display gives factor 1, left 0 and bottom (480 - 470) / 2 = 5.
      assertTrue(core.contains("setViewSize 320.0 470.0 1.0 0.0 5.0"));
      assertTrue(core.indexOf("setupView") > core.indexOf("firstLoad"));
      // The default display takes the 32-pixel-wide main texture, so the scale is 1 / 32.
      assertEquals(1 / 32f, game.mainTexture.textureMatrixScale, 0);
      assertTrue(core.contains("setTextures " + game.mainTexture.name + " -1 0.03125 " + game.backgroundTileTexture.name + " -1"));
   }

   @Test
   @Config(qualifiers = "w360dp-h640dp-xhdpi")
   public void widerScreenTakesTheLargeTexture()
   {
      Device device = new Device();
      device.surface();
      assertEquals(1 / 64f, ViewManager.getInstance().gameData.mainTexture.textureMatrixScale, 0);
      GameShared game = ViewManager.getInstance().gameData;
      assertEquals(320f / 720, game.screenFactor, 0);
      assertEquals((480 - game.screenMaxY) / 2, game.screenBottom, 0);
      assertTrue(Device.coreLog().toString(), Device.coreLog().contains("setViewSize 320.0 " + game.screenMaxY + " "
            + game.screenFactor + " 0.0 " + game.screenBottom));
   }

   @Test
   public void framesStep17msAndCapTheDeltaAt50ms()
   {
      Device device = new Device();
      device.surface();
      device.frames(1);
      GameShared game = ViewManager.getInstance().gameData;
      double before = game.timer;
      device.frames(1);
      // Back-to-back frames advance the timer by a fixed 0.017 s.
      assertEquals(0.017, game.timer - before, 1e-6);

      ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
      before = game.timer;
      device.frames(1);
      // After a 2 s gap the step is capped at 0.05 s rather than jumping by the full gap.
      assertEquals(0.05, game.timer - before, 1e-6);
   }
}
