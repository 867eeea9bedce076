/*
 * Holds game-wide state shared between the game logic and Android: pooled sound effects, the music
 * player, textures, and settings saved in shared preferences. The constructor reads the saved
 * settings and loads sounds, and loadTextures runs once a GL context exists. initFrameSettings
 * copies state into frameSettings, and update then reads the game's requests back out of it each
 * frame. Those requests drive sound playback with pitch, volume changes, the keep-screen-on flag,
 * one-shot commands for the activity, and coin and counter bookkeeping.
 */
package com.calreza.Happy.Burger.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.calreza.Happy.Burger.android.free.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.microedition.khronos.opengles.GL10;

public class GameShared {
	
	public static final int FRAME_IDLE=0;
	public static final int FRAME_RECORD1=1;
	public static final int FRAME_COMMAND=2;
	public static final int FRAME_COMMANDDATA=3;
	public static final int FRAME_COMMANDDATA2=4;
	public static final int FRAME_COINBONUS=5;
	public static final int FRAME_EARNEDCOINS=6;
	public static final int FRAME_VOLUME=7;
	public static final int FRAME_MUSIC_VOLUME=8;
	public static final int FRAME_VIDEOSAVAILABLE=9;
	public static final int FRAME_DOUBLERTURNS=10;
	public static final int FRAME_CONTINUEEARNED=11;
	public static final int FRAME_THEME=12;
	public static final int FRAME_THEMECOLOR=13;
	public static final int FRAME_LOADTHEME=14;
	public static final int FRAME_SETTINGS=15;

	
	/**
	 * Codes read from frameSettings[FRAME_SETTINGS+1] by update, which handles each one once.
	 */
	private static final int COMMAND_NONE=0;
	private static final int COMMAND_MOREGAMES=1;
	private static final int COMMAND_TURDPOLISHED=3;
	private static final int COMMAND_ADCOLONY=6;
	private static final int COMMAND_FACEBOOK=8;
	private static final int COMMAND_CHARTBOOST=5;
	
	/**
	 * Frame mailbox of 29 ints: slots below SOUND_COUNT request sounds, slot 14 keeps the screen
	 * on, and FRAME_SETTINGS (15) to 28, the last index, carry record, command, coin, volume and
	 * counter values.
	 */
	public int[] frameSettings = new int[29];
	
	public Texture2D mainTexture = null;
	public Texture2D storeTexture = null;
	public Texture2D backgroundExtraTexture = null;
	public Texture2D backgroundTileTexture = null;

	public float screenFactor = 1.0f;
	public float screenMaxX = 320.0f;
	public float screenMaxY = 480.0f;
	public float screenLeft = 0.0f;
	public float screenBottom = 0.0f;
	SoundPool soundPool;
	public int[] soundRefs;
	/**
	 * Stream ID from the latest play of each sound; 0 means no stream is held, since
	 * SoundPool.play returns 0 on failure.
	 */
	public int[] stopRefs;
	double[] soundTimers;
	double[] minRepeatTimes;
	float volumeLevel;
	public int[] records;
	public Context context;
	boolean musicStarted;
	boolean musicLoaded;
	boolean musicShouldPlay;
	boolean soundLoaded;
	boolean scoreSoundStarted;
	boolean cantStartMusic;
    boolean isIdleTimerDisabled = false;
    public float [] gameFontConfig;

    int coinsToAdd = 0;
    
	MediaPlayer audioPlayer;

	
	int earnedCoins = 0;
    /**
     * Tuning value for the ad command in update; requests counts how many times that command has
     * arrived.
     */
    public int interstitial = 2;
    int requests=0;

	double timer;
    // Core
    public GL10 openGL;
    
    /**
     * Both start at -1 so the first loadThemeTextures call never matches them and always loads.
     */
    int loadedTheme = -1;
    int loadedThemeColor = -1;
	
	public GameShared(Context context){
		
		soundPool=new SoundPool(30, AudioManager.STREAM_MUSIC, 0);
		soundRefs=new int[SOUND_COUNT];
		stopRefs=new int[SOUND_COUNT];
		soundTimers=new double[SOUND_COUNT];
		minRepeatTimes=new double[SOUND_COUNT];
		volumeLevel=1.0f;
		records=new int[3];
		this.context=context;
		
		// Keys "0" to "5" must match saveState; each getter's second argument is the first-run
		// default.
		SharedPreferences sp = context.getSharedPreferences("com.calreza.Happy.Burger.settings", Context.MODE_PRIVATE);
		soundVolume = sp.getFloat(String.format("%d", 0), 0.8f);
		musicVolume = sp.getFloat(String.format("%d", 1), 0.5f);
		soundOn = sp.getBoolean(String.format("%d", 2), true);
		musicOn = sp.getBoolean(String.format("%d", 3), true);
		records[0] = sp.getInt(String.format("%d", 4), 0);
		earnedCoins = sp.getInt(String.format("%d", 5), 0);
		
		musicStarted=false;
		musicLoaded=false;
		musicShouldPlay=false;
		cantStartMusic=false;
		// Sounds load only when sound is on; setSoundOn loads them later if sound is switched on.
		if(soundOn){
			loadSounds(context);
		}
		for(int i=0;i<SOUND_COUNT; i++){
			soundTimers[i]=0;
			minRepeatTimes[i]=0;
		}
		// The coin sound replays at most once per 0.18 units of timer, however often it is
		// requested.
		minRepeatTimes[SOUND_COIN]=0.180f; //coinsound
		// Stays null if the asset can't be opened.
		gameFontConfig = loadFontConfig("gamefontconfig.txt");
	}

	
	/**
	 * Joins all lines with spaces, splits on single spaces and parses up to 72 floats, ignoring
	 * the rest. A token that fails to parse lands in the catch, which returns the values read so
	 * far with the remaining entries left at 0.
	 */
	private float[] loadFontConfig(String fileName) {
		
		float[] scoreData = null;

		try{			
			InputStreamReader iReader = new InputStreamReader(context.getAssets().open(fileName));			    
			StringBuffer fileData = new StringBuffer();
			BufferedReader reader = new BufferedReader(iReader);
			String stringIn = reader.readLine();
            while (stringIn != null) {
            	fileData.append(stringIn + " ");
                stringIn = reader.readLine();                    
            }
            String fileContents = fileData.toString();
			reader.close();
            iReader.close();
            
            TextUtils.StringSplitter splitter = new TextUtils.SimpleStringSplitter(' ');
            splitter.setString(fileContents);
            int dataPointer = 0;
            scoreData = new float[72];
            for(String datum : splitter){
            	if(dataPointer < 72){
            		scoreData[dataPointer] = Float.parseFloat(datum);
            		dataPointer++;
            	}
            }
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return scoreData;
	}
    /**
     * Out-of-range values are ignored, so the volume stays within 0 to 1.
     */
    void setSoundVolume(float vol){
    	if (vol<=1 && vol>=0){
    	soundVolume=vol;
    	}
    }
    /**
     * Music is paused when the volume drops to 0 and restarted when it rises from 0; musicVolume
     * is set before startMusic so the new level is already in place.
     */
    void setMusicVolume(float vol){
    	if(vol==0 && musicVolume!=0){
    		stopMusic();
    	}
    	else if(vol>0 && musicVolume==0){
    		musicVolume=vol;
    		startMusic();
    	}
    	musicVolume=vol;

    	if(musicLoaded){
    	audioPlayer.setVolume(musicVolume, musicVolume);
    	}	
    }
       
    boolean musicOn=true;
    boolean musicOn(){
    	return musicOn;
    }
    boolean soundOn=true;
    boolean soundOn(){
    	return soundOn;
    }
    void setSoundOn(boolean val){
    	// Sounds are loaded lazily the first time sound is switched on, if the constructor skipped
    	// them.
    	if(val && !soundOn){
    		if(!soundLoaded){
    			loadSounds(context);
    		}
    	}
    	soundOn=val;
    }
    /**
     * musicShouldPlay is set even when music is off, so a later setMusicOn(true) starts playback.
     */
    void startMusic(){
    	if(musicOn()){
    		if(!musicLoaded){
    			loadMusic();
    		}
    		if(audioPlayer!=null){
    			audioPlayer.start();
    			musicStarted=true;
    		}	
    	}
    	musicShouldPlay=true;
    }

    void stopMusic(){
    	if(musicStarted && musicOn()){
    		audioPlayer.pause();
    		musicStarted=false;
    	}
    	musicShouldPlay=false;
    }
    void setMusicOn(boolean val){
    	// stopMusic clears musicShouldPlay, so its value is saved and restored; without that,
    	// switching music back on would not resume it. When switching off, startMusic below only
    	// marks musicShouldPlay.
    	if(musicOn()!=val){
    		if(musicOn && !val){
    			if(musicLoaded){
    				boolean rememberShouldPlay=musicShouldPlay;
    				stopMusic();
    				musicShouldPlay=rememberShouldPlay;
    			}
    		}
    		musicOn=val;
    		if(musicShouldPlay){
    			startMusic();
    		}
    	}

    }
    static public final int SOUND_BASIC=0;
    static public final int SOUND_SQUEAK1=1;
    static public final int SOUND_SQUEAK2=2;
    static public final int SOUND_CHEER=3;
    static public final int SOUND_SHINY=4;
    static public final int SOUND_BACK1=5;
    static public final int SOUND_BACK2=6;
    static public final int SOUND_BACK3=7;
    static public final int SOUND_UP1=8;
    static public final int SOUND_UP2=9;
    static public final int SOUND_UP3=10;
    static public final int SOUND_COIN=11;
    static public final int SOUND_BONUSCOIN=12;
    static public final int SOUND_FLAP=13;

    static public final int SOUND_COUNT = 14;
    
    /**
     * Stops and releases any existing player and clears the loaded and started flags, leaving
     * audioPlayer null.
     */
    void loadMusic(){
    	if(audioPlayer!=null){
    		
    		audioPlayer.stop();
    		audioPlayer.release();
    		audioPlayer=null;
    		musicLoaded=false;
    		musicStarted=false;
    	}
    	
    }
    private void loadSounds(Context context) {
       
			try {
				// Load sound files.
		    	AssetFileDescriptor afd = context.getAssets().openFd("audio/basicmatch.ogg");
		    	// Each descriptor is closed once SoundPool.load has received it; an IOException on
		    	// any file skips the remaining files and leaves soundLoaded false.
		    	soundRefs[SOUND_BASIC] = soundPool.load(afd, 1);
		    	afd.close();
		    	afd = context.getAssets().openFd("audio/squeak1.ogg");
		    	soundRefs[SOUND_SQUEAK1] = soundPool.load(afd, 1);
		    	afd.close();
		    	afd = context.getAssets().openFd("audio/squeak3.ogg");
		    	soundRefs[SOUND_SQUEAK2] = soundPool.load(afd, 1);
		    	afd.close();
		    	afd = context.getAssets().openFd("audio/cheer.ogg");
		    	soundRefs[SOUND_CHEER] = soundPool.load(afd, 1);
		    	afd.close();
		    	afd = context.getAssets().openFd("audio/shiny.ogg");
		    	soundRefs[SOUND_SHINY] = soundPool.load(afd, 1);
		    	afd.close();
		    	afd = context.getAssets().openFd("audio/back1.ogg");
		    	soundRefs[SOUND_BACK1] = soundPool.load(afd, 1);
		    	afd.close();
		    	afd = context.getAssets().openFd("audio/back2.ogg");
		    	soundRefs[SOUND_BACK2] = soundPool.load(afd, 1);
		    	afd.close();
		    	afd = context.getAssets().openFd("audio/back3.ogg");
		    	soundRefs[SOUND_BACK3] = soundPool.load(afd, 1);
		    	afd.close();
		    	afd = context.getAssets().openFd("audio/up1.ogg");
		    	soundRefs[SOUND_UP1] = soundPool.load(afd, 1);
		    	afd.close();
		    	afd = context.getAssets().openFd("audio/up2.ogg");
		    	soundRefs[SOUND_UP2] = soundPool.load(afd, 1);
		    	afd.close();
		    	afd = context.getAssets().openFd("audio/up3.ogg");
		    	soundRefs[SOUND_UP3] = soundPool.load(afd, 1);
		    	afd.close();
		    	afd = context.getAssets().openFd("audio/coin.ogg");
		    	soundRefs[SOUND_COIN] = soundPool.load(afd, 1);
		    	afd.close();
		    	afd = context.getAssets().openFd("audio/bonuscoin.ogg");
		    	soundRefs[SOUND_BONUSCOIN] = soundPool.load(afd, 1);
		    	afd.close();
		    	afd = context.getAssets().openFd("audio/flap.ogg");
		    	soundRefs[SOUND_FLAP] = soundPool.load(afd, 1);
		    	afd.close();
		    	soundLoaded=true;
			} catch (IOException e) {
				e.printStackTrace();
			}
    }
    /**
     * Window flags are changed on the UI thread, and context must be an Activity.
     * isIdleTimerDisabled updates at once, before the posted change runs.
     */
    public void idleTimerDisabled(boolean val){
    	if(val){
    		((Activity)context).runOnUiThread(new Runnable() { 
    		    public void run() { 
    		    	 ((Activity)context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    		    	 Log.d("DT", "IdleTimerOff");
   		    } 
    		});
    	}
    	else {
    		((Activity)context).runOnUiThread(new Runnable() { 
    		    public void run() { 
    		    	((Activity)context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    		    	Log.d("DT", "IdleTimerOn");
   		    } 
    		});
    	}    	    	
    	isIdleTimerDisabled = val;
    }
    
    public void saveState(){
    	SharedPreferences sp = context.getSharedPreferences("com.calreza.Happy.Burger.settings", Context.MODE_PRIVATE);
		SharedPreferences.Editor mPrefsEditor = sp.edit();
		mPrefsEditor.putFloat(String.format("%d", 0), soundVolume);
		mPrefsEditor.putFloat(String.format("%d", 1), musicVolume);
		mPrefsEditor.putBoolean(String.format("%d", 2),soundOn);
		mPrefsEditor.putBoolean(String.format("%d", 3),musicOn);
		mPrefsEditor.putInt(	String.format("%d", 4),records[0]);
		mPrefsEditor.putInt(	String.format("%d", 5),earnedCoins);
		mPrefsEditor.commit();
    }
    public void pause(){
    	if (audioPlayer!=null){
    		audioPlayer.pause();
    	}
    }
    public void resume(){
    	if (audioPlayer!=null){
        	audioPlayer.start();
    	}
        
    }

    
    /**
     * A nonzero stopRefs entry means a stream is already held, so the call returns without
     * starting a second loop; a loop count of -1 repeats until stopSound.
     */
    public void loopSound(int sound){
    	if(stopRefs[sound]!=0){
    		return;
    	}
    	try{
    		if(soundOn()){
    			stopRefs[sound] = soundPool.play(soundRefs[sound], soundVolume, soundVolume, 1, -1, 1.0f);
    		}
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    }
    public void stopSound(int sound){
    	if(stopRefs[sound]==0){
    		return;
    	}
    	try{
    		soundPool.stop(stopRefs[sound]);
    		stopRefs[sound]=0;
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    }
    /**
     * Skips the play when less than minRepeatTimes[sound] has passed on timer; e.g. a coin play at
     * timer 1.0 blocks coin plays until 1.18.
     */
    public void playSound(int sound, float pitch){
    	if(soundOn() && timer-soundTimers[sound]>=minRepeatTimes[sound]){
    		stopRefs[sound]=soundPool.play(soundRefs[sound], soundVolume, soundVolume, 1, 0, pitch);
    		soundTimers[sound]=timer;
    	}
    }
    public void playSound(int sound){
    	if(soundOn() && timer-soundTimers[sound]>=minRepeatTimes[sound]){
    		stopRefs[sound]=soundPool.play(soundRefs[sound], soundVolume, soundVolume, 1, 0, 1.0f);
    		soundTimers[sound]=timer;
    	}
    }
    
    public int backgroundExtraTextureName(){
    	return backgroundExtraTexture!=null ? backgroundExtraTexture.name : -1;
    }
    public int backgroundTileTextureName(){
    	return backgroundTileTexture!=null ? backgroundTileTexture.name : -1;
    }

    public void render(GL10 gl){	
	
    }
    float soundVolume = .8f;
    float musicVolume = .5f;
    public void loadTextures(GL10 gl)
    {
    	Texture2D newMainTexture = null;
    	
    	openGL = gl;
    	
		Display display =((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();  
		int width = display.getWidth();
		
		// Uses the 2x main texture when the display is wider than 320 pixels, and the small one
		// otherwise.
		if (width > 320){
			newMainTexture = new Texture2D(R.drawable.main_texture2x, gl, context, false, false);
		}else{
			newMainTexture = new Texture2D(R.drawable.main_texture2x_small, gl, context, false, false);
		}
    	// Theme 0, colour 0 is loaded with reload set, so an existing tile texture object receives
    	// the new GL name.
    	if(ViewManager.getInstance().getMainView() != null){
    		int theme = 0;
    		int themeColor = 0;
    		
    		loadThemeTextures(gl, theme, themeColor, true);
    	}
    	
    	boolean wasLoaded = false;
		// On a reload the existing object takes the new GL name and the temporary one gives it up
		// (-1), so references held elsewhere stay valid.
		if (mainTexture != null){
			mainTexture.name = newMainTexture.name;
			newMainTexture.name = -1;
			wasLoaded = true;
		}else{
			mainTexture = newMainTexture;
		}
		storeTexture = null;
		if (wasLoaded)
			ViewManager.getInstance().returnFromBackground();
	}

    /**
     * Runs only when theme or colour differs from the last load, or when reload is set, and then
     * returns true even if no texture matched; only theme 0 with colour 0 has one.
     */
    public boolean loadThemeTextures(GL10 gl, int theme, int themeColor, boolean reload){
    	
    	boolean changed = false;
    	if ((theme != loadedTheme) || (themeColor != loadedThemeColor) || reload){
	    	Texture2D newBackgroundTexture = null;
	    	boolean hasExtra = false;
	    	Texture2D newBackgroundExtraTexture = null;

			switch (theme)
			{
				case (0):
				{
					switch (themeColor)
					{
						case(0):
							newBackgroundTexture = new Texture2D(R.drawable.tile_0_0, gl, context, false, false);
							
							break;
						default:
							break;
					}
					break;
				}
				default:
					break;
			}
			
			
	    	if (newBackgroundTexture != null){
	    		if (backgroundTileTexture != null){
	    			// On reload the old object keeps its identity and takes the new name;
	    			// otherwise the old texture is unloaded from GL before it is replaced.
	    			if (reload){
	    				backgroundTileTexture.name = newBackgroundTexture.name;
	    				newBackgroundTexture.name = -1;
	    			}else{
	    				backgroundTileTexture.unload(gl);
	    				backgroundTileTexture = newBackgroundTexture;
	    			}
	    		}else{
	    			backgroundTileTexture = newBackgroundTexture;
	    		}
	    	}

	    	
	    	if (hasExtra){
	            if (backgroundExtraTexture != null){
	            	if (reload){
		    			backgroundExtraTexture.name = newBackgroundExtraTexture.name;
		    			newBackgroundExtraTexture.name =-1;           		
	            	}else{
	            		backgroundExtraTexture.unload(gl);
	            		backgroundExtraTexture = newBackgroundExtraTexture;
	            	}
	            }else{
	            	backgroundExtraTexture = newBackgroundExtraTexture;
	            }
	    	}
	    	loadedTheme = theme;
	    	loadedThemeColor = themeColor;
	    	changed = true;
    	}
    	return changed;
    }
    /**
     * Must run before update, which reads the volume slots as thousandths and would otherwise see
     * 0 and mute both volumes; e.g. soundVolume 0.8 is stored as 800.
     */
    public void initFrameSettings() {
    	frameSettings[FRAME_SETTINGS] = records[0];
    	frameSettings[FRAME_SETTINGS+1] = 0;
    	
    	frameSettings[FRAME_SETTINGS+4] = coinsToAdd;
    	frameSettings[FRAME_SETTINGS+5] = earnedCoins;

    	frameSettings[FRAME_SETTINGS+6] = (int) (soundVolume*1000);
    	frameSettings[FRAME_SETTINGS+7] = (int) (musicVolume*1000);
    	
    	frameSettings[FRAME_SETTINGS+9] = doublerTurns;	//turns left
    	frameSettings[FRAME_SETTINGS+8] = videosAvailable;
    	frameSettings[FRAME_SETTINGS+10] = continueEarned;	    	
    	frameSettings[FRAME_SETTINGS+11] = loadedTheme;
    	frameSettings[FRAME_SETTINGS+12] = loadedThemeColor;
    	frameSettings[FRAME_SETTINGS+13] = 0;
	}
    public int doublerTurns = 0;
    public int videosAvailable = 0;
    public int continueEarned = 0;
	
	/**
	 * Advances timer by the given amount, then applies the frame's requests in order: volumes,
	 * sounds, screen flag, record, one command, then counters.
	 */
	public void update(float update){
		
		timer+=update;
		
		// do volume stuff
		if(soundVolume!=0.001f*frameSettings[FRAME_SETTINGS+6]){
			setSoundVolume(0.001f*frameSettings[FRAME_SETTINGS+6]);
		}
		if(musicVolume!=0.001f*frameSettings[FRAME_SETTINGS+7]){
			setMusicVolume(0.001f*frameSettings[FRAME_SETTINGS+7]);
		}
		
		for(int i=0;i<SOUND_COUNT;i++){
			// A slot value of 1 plays at normal pitch; values 2 to 12 map to 0.9 + 0.05*(value-2),
			// so 2 gives 0.9, 6 gives 1.1 and 12 gives 1.4; values above 12 stay at 1.4.
			if(frameSettings[i]!=0){
				float pfactor=0.9f;
				if(frameSettings[i]>1){
					if(frameSettings[i]>12){
						pfactor=1.4f;
					}
					else{
						pfactor+=0.05f*(frameSettings[i]-2);
					}
					playSound(i,pfactor);
				}
				//added pitch per level.
				else{					
					playSound(i);
				}
			}
		}

		// The setter runs only on a change, so the UI thread gets one post per switch rather than
		// one per frame.
		boolean wantsToDisableIdleTimer = frameSettings[14] != 0;
		if (wantsToDisableIdleTimer != isIdleTimerDisabled)idleTimerDisabled(wantsToDisableIdleTimer);
		
		
		records[0]=frameSettings[FRAME_SETTINGS];
		int command = frameSettings[FRAME_SETTINGS+1];
		
		if (command != COMMAND_NONE){
			switch (command)
			{
				case (COMMAND_MOREGAMES):{
					// Opens a store search through ACTION_VIEW only when the activity's check
					// returns false; context must be a HappyBurger for these casts.
					if (!((HappyBurger)context).useChartboostMoreApps()){
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse("http://market.android.com/search?q=pub:Example+Studio"));
						context.startActivity(intent);
					}
					break;
				}
				case (COMMAND_CHARTBOOST):{
					
					// With interstitial 2 the first call never requests an ad, because requests
					// must be at least 1. Later calls request with probability 1/2, and every call
					// does once requests exceeds 3; requests counts every call either way.
					if ((Math.random()<1f/interstitial || requests>interstitial+1) && ((interstitial==2 && requests>=1) || requests >= 3)){
						requests++;
						((HappyBurger)context).requestAd();
					}
					else{
						requests++;
					}
					break;
				}
				// Passes the command data slot FRAME_SETTINGS+2 on to the activity.
				case (COMMAND_TURDPOLISHED):{
					
					//turd polished
					((HappyBurger)context).turdPolished(frameSettings[FRAME_SETTINGS+2]);
					break;
				}
				// Command data 1, 0 and 2 select three different video calls on the activity;
				// other values do nothing.
				case (COMMAND_ADCOLONY):
				{
					//ad colony video
					if(frameSettings[FRAME_SETTINGS+2] == 1){
						((HappyBurger)context).adColonyDoublerVideo();
					}
					else if(frameSettings[FRAME_SETTINGS+2] == 0){
						((HappyBurger)context).adColonyVideo();
					}
					else if(frameSettings[FRAME_SETTINGS+2] == 2){
						((HappyBurger)context).continueVideo();
					}
					break;
				}
				case (COMMAND_FACEBOOK):
				{
					//goto facebookPage
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("http://m.facebook.com/examplestudio?v=feed"));
					context.startActivity(intent);
					break;
				}
				default:
					break;
					
			}
	
			// Clearing the slot makes each command run once, even if update runs again before the
			// game writes a new one.
			frameSettings[FRAME_SETTINGS+1] = 0;
		}
		
		// Amounts in FRAME_SETTINGS+4 and +9 are subtracted; continueEarned drops only by a
		// positive amount, while earnedCoins takes the game's total outright.
		coinsToAdd -= frameSettings[FRAME_SETTINGS+4];
		doublerTurns -= frameSettings[FRAME_SETTINGS+9];
		if (frameSettings[FRAME_SETTINGS+10] > 0){
			continueEarned -= frameSettings[FRAME_SETTINGS+10];
		}
		earnedCoins = frameSettings[FRAME_SETTINGS+5];
		
	}
}
