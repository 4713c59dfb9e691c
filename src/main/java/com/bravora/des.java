/*
 * Rolls a six-sided die on a touch or a shake. A frame animation plays for SPLASH_TIME_OUT, then a
 * random face from 1 to 6 is shown as an image and as a number. onCreate applies the stored
 * language and theme, reads the sound setting, loads the banner ad, registers the accelerometer
 * and starts the first roll. animation_des starts the animation and schedules des_un, which stops
 * it and picks the result, so the two run in that order. onSensorChanged shares lastUpdate,
 * shakeHandled and calmHandled between readings, so one continuous shake starts at most one roll.
 */
package com.bravora;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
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
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Locale;
import java.util.Random;

public class des extends AppCompatActivity implements View.OnClickListener, SensorEventListener {
    private AnimationDrawable frameAnimation;
    /**
     * Length in milliseconds of the rolling animation before des_un shows the result.
     */
    private static int SPLASH_TIME_OUT = 1000;
    ImageView image;
    TextView num;
    int nb;
    /****** banner ads **/
    private AdView adView;
    public Locale myLocale;
    Boolean shakeHandled = false;
    Boolean calmHandled = false;
    /**
     * Because nextInt excludes its bound, 7 and 1 give values from 1 to 6, one for each face.
     */
    int valeurMax = 7;
    int valeurMin = 1;
    int theme;
    int sound;
    /**
     * The roll code reads this value each time, so a stored change applies on the next roll.
     */
    SharedPreferences SharedPreferences_sound;
    ImageView imgWheel = null;
    private GoogleApiClient client;
    private SensorManager sensorManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        /*************	LANGUAGE		**********/
        SharedPreferences settings = getSharedPreferences("CommonPrefs", MODE_PRIVATE);
        String lang = settings.getString("Language","");
        changeLang(lang);
	    /***************	THEME  *****************/
	    SharedPreferences settings2 = des.this.getSharedPreferences("theme", MODE_PRIVATE);
	    theme = settings2.getInt("theme", 0);
	    System.out.println("numero de theme "+theme);
	    // Only theme code 0, which is also the default when nothing is stored, selects a style
	    // here before super.onCreate.
	    if (settings2.getInt("theme", 0) == 0){
	    	setTheme(R.style.AppTheme);
	    }
	    /*			SOUND				*/
      SharedPreferences_sound= getSharedPreferences("sound", MODE_PRIVATE);
      // Read once into sound. The roll code queries the preferences again instead of using this
      // field.
      sound= SharedPreferences_sound.getInt("sound",0);
        changeLang(lang);

	    super.onCreate(savedInstanceState);
		/** Called when the activity is first created. */

        Utils.onActivityCreateSetTheme(this);
        setContentView(R.layout.des);

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        // Registered here and unregistered in onDestroy, so shake readings end when the activity
        // is destroyed.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);

        // Starting the clock here means a shake in the first second is ignored by the 1000 ms
        // check in onSensorChanged.
        lastUpdate = System.currentTimeMillis();
        MobileAds.initialize(this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                        // Initialization complete callback
                    }
                });
        // Banner ads
        adView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(getString(R.string.admob_banner_ad_unit_id));
        num = this.findViewById(R.id.textView4);
        Typeface font = Typeface.createFromAsset(getAssets(), "Cursive_standard_Bold.ttf");
        num.setTypeface(font);
        // image must be found before animation_des, which sets its background at once.
        image = this.findViewById(R.id.imageView);

        animation_des();

        /****
         * ActionBar
         */
        intiActionBar();
        RelativeLayout redLayout = findViewById(R.id.RelativeLayout1);

        // The first finger down of a gesture posts a delayed roll, so one tap starts one roll.
        redLayout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() != MotionEvent.ACTION_DOWN) {
                    return true;
                }
                // The Handler uses the main thread's looper, so the roll starts on the UI thread
                // 500 ms after the touch.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {

                        animation_des();
                    }
                }, 500);

                return true;
            }
        });
    }

    /**
     * ActionBar
     */
    private void intiActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setLogo(R.drawable.ic_launcher);
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

    }

    @Override
    public void onClick(View arg0) {
    }

    /*********	LANGUAGE	***************************************/
    public void changeLang(String lang) {
        if (lang.equalsIgnoreCase(""))
            return;
        myLocale = new Locale(lang);
        saveLocale(lang);
        Locale.setDefault(myLocale);
        android.content.res.Configuration config = new android.content.res.Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    public void saveLocale(String lang) {
        String langPref = "Language";
        SharedPreferences prefs = getSharedPreferences("CommonPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(langPref, lang);
        editor.commit();
    }

    public void animation_des() {

        // Clearing the image source lets the animation, drawn as the background, show instead of
        // the last face.
        image.setImageDrawable(null);
        image.setBackgroundResource(R.drawable.animation_des);
        // The cast holds only while R.drawable.animation_des is an animation list. frameAnimation
        // is kept so des_un can stop it.
        frameAnimation = (AnimationDrawable) image.getBackground();
        frameAnimation.start();
	    // A stored 1 plays nothing here and a stored 0 plays the dice sound. Any other value stays
	    // silent.
	    if (SharedPreferences_sound.getInt("sound", 0) == 1){

	    }
	    else if (SharedPreferences_sound.getInt("sound", 0) == 0){
	    	  // Each roll creates its own player and releases it in its completion listener.
	    	  MediaPlayer mediaPlayer = MediaPlayer.create(this, R.raw.rolldice);
		      mediaPlayer.start();
		      mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
		          @Override
		          public void onCompletion(MediaPlayer mp1) {
		              mp1.release();
		          }
		      });
	    }

        Handler handler = new Handler();
        // Each call posts its own des_un, so two rolls started less than a second apart show two
        // results one after the other.
        handler.postDelayed(new Runnable() {
            public void run() {

                des_un();
            }
        }, SPLASH_TIME_OUT);

    }

    public void des_un() {

        // Stops whichever animation was started last, as held in frameAnimation.
        frameAnimation.stop();

        // Removing the background leaves only the face image set below.
        image.setBackgroundDrawable(null);

        Random rand = new Random();

        // Example: nextInt(6) returns 3, and adding 1 gives 4, which shows the quatre face and
        // "4".
        nb = rand.nextInt(valeurMax - valeurMin) + valeurMin;

        if (nb == 1) {
            image.setImageResource(R.drawable.un);
        } else if (nb == 2) {
            image.setImageResource(R.drawable.deux);
        } else if (nb == 3) {
            image.setImageResource(R.drawable.trois);
        } else if (nb == 4) {
            image.setImageResource(R.drawable.quatre);
        } else if (nb == 5) {
            image.setImageResource(R.drawable.cinq);
        } else if (nb == 6) {
            image.setImageResource(R.drawable.six);
        }

        num.setText(String.valueOf(nb));
    }

    /**
     * Without a call to super, the back key does nothing and the screen stays open.
     */
    public void onBackPressed() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onAccuracyChanged(Sensor arg0, int arg1) {

    }

    /**
     * Time of the last accepted shake or of the last completed calm period, shared by both
     * branches below.
     */
    private long lastUpdate;

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];

            long curTime = System.currentTimeMillis();

            double gForce = Math.sqrt(x * x + y * y + z * z);
            // The squared magnitude divided by g squared is about 1 at rest. The threshold of 5
            // needs roughly 2.24 g.
            gForce = gForce * gForce / 96.17039;//division g*g
            if (gForce >= 5) {
                calmHandled = false;
                if (shakeHandled) {
                    return;
                }
                if ((curTime - lastUpdate) < 1000) {
                    return;
                }

                lastUpdate = curTime;
                // The sound here plays only for a stored 1, while animation_des plays it only for
                // 0. An accepted shake therefore gives one sound for either value.
                if (SharedPreferences_sound.getInt("sound", 0) == 0){

                }
                else if (SharedPreferences_sound.getInt("sound", 0) == 1) {
                    MediaPlayer mediaPlayer = MediaPlayer.create(this, R.raw.rolldice);
                    mediaPlayer.start();
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp1) {
                            mp1.release();
                        }
                    });
                }
                // Set before rolling, so further strong readings from the same shake return early
                // until a calm reading clears it.
                shakeHandled = true;


                animation_des();
            } else {
                // Any reading under the threshold re-arms shake detection at once.
                shakeHandled = false;

                if (calmHandled) {
                    return;
                }
                // Example: after a shake at 20,000 ms, calm readings set lastUpdate at the first
                // one from 24,000 ms. A shake before 25,000 ms is then ignored.
                if ((curTime - lastUpdate) < 4000) {
                    return;
                }
                lastUpdate = curTime;

                calmHandled = true;
            }

        }

    }

}
