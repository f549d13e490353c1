/*
 * Animates a live wallpaper by drawing numbered JPEG frames from the assets, each scaled to the
 * canvas, with a delay taken from shared preferences. When sound is enabled, it also plays a raw
 * clip while the user drags across the wallpaper. The service holds the shared state: frame
 * counter, delay, sound flag, media player and one handler, and every engine it creates reads and
 * writes these fields. Visibility drives the loop: becoming visible draws a frame, each frame
 * reposts itself while visible, and hiding removes the pending post.
 */
package com.tellavik.stormwaves;

import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.io.InputStream;

public class StormWaveLiveWallpaperService extends WallpaperService implements SharedPreferences.OnSharedPreferenceChangeListener {
	
	public MediaPlayer mediaPlayer=null;
    public boolean sound=false;
    /**
     * Frame delay derived as 100 minus the stored "speed"; for example, a stored 70 gives 30 ms.
     */
    public int speed=60;
    /**
     * Number of the next frame file; because it lives on the service, every engine advances the
     * same counter.
     */
    public int icount=1;
    
	  /**
	   * Created in the service constructor, so it posts to the looper of the thread that builds
	   * the service.
	   */
	  private Handler handler = null;
	  
	  
	  @Override
	  public WallpaperService.Engine onCreateEngine() {
	    return new StormWaveLiveWallpaperEngine();
	  }
	  
	  
	  public class StormWaveLiveWallpaperEngine extends Engine  implements SharedPreferences.OnSharedPreferenceChangeListener 
	  {

		private boolean visible = false;
		
		
	    private final Runnable frameRunnable = new Runnable() 
	    {
	        @Override
	        public void run() {
	          drawFrame();
	        }
	      };

	      public StormWaveLiveWallpaperEngine() 
	      {
	    	    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(StormWaveLiveWallpaperService.this);
	    	    sound = prefs.getBoolean("sound", false);
	       	    speed = 100 - prefs.getInt("speed", 50);
	       	    
	    		prefs.registerOnSharedPreferenceChangeListener(this);
	    		// Applies the stored values at once; the listener reads both keys whatever key it
	    		// is given. With "speed" unset this yields 100 - 60 = 40 ms, replacing the 50 ms
	    		// read above.
	    		onSharedPreferenceChanged(prefs, null);
	    	    setTouchEventsEnabled(true);
	    	    
	  	  }
	      
	      
	      private void drawFrame()
	      {
	    	  
	          SurfaceHolder holder = getSurfaceHolder();
	          Canvas canvas= null;
	          Bitmap bitmap=null;
	          AssetManager assetManager;
	          
	          
	        try 
	        {
				// Returns null when the surface is not ready; then nothing is drawn, but the
				// repost below still happens.
				canvas = holder.lockCanvas();
				if (canvas != null)
				{
					int width=canvas.getWidth();
					int height=canvas.getHeight();
					assetManager=getBaseContext().getAssets();
				
					// The name is built before the increment, so at 42 it loads 42.jpg and then
					// resets the counter to 1.
					String imageName=Integer.toString(icount)+".jpg";
				
					// cycle through the frames 1.jpg .. 42.jpg
					if(icount<42)
							icount=icount+1;
					else
							icount=1;
				
				
					try
					{
					    // Each draw reopens and decodes the full asset again; no decoded frame is
					    // kept between draws.
					    InputStream ims = assetManager.open(imageName,AssetManager.ACCESS_BUFFER);
					    bitmap = BitmapFactory.decodeStream(ims);
					    ims.close();
					} 
					catch(IOException ex) {}
					// Stretches the frame to exactly the canvas size, so its aspect ratio is not
					// kept.
					bitmap=Bitmap.createScaledBitmap(bitmap, width, height, true);
				
				
					Paint paint = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
					canvas.drawBitmap(bitmap, 0, 0, paint);
				}
	        } 
	        finally 
	        {
	              if (canvas != null) {
	                  holder.unlockCanvasAndPost(canvas);
	              }
	        }
	       // Clearing first keeps at most one frame pending, even when drawFrame is called
	       // directly while a post is queued.
	       handler.removeCallbacks(frameRunnable);
	       if (visible) {
	          // speed holds the frame delay in milliseconds
	          handler.postDelayed(frameRunnable, speed);
	       }
	      }
	      @Override
	      public void onDestroy() 
	      {
	        super.onDestroy();
	        // Stops the loop so no frame runs after the engine is gone, then frees the shared
	        // player.
	        handler.removeCallbacks(frameRunnable); 
	        if(mediaPlayer!=null) {
	        mediaPlayer.release();
	        mediaPlayer=null;
	        }
	      }

	      @Override
	      public void onSurfaceCreated(SurfaceHolder holder) 
	      {
	        super.onSurfaceCreated(holder);
	      }

	      @Override
	      public void onCreate(SurfaceHolder surfaceHolder) 
	      {
	        super.onCreate(surfaceHolder);
	      }

	      @Override
	      public void onVisibilityChanged(boolean visible) 
	      {
	        super.onVisibilityChanged(visible);
	        // Stored before drawing, because drawFrame only reposts while this flag is true.
	        this.visible = visible;
	        if (visible) {
	          drawFrame();
	        } else {
	          handler.removeCallbacks(frameRunnable);
	        }
	      }

	      @Override
	      public void onTouchEvent(MotionEvent event)
	      {
	        super.onTouchEvent(event);
	        // Only drag movement plays sound; a plain tap does nothing.
	        if (event.getAction() == MotionEvent.ACTION_DOWN) {
	        	}
	        else
	            if (event.getAction() == MotionEvent.ACTION_MOVE) 
		        {
	               if (sound && visible) 
	        	   {
	        	   // The player is created on the first drag and then reused; the isPlaying check
	        	   // keeps a running clip from restarting.
	        	   if (mediaPlayer == null)
	        	   {
	        		 mediaPlayer = MediaPlayer.create(StormWaveLiveWallpaperService.this, R.raw.wave1);
	        	     }
	        	       try{
	        		 if(!mediaPlayer.isPlaying())
	        		    mediaPlayer.start();
	        	      }
	        		    catch(Exception e) {
	        		        
	        		  }
	        	     } 
	            }
	      }
	      
	    
	    	/**
	    	 * Reads the same values as the listener below; an unset "speed" gives 100 - 60 = 40
	    	 * ms.
	    	 */
	    	public void getData()
	    	{
			      	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(StormWaveLiveWallpaperService.this);
			 	    sound = prefs.getBoolean("sound", false);
			 	    speed = 100 - prefs.getInt("speed", 60);
	    	}
	    	
	    	/**
	    	 * Called for any key change, it rereads both keys whatever key is passed, which is why
	    	 * the constructor can pass null.
	    	 */
	    	@Override
	    	public void onSharedPreferenceChanged(SharedPreferences prefs, String key)
			{     
					sound = prefs.getBoolean("sound",false);
		       		speed = 100 - prefs.getInt("speed",60);
	    		  
	    	}
	    }

		public StormWaveLiveWallpaperService()
		{
		   handler = new Handler();
		}
		  
		/**
		 * Same recomputation as the engine's listener, writing the same service fields.
		 */
		@Override
		public void onSharedPreferenceChanged(SharedPreferences prefs, String key)
		{     
				sound = prefs.getBoolean("sound",false);
	       		speed = 100 - prefs.getInt("speed",60);
		}
	    
	    @Override
	    public void onCreate() 
	    {
	      super.onCreate();
	   }
	
	  }
