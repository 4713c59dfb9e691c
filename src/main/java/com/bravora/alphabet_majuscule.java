/*
 * Shows a random capital letter together with a word and a picture for it. A new letter is drawn
 * at start, half a second after a tap on the main layout, and when the device is shaken. The
 * accelerometer listener is registered in onCreate and removed in onDestroy, and onSensorChanged
 * decides what counts as a shake. shakeHandled, calmHandled and lastUpdate carry state between
 * readings, so one shake rolls once and a calm spell cancels vibration once. Language and theme
 * come from preferences and are applied before the layout is set.
 */
package com.bravora;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Locale;
import java.util.Random;

public class alphabet_majuscule extends AppCompatActivity implements View.OnClickListener ,SensorEventListener {
	



	public Locale myLocale;
	int theme;
	private AdView adView;
	Vibrator vib;
	/**
	 * True from a roll until a reading falls below the shake threshold.
	 */
	Boolean shakeHandled=false;
	/**
	 * True once the calm branch has cancelled vibration, until the next strong reading.
	 */
	Boolean calmHandled=false;
	 private long backPressedTime = 0;
	 private SensorManager sensorManager;
	 /**
	  * Time in milliseconds of the last roll or vibration cancel; both debounce checks measure
	  * from it. Because onCreate sets it, no shake can roll in the first second.
	  */
	 private long lastUpdate;
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	
		SharedPreferences langpref = getSharedPreferences("CommonPrefs",
				Activity.MODE_PRIVATE);
		String language = langpref.getString("Language", "");
		// An empty value keeps the current locale.
		changeLang(language);
		
		SharedPreferences Theme = getSharedPreferences("theme", MODE_PRIVATE);
		theme=Theme.getInt("theme", 0);
		System.out.println("numero de theme "+ theme);
		// Theme 0 selects AppTheme before super.onCreate and the layout are set.
		if (Theme.getInt("theme", 0)==0){
			 setTheme(R.style.AppTheme);
		}
		
		
		
		
		
		SharedPreferences langpref1 = getSharedPreferences("CommonPrefs",
				Activity.MODE_PRIVATE);
		String language1 = langpref1.getString("Language", "");
		changeLang(language1);
		
		super.onCreate(savedInstanceState);
		Utils.onActivityCreateSetTheme(this);
		setContentView(R.layout.alphabet_majuscule);
		
		
		 
	// ------------------publicité AdMob------------------------------------------
		 
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
		    @Override
		    public void onInitializationComplete(InitializationStatus initializationStatus) {
		        
		    }
		});
	    
	    
	    
	    adView = findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    // Now load the Ad with the Ad Request

	    adView.loadAd(adRequest);

	
		AdView mAdView = new AdView(this);
		mAdView.setAdSize(AdSize.BANNER);
		mAdView.setAdUnitId(getString(R.string.admob_banner_ad_unit_id));

		vib = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		
		// --La secousse--
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		// Readings arrive at SENSOR_DELAY_NORMAL until onDestroy unregisters this listener.
		sensorManager.registerListener(this,
				sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_NORMAL);
		lastUpdate = System.currentTimeMillis();
		//---------------------
		 
        des_un();
    
        // Touches on the root layout trigger redraws; the listener consumes every event it
        // receives.
        RelativeLayout layout = findViewById(R.id.RelativeLayout1);
        layout.setOnTouchListener(new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
        	 // A touch draws a new letter after half a second; returning true consumes the event,
        	 // so the rest of the gesture comes here too, and only its first finger down redraws.
        	 if (event.getAction() != MotionEvent.ACTION_DOWN) {
        		 return true;
        	 }
        	 new Handler().postDelayed(new Runnable() {
        		 @Override
        		 public void run() {
        			 des_un();
        		 }
  		}, 500); // 500 milliseconds delay
            return true;
        }

    });
		intiActionBar();
        }
       

		private void intiActionBar() {
    		ActionBar actionBar = getSupportActionBar();
    		actionBar.setLogo(R.drawable.ic_launcher);
    		actionBar.setDisplayUseLogoEnabled(true);
    		actionBar.setDisplayShowHomeEnabled(true);
    		}


    	// traduire les langues
    	public void changeLang(String lang) {
    		if (lang.equalsIgnoreCase(""))
    			return;
    		myLocale = new Locale(lang);
    		saveLocale(lang);
    		Locale.setDefault(myLocale);
    		Configuration config = new Configuration();
    		config.locale = myLocale;
    		getBaseContext().getResources().updateConfiguration(config,
    				getBaseContext().getResources().getDisplayMetrics());

    	}
    	public void saveLocale(String lang) {
    		String langPref = "Language";
    		SharedPreferences prefs = getSharedPreferences("CommonPrefs",
    				Activity.MODE_PRIVATE);
    		SharedPreferences.Editor editor = prefs.edit();
    		editor.putString(langPref, lang);
    		editor.commit();
    	}


    	
    	// Ouvre la fiche de l'application sur le Play Store
    		protected void test() {
    			    // The store app is tried first; if no activity handles that scheme, the web
    			    // listing opens instead.
    			    Uri uri = Uri.parse("market://details?id=com.bravora&hl=fr");
    		    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
    		    try {
    		        startActivity(goToMarket);
    		    } catch (ActivityNotFoundException e) {
    		        startActivity(new Intent(Intent.ACTION_VIEW,
    		                Uri.parse("http://play.google.com/store/apps/details?id=com.bravora&hl=fr")));
    		    }
    		    	}
    	
        
    	
        /**
         * Picks a number from 1 to 26 and shows the matching capital letter, its word string and
         * its picture; for example, 13 gives M with R.string.M and madeleine. Consecutive draws
         * can repeat a letter.
         */
        public void des_un(){
        	 Random r = new Random();

		        // nextInt(26) gives 0 to 25, so Result is 1 to 26 and every value matches exactly
		        // one branch below.
		        int Result = r.nextInt(26) + 1;
		     
        			
		        // Views are looked up on each call; des_un is called from onCreate, the touch
		        // handler and the sensor callback.
		        TextView alphabet = findViewById(R.id.textView1);
		        TextView mot = findViewById(R.id.textView4);
		        ImageView img = findViewById(R.id.imageView1);	
		        if (Result==1) {
		        	alphabet.setText("A");
		        	mot.setText(R.string.A);
		        	img.setImageResource(R.drawable.ambulance);
		        }
		        else if (Result==2) {
		        	alphabet.setText("B");
		        	mot.setText(R.string.B);
		        	img.setImageResource(R.drawable.balai);
		        }
		        else if (Result==3) {
		        	alphabet.setText("C");
		        	mot.setText(R.string.C);
		        	img.setImageResource(R.drawable.clown);
		        }
		        else if (Result==4) {
		        	alphabet.setText("D");
		        	mot.setText(R.string.D);
		        	img.setImageResource(R.drawable.dauphin);
		        }
		        
		        else if (Result==5) {
		        	alphabet.setText("E");
		        	mot.setText(R.string.E);
		        	img.setImageResource(R.drawable.elephant);
		        }
		        else if (Result==6) {
		        	alphabet.setText("F");
		        	mot.setText(R.string.F);
		        	img.setImageResource(R.drawable.fleur);
		        }
		        else if (Result==7) {
		        	alphabet.setText("G");
		        	mot.setText(R.string.G);
		        	img.setImageResource(R.drawable.guitare);
		        }
		        else if (Result==8) {
		        	alphabet.setText("H");
		        	mot.setText(R.string.H);
		        	img.setImageResource(R.drawable.harmonica);
		        }
		       
		        else if (Result==9) {
		        	alphabet.setText("I");
		        	mot.setText(R.string.I);
		        	img.setImageResource(R.drawable.igloo);
		        }
		        else if (Result==10) {
		        	alphabet.setText("J");
		        	mot.setText(R.string.J);
		        	img.setImageResource(R.drawable.jongleur);
		        }
		        else if (Result==11) {
		        	alphabet.setText("K");
		        	mot.setText(R.string.K);
		        	img.setImageResource(R.drawable.kiwi);
		        }
		        else if (Result==12) {
		        	alphabet.setText("L");
		        	mot.setText(R.string.L);
		        	img.setImageResource(R.drawable.lion);
		        }
		        else if (Result==13) {
		        	alphabet.setText("M");
		        	mot.setText(R.string.M);
		        	img.setImageResource(R.drawable.madeleine);

		        }
		       
		        else if (Result==14) {
		        	alphabet.setText("N");
		        	mot.setText(R.string.N);
		        	img.setImageResource(R.drawable.nez);

		        }
		        else if (Result==15) {
		        	alphabet.setText("O");
		        	mot.setText(R.string.O);
		        	img.setImageResource(R.drawable.orange);

		        }
		        else if (Result==16) {
		        	alphabet.setText("P");
		        	mot.setText(R.string.P);
		        	img.setImageResource(R.drawable.peinture);

		        }
		        else if (Result==17) {
		        	alphabet.setText("Q");
		        	mot.setText(R.string.Q);
		        	img.setImageResource(R.drawable.quiche);

		        }
		        else if (Result==18) {
		        	alphabet.setText("R");
		        	mot.setText(R.string.R);
		        	img.setImageResource(R.drawable.raquette);

		        }
		        else if (Result==19) {
		        	alphabet.setText("S");
		        	mot.setText(R.string.S);
		        	img.setImageResource(R.drawable.sandwich);

		        }
		        else if (Result==20) {
		        	alphabet.setText("T");
		        	mot.setText(R.string.T);
		        	img.setImageResource(R.drawable.table);

		        }
		        else if (Result==21) {
		        	alphabet.setText("U");
		        	mot.setText(R.string.U);
		        	img.setImageResource(R.drawable.uranus);

		        }
		        else if (Result==22) {
		        	alphabet.setText("V");
		        	mot.setText(R.string.V);
		        	img.setImageResource(R.drawable.volcan);

		        }
		        else if (Result==23) {
		        	alphabet.setText("W");
		        	mot.setText(R.string.W);
		        	img.setImageResource(R.drawable.wagon);

		        }
		        else if (Result==24) {
		        	alphabet.setText("X");
		        	mot.setText(R.string.X);
		        	img.setImageResource(R.drawable.xylophone);

		        }
		        else if (Result==25) {
		        	alphabet.setText("Y");
		        	mot.setText(R.string.Y);
		        	img.setImageResource(R.drawable.yaourt);

		        }
		        else if (Result==26) {
		        	alphabet.setText("Z");
		        	mot.setText(R.string.Z);
		        	img.setImageResource(R.drawable.zebre);

		        }

        }
        
        
        


    	/**
    	 * Clicks do nothing on this screen; taps are handled by the layout's touch listener.
    	 */
    	@Override
    	public void onClick(View v) {
    		
    	}

    	
		/**
		 * Because super is not called, the back key does nothing on this screen.
		 */
		@Override
		public void onBackPressed()
		{
		}
	    

	    // --La secousse--
	    	@Override
	    	public void onSensorChanged(SensorEvent event) {

	    		// Only accelerometer events are acted on; it is the only sensor registered here.
	    		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
	    			float[] values = event.values;
	    			float x = values[0];
	    			float y = values[1];
	    			float z = values[2];
	    			// une variable "currentTime" prenant l'heure de la détection
	    			long currentTime = System.currentTimeMillis();
	    			
	    			
	    			// Squared magnitude in units of g squared avoids a square root: at rest it is
	    			// about 1, and 5 means about 2.24 g, roughly 21.9 m/s².
	    			float accelerationSquared = (x * x + y * y + z * z)
	    					/ (SensorManager.GRAVITY_EARTH * SensorManager.GRAVITY_EARTH);
	    			if (accelerationSquared >= 5) // La valeur de la force
	    			{
	    			
	    				// Clearing calmHandled lets the calm branch act again after this shake ends.
	    				calmHandled=false;
	    				
	    				// shakeHandled stays true while the shake continues, so one shake gives one
	    				// new letter; the reading must drop under the threshold, which clears
	    				// shakeHandled, before another roll.
	    				if (shakeHandled) {
		    				return;
		    			}
	    				
	    				
	    				
	    				// A strong reading within 1000 ms of the last roll or cancel is ignored.
	    				// shakeHandled stays false in that case, so a later reading from the same
	    				// shake can still roll.
	    				if ((currentTime - lastUpdate) < 1000) {
	    					return;
	    				}
	    				lastUpdate = currentTime;
	    				// Une action a lieu ici

	    				// le montage de mon son qui se déclanche suivant la force de
	    				// détection
	    				MediaPlayer mp = MediaPlayer.create(this, R.raw.rolldice);
	    				// Each roll gets its own player, released when the dice sound ends.
	    				mp.start();
	    				mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
	    					@Override
	    					public void onCompletion(MediaPlayer mp1) {
	    						mp1.release();
	    					}
	    				});
	    				

	    				// Draws the new letter after the sound starts, on the sensor callback's
	    				// thread.
	    				des_un();

	    				// Set after the roll so the check above ignores the rest of this shake.
	    				shakeHandled=true;

	    			} else {
	    				// Any reading under the threshold ends the shake and allows the next roll.
	    				shakeHandled=false;
	    				
	    				if (calmHandled) {
		    				return;
		    			}
	    				
	    				// In the calm branch, calmHandled and the 4 s gap make vib.cancel run at
	    				// most once per calm period, and only 4 s after the last roll or cancel.
	    				if ((currentTime - lastUpdate) < 4000) {
	    					return;
	    				}
	    				// Resetting the timestamp also affects rolls: a shake within 1 s of a
	    				// cancel is ignored by the 1000 ms check.
	    				lastUpdate = currentTime;
	    				// Une action a lieu ici

	    				vib.cancel();
	    				// Stops further cancels until a strong reading clears the flag.
	    				calmHandled=true;
	    			}
	    		}
	    		}

	    		@Override
	    		protected void onDestroy() {
	    			super.onDestroy();
	    			// Pairs with the registration in onCreate, so no readings reach this activity
	    			// after it is destroyed.
	    			sensorManager.unregisterListener(this);

	    		}

	    		/**
	    		 * Required by SensorEventListener; accuracy changes are ignored.
	    		 */
	    		@Override
	    		public void onAccuracyChanged(Sensor sensor, int accuracy) {

	    		}
	    	// ---------------------




        }
