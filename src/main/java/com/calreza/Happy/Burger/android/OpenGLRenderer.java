/*
 * Renderer for the game surface. Its constructor creates the shared GameShared and inits the
 * ViewManager. When the surface is created it sets blended 2D texture state and loads textures.
 * When the size changes it maps an orthographic projection onto the game's screen bounds. Each
 * frame waits until at least 17 ms have passed since the last one, caps the step at 50 ms, updates
 * with the step in seconds, clears and renders.
 */
package com.calreza.Happy.Burger.android;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class OpenGLRenderer implements GLSurfaceView.Renderer
{
   ViewManager controller = null;
      
   /**
    * Static, so frame timing carries over if a new renderer is created.
    */
   static long m_gameTimer = 0;
   static int m_timerLoopMS = 17;
   
   public OpenGLRenderer(Context context)
   {
      controller = ViewManager.getInstance();
      controller.gameData = new GameShared(context);
      controller.init();  
   }
   
   public void onDrawFrame(GL10 gl)
   {
      long currentTime = SystemClock.uptimeMillis();
      
      if(m_gameTimer==0)
      {
         // On the first frame the last tick is placed one full loop earlier, so the first step is
         // 17 ms.
         m_gameTimer = currentTime - m_timerLoopMS;
      }

      // Sleeps in 1 ms steps. For example, with the last tick at 1000 and now at 1010, it waits
      // until 1017.
      while(m_gameTimer > currentTime - m_timerLoopMS)
      {
         SystemClock.sleep(1);
         currentTime = SystemClock.uptimeMillis();
      }
      
      
      long delta = currentTime - m_gameTimer;
      
      if(delta > 50)
      {
         // Caps the step after a stall. A 300 ms gap gives an update of 0.05 seconds.
         delta = 50;
         m_gameTimer = currentTime - delta;
      }

      delta = currentTime - m_gameTimer;
         
      // update calls should use time in seconds
      controller.update(delta * 0.001f);
      m_gameTimer = currentTime;  
      
      // clear screen
      gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
      
      controller.render(gl);
   }

   public void onSurfaceChanged(GL10 gl, int width, int height)
   {
       gl.glViewport(0, 0, width, height); 
       gl.glMatrixMode(GL10.GL_PROJECTION);     
       gl.glLoadIdentity();
       controller.updateDimensions(width,height);
       // glOrthof reads gameData's screen bounds, so it must follow updateDimensions.
       gl.glOrthof(controller.gameData.screenLeft, controller.gameData.screenLeft+controller.gameData.screenMaxX, controller.gameData.screenBottom, controller.gameData.screenBottom+controller.gameData.screenMaxY, -1, 1);
       gl.glMatrixMode(GL10.GL_MODELVIEW);
       gl.glLoadIdentity();
   }

   public void onSurfaceCreated(GL10 gl, EGLConfig config)
   {      
      gl.glClearColor(0.0f, 0.0f, 0.0f, 1);
      gl.glEnable(GL10.GL_TEXTURE_2D);
      gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
      gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
      gl.glEnable(GL10.GL_BLEND);
      // Source colour is added unscaled, which suits textures with premultiplied alpha.
      gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
      gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);

      controller.gameData.loadTextures(gl);
   }
}
