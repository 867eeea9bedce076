/*
 * Java side of a native engine from the ndksetup library. The constructor feeds it, in order, the
 * product flags, the files path, the screen bounds, the sprite-sheet XML, two sprite lookups and
 * the game font, then runs the first load and view setup. Each update steps the engine, then reads
 * its frame options. Option slot 16 asks for the outline font and the store, which load once. Each
 * render loads the theme textures on the first frame, passes the current texture names, and draws.
 * Touches, accelerometer vectors, back presses and saves are passed straight through to native
 * calls.
 */
package com.calreza.Happy.Burger.android;

import android.view.MotionEvent;

import com.calreza.Happy.Burger.android.free.R;

import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;

public class MainView implements IView
{
   private native void setFilePath(String path);
   private native void basicLoadData();
   private native void buildSpriteLookup(int num);
   private native void addSpritesXML(String xml);
   private native void makeGameFont(float[] fontconfig);
   private native void bitmapFontFromString(String xml, int num);
   private native void firstLoad();
   private native void resetTheme();
   private native void getFrameOptions(int[] options);
   private native void frameUpdate(float dt);
   private native void frameRender();
   private native void setViewSize(float width,float height,float screenFactor, float screenLeft, float screenBottom);
   private native void setTextures(int mainTextureName, int secondTextureName, float scale, int bgTexture, int bgTexture2);
   private native void storeTextureAvailable();
   private native void storeViewAvailable();
   private native void touchedAt(float x, float y);
   private native void touchEndedAt(float x, float y);
   private native void touchMovedTo(float x, float y);
   private native void touchAborted(float x, float y);
   private native void accelerometer(float x, float y, float z);
   private native void nativeUpdateProduct(boolean productsPurchased, boolean amazon, boolean tablet, boolean h,
		   boolean b, boolean c, boolean d, int i, int earnedCoins);
   public native void startIAPProcess(int purchasable);
   public native void endIAPProcess(int purchasable);
   private native boolean needStoreTexture();
   private native boolean backPressed();
   private native void setupView();
   private native void saveData();
   private native void configureInstance();
    private native void enableSharing(); 
    private native void nativeReturnFromBackground();
    public native int getThemeColor();

    public native int getTheme();
    public native void refreshTilt();
    public native void setIAPPriceString(int loc, String price);
	 /**
	  * Set once the outline font has been loaded. render also checks it before passing the store
	  * texture.
	  */
	 private boolean storeLoaded = false;
	 private boolean themeLoaded = false;
	 
	static {
		// Loaded during class initialization, so the library is present before any native method
		// can be called.
		System.loadLibrary("ndksetup"); 
	}
	    public MainView()
	    {    	
	    	// Product flags reach the engine before anything is loaded: noAds true and ad-removal
	    	// purchase false.
	    	updateProduct(true, false, false);
	    	// The engine is given the app's private files directory.
	    	setFilePath(ViewManager.getInstance().gameData.context.getFilesDir().getAbsolutePath());
	    	basicLoadData();
	    	configureInstance();
	        updateDimensions();
            try (InputStream in_s = ViewManager.getInstance().gameData.context.getResources().openRawResource(R.raw.main_texture2x)) {
                byte[] b = new byte[in_s.available()];
                // The whole resource is read into a buffer sized by available(), and new String
                // uses the platform default charset.
                in_s.read(b);
                addSpritesXML(new String(b));
     	    }
     	    catch(Exception e) {
     	    	e.printStackTrace();
     	    }    
     	    buildSpriteLookup(0);
     	    buildSpriteLookup(1);
         	try (InputStream in_s = ViewManager.getInstance().gameData.context.getResources().openRawResource(R.raw.gamefont))
     	    {

              byte[] b = new byte[in_s.available()];
              in_s.read(b);
              // The game font goes into font slot 0. update later puts the outline font into slot
              // 1.
              bitmapFontFromString(new String(b), 0);

        	} catch (Exception e) {
        	    e.printStackTrace();
        	}

            // The font config from gameData is applied after the font text has been parsed.
            makeGameFont(ViewManager.getInstance().gameData.gameFontConfig);
	        firstLoad();
	        setupView();

	         }

	    public void resetView() {
	    }

	    public void update(float deltaTime) {
	        frameUpdate(deltaTime);
	        
        	// The settings array is reset, then filled by the engine, each frame before slot 16 is
        	// checked.
        	ViewManager.getInstance().gameData.initFrameSettings();
        	getFrameOptions(ViewManager.getInstance().gameData.frameSettings); 
            
        	// A value of 2 or 22 loads the outline font the first time. 22 then signals that the
        	// store texture is available, and 2 that the store view is.
        	if((ViewManager.getInstance().gameData.frameSettings[16] == 2)||(ViewManager.getInstance().gameData.frameSettings[16] == 22))                   
        	{
        		if(!storeLoaded)
        		{
            		try (InputStream in_s = ViewManager.getInstance().gameData.context.getResources().openRawResource(R.raw.outlinefont))
        	    	{

                     byte[] b = new byte[in_s.available()];
                     in_s.read(b);
                     bitmapFontFromString(new String(b), 1);

               	} catch (Exception e) {
               	    e.printStackTrace();
               	}
                storeLoaded = true;
        		} 
        		
        		if(ViewManager.getInstance().gameData.frameSettings[16] == 22)
        		{
        			storeTextureAvailable();
        		} else {
            			storeViewAvailable();
        		}
        			
        		ViewManager.getInstance().gameData.frameSettings[16] = 0; //Reset so we don't keep reloading				
        	}	        
	    }

	    public void render(GL10 gl) {
        	// -1 is passed as the second texture whenever the store is not loaded or gameData has
        	// no store texture.
        	int textureName = -1;
        	if(storeLoaded && (ViewManager.getInstance().gameData.storeTexture != null))
        		textureName = ViewManager.getInstance().gameData.storeTexture.name;
        	// Theme textures need the GL object, so they are loaded on the first render rather
        	// than in the constructor. resetTheme follows once they exist.
        	if(!themeLoaded)
        	{
        		int theme = 0;
        		int subTheme =  0;
                ViewManager.getInstance().gameData.loadThemeTextures(gl, theme, subTheme, false);
                resetTheme();
        		themeLoaded = true;
        	}	        
           // Texture names are pushed every frame, just before the native render.
           setTextures(ViewManager.getInstance().gameData.mainTexture.name, textureName, ViewManager.getInstance().gameData.mainTexture.textureMatrixScale,
        		   ViewManager.getInstance().gameData.backgroundTileTextureName(),ViewManager.getInstance().gameData.backgroundExtraTextureName()); 
        	frameRender();	        	        	
	    }

	    public void updateDimensions() {
	    	setViewSize(ViewManager.getInstance().gameData.screenMaxX,ViewManager.getInstance().gameData.screenMaxY,ViewManager.getInstance().gameData.screenFactor, 
	    			ViewManager.getInstance().gameData.screenLeft,ViewManager.getInstance().gameData.screenBottom);
	    }

	    public void shake() {

	    }
	    
	    public boolean goBack() {
	        // HappyBurger treats a false result as nothing left to go back from and offers to
	        // exit.
	        return backPressed();
	    }
	    
	   public boolean getMenu() {
		    return false;
		}
	   
	   public void returnFromBackground() {
		   nativeReturnFromBackground();
	   }
	   
	   public void updateProduct(boolean noAds, boolean canPurchaseAdRemoval, boolean h) {
		   // Only the first two flags are forwarded. The other native flags are fixed at false and
		   // 0, and the coin count comes from gameData.
		   nativeUpdateProduct(noAds, canPurchaseAdRemoval, false,
				   false, false, false, false,
				   0, ViewManager.getInstance().gameData.earnedCoins);
	   }
	   
	   public void noLongerActive() {
	   
	   }
	      
	   public boolean touchEvent(CachedTouchEvent touchEvent)
	   {
	       // Passes the cached action and its game-space location to the matching native touch
	       // call. It always reports the event as consumed.
	       switch (touchEvent.getAction())
	       {
	         case MotionEvent.ACTION_CANCEL:
	            touchAborted(touchEvent.location.x, touchEvent.location.y);
	            break;
	         case MotionEvent.ACTION_DOWN:
	            touchedAt(touchEvent.location.x, touchEvent.location.y);
	            break;
	         case MotionEvent.ACTION_UP:
	            touchEndedAt(touchEvent.location.x, touchEvent.location.y);
	            break;
	         case MotionEvent.ACTION_MOVE:
	            touchMovedTo(touchEvent.location.x, touchEvent.location.y);
	            break;
	         default:
	            break;       
	       }       
	       
	       return true;
	   }
	   
	   public void accelerometer(Vec3 acceleration) {
		   accelerometer(acceleration.x, acceleration.y, acceleration.z);
	   }

	   public void saveState() {
		   saveData();
	   }
	   
}
