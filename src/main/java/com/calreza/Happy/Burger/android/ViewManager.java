/*
 * Owns the single game-data object, input system and main view, and forwards lifecycle, input,
 * update and render calls to them in a fixed order. gameData is only read here, so it must be
 * assigned from outside before updateDimensions, which writes its screen fields. update and render
 * call the main view without a null check, so they need updateDimensions to have built it first.
 * goBack, getMenu, saveState and returnFromBackground accept a missing view.
 */
package com.calreza.Happy.Burger.android;

import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

/**
 * The singleton that joins the activity, the renderer and the input to the game's data and its
 * one main view. The main view is made on the GL thread once the surface has a size.
 */
public class ViewManager
{
   private static final ViewManager instance = new ViewManager();

   public GameShared gameData = null;
   public InputSystem input = null;
   MainView mainView = null;

   public static ViewManager getInstance()
   {
      return instance;
   }

   public void init()
   {
      input = new InputSystem();
      // Dropping the view here means the next updateDimensions builds a fresh one instead of
      // resizing the old one.
      mainView = null;
   }

   /**
    * 320 game units span the width; the 480-unit play height sits centred, so screenBottom is
    * negative on screens taller than 2:3.
    */
   public void updateDimensions(int width, int height)
   {
      // On a 320 x 470 display the factor is 1, screenMaxY is 470 and screenBottom is (480 - 470)
      // / 2 = 5. On a 640-pixel-wide display the factor is 0.5, which halves every pixel measure.
      gameData.screenFactor = 320.0f / width;
      gameData.screenMaxX = 320.0f;
      gameData.screenMaxY = height * gameData.screenFactor;
      gameData.screenLeft = 0.0f;
      gameData.screenBottom = (480.0f - gameData.screenMaxY) / 2;
      // The orientation is computed from the screen fields just written, so it must come after
      // them.
      input.orientation = new OrientationChecker().getOrientation(gameData);

      // The MainView constructor pushes the size itself.
      if (mainView == null)
         mainView = new MainView();
      else
         mainView.updateDimensions();
   }

   public boolean touchEvent(MotionEvent event)
   {
      return input.touchEvent(event);
   }

   /**
    * The view fills frameSettings in its update, so gameData reads them after it.
    */
   public void update(float deltaTime)
   {
      // Queued input is handed over against the view before the view updates, so this frame's
      // update already sees it.
      input.processEvents(mainView);
      mainView.update(deltaTime);
      gameData.update(deltaTime);
   }

   public void render(GL10 gl)
   {
      mainView.render(gl);
      gameData.render(gl);
   }

   public boolean goBack()
   {
      return mainView != null && mainView.goBack();
   }

   public boolean getMenu()
   {
      return mainView != null && mainView.getMenu();
   }

   public void saveState()
   {
      gameData.saveState();
      if (mainView != null)
         mainView.saveState();
   }

   public void pause()
   {
      gameData.pause();
   }

   public void resume()
   {
      gameData.resume();
   }

   public MainView getMainView()
   {
      return mainView;
   }

   public void returnFromBackground()
   {
      if (mainView != null)
         mainView.returnFromBackground();
   }
}
