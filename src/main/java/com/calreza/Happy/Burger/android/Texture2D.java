/*
 * Decodes one image resource and uploads it as a GL texture with linear filtering. It keeps the
 * generated texture name, which drawing code uses and unload deletes. It also stores a
 * pixel-to-texture-coordinate factor taken from the bitmap width alone, so both axes get the same
 * factor. The GL context passed in must be current, because every call here acts on it.
 */
package com.calreza.Happy.Burger.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import javax.microedition.khronos.opengles.GL10;

/**
 * A drawable uploaded as one GL texture; name is its GL texture name.
 */
public class Texture2D
{
   public int name;
   /** Multiplies pixel coordinates along the texture into GL's 0..1 texture coordinates. */
   public float textureMatrixScale;

   /**
    * The drawable is decoded unscaled, at its pixel size. Every caller passes false for both
    * flags, and neither changes anything here.
    */
   public Texture2D(int resourceId, GL10 gl, Context context, boolean flag1, boolean flag2)
   {
      BitmapFactory.Options options = new BitmapFactory.Options();
      // If this were left on, Android would scale the bitmap to the screen density, and the width
      // used for textureMatrixScale would no longer be the resource's own pixel width.
      options.inScaled = false;
      Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId, options);

      int[] names = new int[1];
      gl.glGenTextures(1, names, 0);
      name = names[0];
      // Binding comes first so that the two filter parameters and the upload below apply to the
      // new name and not to whatever texture was bound before.
      gl.glBindTexture(GL10.GL_TEXTURE_2D, name);
      gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
      gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
      GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);

      // A 32-pixel-wide image gives 1 / 32 = 0.03125.
      textureMatrixScale = 1.0f / bitmap.getWidth();
      // The pixels already live in GL after texImage2D, so the Java copy is freed; its width must
      // be read before this line.
      bitmap.recycle();
   }

   public void unload(GL10 gl)
   {
      gl.glDeleteTextures(1, new int[] { name }, 0);
   }
}
