/*
 * Fills gameData.frameSettings by hand, runs GameShared.update and checks what Java does with the
 * slots. It covers sound pitch and coin throttling, values handed back through initFrameSettings,
 * commands that open pages or call hooks on the context, the outline font load, video rewards and
 * texture reload after a lost context. Each test starts from a Device whose surface is made and
 * one frame drawn, so gameData and its textures exist.
 */
package com.calreza.Happy.Burger.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.WindowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The core's stand-in hands the frame slots back as Java filled them, so these tests stand where
 * the core does: they fill gameData.frameSettings and let GameShared.update act on them.
 */
@RunWith(RobolectricTestRunner.class)
public class FrameExchangeTest
{
   private Device device;
   private GameShared game;

   /** Records the hooks that the core's commands reach. */
   static class Hooks extends HappyBurger
   {
      /**
       * Hook names go into this list in call order, so a test can check both which hooks ran and
       * their sequence.
       */
      final List<String> calls = new ArrayList<>();
      public void requestAd() { calls.add("requestAd"); }
      public void turdPolished(int newCoinBalance) { calls.add("turdPolished " + newCoinBalance); }
      public void adColonyDoublerVideo() { calls.add("adColonyDoublerVideo"); }
      public void adColonyVideo() { calls.add("adColonyVideo"); }
      public void continueVideo() { calls.add("continueVideo"); }
   }

   @Before
   public void start()
   {
      device = new Device();
      device.surface();
      device.frames(1);
      game = ViewManager.getInstance().gameData;
   }

   /** The core writes the sound and screen slots 0..14 every frame. */
   private void frame(float dt, int... slotsAndValues)
   {
      // initFrameSettings runs first, as at the start of a frame, so anything it hands back is
      // then overwritten by the cleared slots 0..14 and the given pairs.
      game.initFrameSettings();
      Arrays.fill(game.frameSettings, 0, 15, 0);
      // Arguments come in slot, value pairs: frame(0.1f, 16, 5) puts 5 in slot 16.
      for (int i = 0; i < slotsAndValues.length; i += 2)
         game.frameSettings[slotsAndValues[i]] = slotsAndValues[i + 1];
      game.update(dt);
   }

   private List<String> plays()
   {
      // Robolectric keeps played sounds in a private list. Reading it by reflection and clearing
      // it means each call returns only the plays since the previous call.
      List<ShadowSoundPool.Playback> played = ReflectionHelpers.getField(shadowOf(game.soundPool), "playedSounds");
      List<String> result = played.stream().map(play -> play.soundId + "@" + play.rate).collect(Collectors.toList());
      played.clear();
      return result;
   }

   @Test
   public void soundsPlayAtTheirPitchTheCoinSoundIsThrottledAndSoundOffIsSilent()
   {
      // Distinct refs of 100 + i make each played sound identify the slot that triggered it.
      for (int i = 0; i < GameShared.SOUND_COUNT; i++)
         game.soundRefs[i] = 100 + i;
      // Discards plays left over from setup.
      plays();
      // Per the expectations, a sound slot's value sets the pitch: 1 gives 1.0, 2 gives 0.9, 6
      // gives 0.9 + 0.05 * 4 and 13 gives 1.4. The coin slot plays at 1.0.
      frame(0.2f, 0, 1, 1, 2, 2, 6, 3, 13, GameShared.SOUND_COIN, 1);
      assertEquals(Arrays.asList("100@1.0", "101@0.9", "102@" + (0.9f + 0.05f * 4), "103@1.4", "111@1.0"), plays());
      // A coin 0.1 s after the last played one is dropped; the next, 0.2 s after it, plays again.
      frame(0.1f, GameShared.SOUND_COIN, 1);
      assertEquals(Arrays.asList(), plays());
      frame(0.1f, GameShared.SOUND_COIN, 1);
      assertEquals(Arrays.asList("111@1.0"), plays());

      // With soundOn false nothing plays, including a coin whose throttle gap has passed.
      game.soundOn = false;
      frame(0.5f, 0, 1, GameShared.SOUND_COIN, 1);
      assertEquals(Arrays.asList(), plays());
   }

   @Test
   public void settingsSlotsAreTakenAndHandedBackNextFrame()
   {
      // These pending amounts are handed to the core through slots 19, 24 and 25 at the next
      // initFrameSettings.
      game.coinsToAdd = 30;
      game.doublerTurns = 5;
      game.continueEarned = 2;
      // Per the checks below, each count slot hands back the pending amount less what the core
      // wrote: 30 - 10 = 20, 5 - 1 = 4 and 2 - 2 = 0. Slots 15, 20, 21 and 22 come back unchanged,
      // and slot 14 at 1 turns keep-screen-on on.
      frame(0.017f, 14, 1, 15, 999, 19, 10, 20, 400, 21, 250, 22, 900, 24, 1, 25, 2);
      assertNotEquals(0, device.activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
      game.initFrameSettings();
      assertEquals(999, game.frameSettings[15]);
      assertEquals(20, game.frameSettings[19]);
      assertEquals(400, game.frameSettings[20]);
      assertEquals(250, game.frameSettings[21]);
      assertEquals(900, game.frameSettings[22]);
      assertEquals(4, game.frameSettings[24]);
      assertEquals(0, game.frameSettings[25]);

      // Slot 14 at 0 clears the keep-screen-on flag again.
      frame(0.017f, 14, 0, 21, 1500);
      assertEquals(0, device.activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
      assertEquals(0.25f, game.soundVolume, 0);
   }

   @Test
   public void commandsOpenPagesReachTheHooksAndRunOnce()
   {
      // Command 1 in slot 16 opens a publisher search page, and the slot is cleared afterwards so
      // the command runs only once.
      frame(0.017f, 16, 1);
      assertEquals(0, game.frameSettings[16]);
      assertTrue(shadowOf(device.activity).getNextStartedActivity().getDataString().contains("search?q=pub:"));
      // Command 8 opens a mobile Facebook page through ACTION_VIEW.
      frame(0.017f, 16, 8);
      Intent facebook = shadowOf(device.activity).getNextStartedActivity();
      assertEquals(Intent.ACTION_VIEW, facebook.getAction());
      assertTrue(facebook.getDataString().startsWith("http://m.facebook.com/"));
      // A frame without a command starts nothing, which shows earlier commands are not repeated.
      frame(0.017f);
      assertNull(shadowOf(device.activity).getNextStartedActivity());

      // With Hooks as the context, commands are recorded instead of reaching the activity's real
      // services.
      Hooks hooks = new Hooks();
      game.context = hooks;
      // Command 3 passes slot 17 as the new coin balance. Command 6 picks a video by slot 17: 1
      // the doubler, 0 the plain video, 2 the continue video. The first command 5 adds no call.
      frame(0.017f, 16, 3, 17, 42);
      frame(0.017f, 16, 6, 17, 1);
      frame(0.017f, 16, 6, 17, 0);
      frame(0.017f, 16, 6, 17, 2);
      frame(0.017f, 16, 5);
      assertEquals(Arrays.asList("turdPolished 42", "adColonyDoublerVideo", "adColonyVideo", "continueVideo"), hooks.calls);
      // requestAd shows up only after further command 5 frames; after five requests in all it is
      // the last recorded call.
      for (int i = 0; i < 4; i++)
         frame(0.017f, 16, 5);
      assertEquals(5, game.requests);
      assertEquals("requestAd", hooks.calls.get(hooks.calls.size() - 1));
   }

   @Test
   public void storeCommandLoadsTheOutlineFontOnce()
   {
      // This subclass writes command 22 into slot 16 on the first frame, 2 on the second and
      // nothing after, taking the core's place.
      ViewManager.getInstance().gameData = new GameShared(device.activity)
      {
         int command = 22;

         public void initFrameSettings()
         {
            super.initFrameSettings();
            frameSettings[16] = command;
            command = command == 22 ? 2 : 0;
         }
      };
      // The surface is made again and three frames run, so the replaced gameData sees both
      // commands.
      device.surface();
      device.frames(3);
      List<String> core = Device.coreLog();
      // Exactly one font load ending in flag 1 shows the outline font is loaded once even though
      // command 2 follows. The store texture must also be reported before the store view.
      assertEquals(1, core.stream().filter(line -> line.endsWith(" 1") && line.startsWith("bitmapFontFromString")).count());
      assertTrue(core.indexOf("storeViewAvailable") > core.indexOf("storeTextureAvailable"));
   }

   @Test
   public void videoRewardAddsCoinsForTheCoreNextFrame()
   {
      // The failed result adds nothing; only the successful 25 reaches slot 19 at the next
      // initFrameSettings.
      device.activity.onV4VCResult(false, "video", 50);
      device.activity.onV4VCResult(true, "video", 25);
      game.initFrameSettings();
      assertEquals(25, game.frameSettings[19]);
   }

   @Test
   public void lostContextReloadsTexturesIntoTheSameObjects()
   {
      // The objects and their names are held before the surface is remade, to show the reload
      // keeps the same objects but gives them new GL names.
      Texture2D main = game.mainTexture;
      Texture2D tile = game.backgroundTileTexture;
      int mainName = main.name;
      int tileName = tile.name;
      device.surface();
      device.frames(1);
      assertSame(main, game.mainTexture);
      assertSame(tile, game.backgroundTileTexture);
      assertNotEquals(mainName, main.name);
      assertNotEquals(tileName, tile.name);
      assertTrue(Device.coreLog().contains("nativeReturnFromBackground"));
      // setTextures reports the new main name, then 0.03125 (the main texture's 1 / 32 scale),
      // then the new tile name.
      assertTrue(Device.coreLog().contains("setTextures " + main.name + " -1 0.03125 " + tile.name + " -1"));
   }
}
