/*
 * Shows a random number from 0 to 9 in a random colour, and draws a new one when the screen is
 * touched or the phone is shaken. onCreate applies the stored language and theme, loads the banner
 * ad, registers for accelerometer readings and draws the first number. A touch runs numero after a
 * 500 ms delay. onSensorChanged calls numero directly and plays a dice sound. The sensor callbacks
 * share lastUpdate, shakeHandled and calmHandled between readings to limit how often a shake
 * counts.
 */
package com.bravora;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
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

public class chiffres extends AppCompatActivity implements View.OnClickListener, SensorEventListener {
    private AnimationDrawable frameAnimation;
    private static int SPLASH_TIME_OUT = 1000;
    TextView num;
    int nb;
    int color_text;
    /****** banner ads **/
    private AdView adView;
    public Locale myLocale;
    /**
     * Set once a shake has been rolled, and cleared by the next calm reading in onSensorChanged.
     */
    Boolean shakeHandled = false;
    /**
     * True once a calm period has moved lastUpdate forward, and cleared by the next strong
     * reading.
     */
    Boolean calmHandled = false;
    /**
     * numero draws from valeurMin inclusive up to valeurMax exclusive, because Random.nextInt
     * excludes its bound: 0 and 10 give 0 to 9. valeurMax must stay above valeurMin, or nextInt
     * throws.
     */
    int valeurMax = 10;
    int valeurMin = 0;
    int theme;
    ImageView imgWheel = null;
    private GoogleApiClient client;
    private SensorManager sensorManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        /*************	LANGUAGE		**********/
        SharedPreferences settings = getSharedPreferences("CommonPrefs", MODE_PRIVATE);
        // The empty default, used when nothing is saved, makes changeLang return at once and keeps
        // the device language.
        String lang = settings.getString("Language","");
        changeLang(lang);
	    /***************	THEME  *****************/
	    SharedPreferences settings2 = chiffres.this.getSharedPreferences("theme", MODE_PRIVATE);
	    theme = settings2.getInt("theme", 0);
	    System.out.println("numero de theme "+theme);
	    // Each stored theme code picks its style before super.onCreate, so the views are inflated
	    // with it. A code that matches none of these keeps the theme given in the manifest.
	    if (settings2.getInt("theme", 0) == Utils.THEME_DEFAUT){
	    	setTheme(R.style.Theme_DEFAULT);
	    }
	    else if (settings2.getInt("theme", 0) == Utils.THEME_WHITE){
	    	setTheme(R.style.Theme_white);
	    }
	    else if (settings2.getInt("theme", 0) == Utils.THEME_PASTEL){
	    	setTheme(R.style.Theme_pastel);	
	    }
	    else if (settings2.getInt("theme", 0) == Utils.THEME_BLACK){
	    	setTheme(R.style.Theme_black);	
	    }
	    else if (settings2.getInt("theme", 0) == Utils.THEME_BOIS){
	    	setTheme(R.style.Theme_bois);	
	    }
	    else if (settings2.getInt("theme", 0) == Utils.THEME_DESERT){
	    	setTheme(R.style.Theme_desert);	
	    }
        changeLang(lang);

        super.onCreate(savedInstanceState);
		/** Called when the activity is first created. */

        Utils.onActivityCreateSetTheme(this);
        setContentView(R.layout.chiffres);

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        // The listener is registered here and unregistered in onDestroy, so shake readings stop
        // when the screen is closed.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);

        // Starting the clock here means a shake in the first second after opening is ignored by
        // the 1000 ms check in onSensorChanged.
        lastUpdate = System.currentTimeMillis();
        MobileAds.initialize(this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                        // Initialization complete callback
                    }
                });
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(getString(R.string.admob_banner_ad_unit_id));
        // num must be found before numero runs, since numero writes into it.
        num = this.findViewById(R.id.textView1);
        Typeface font = Typeface.createFromAsset(getAssets(), "Cursive_standard_Bold.ttf");
        num.setTypeface(font);

        numero();
        /****
         * ActionBar
         */
        intiActionBar();

        RelativeLayout redLayout = findViewById(R.id.RelativeLayout1);

        // Only the first finger down of a gesture posts a redraw, so one tap gives one new number.
        redLayout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() != MotionEvent.ACTION_DOWN) {
                    return true;
                }
                // The Handler is bound to the main thread's looper, so numero runs on the UI
                // thread 500 ms after the finger goes down.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {

                        numero();
                    }
                }, 500);

                // Returning true consumes the event, so the layout keeps receiving the rest of the
                // gesture.
                return true;
            }
        });
    }

    /**
     * ActionBar
     */
    private void intiActionBar() {
        // The chosen theme must supply an action bar, since getSupportActionBar returns null
        // without one.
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
        // The Locale is built from the language code alone, for example "fr" with no country part.
        myLocale = new Locale(lang);
        saveLocale(lang);
        Locale.setDefault(myLocale);
        android.content.res.Configuration config = new android.content.res.Configuration();
        config.locale = myLocale;
        // Updating the base context's resources makes later string and layout lookups use the new
        // locale. This is why onCreate calls it before setContentView.
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    public void saveLocale(String lang) {
        String langPref = "Language";
        SharedPreferences prefs = getSharedPreferences("CommonPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(langPref, lang);
        // commit writes synchronously and returns only after the value is stored.
        editor.commit();
    }


    public void numero() {

        Random rand = new Random();
        // Example: nextInt(10) returns 7, and adding 0 gives 7, which is shown as "7".
        nb = rand.nextInt(valeurMax - valeurMin) + valeurMin;
        num.setText(String.valueOf(nb));

        // The colour index is drawn separately from the number, so the same digit can appear in
        // any colour.
        Random couleur = new Random();
        color_text = couleur.nextInt(valeurMax - valeurMin) + valeurMin;

        // Each index picks one fixed colour. If no branch matches, the text keeps its previous
        // colour.
        if (color_text == 0) {
            num.setTextColor(Color.parseColor("#F08ED6"));
        }
        if (color_text ==1) {
            num.setTextColor(Color.parseColor("#00FF40"));
        }
        if (color_text ==2) {
            num.setTextColor(Color.parseColor("#FF8000"));
        }
        if (color_text ==3) {
            num.setTextColor(Color.parseColor("#FF0000"));
        }
        if (color_text ==4) {
            num.setTextColor(Color.parseColor("#FFFF00"));
        }
        if (color_text ==5) {
            num.setTextColor(Color.parseColor("#8080FF"));
        }
        if (color_text ==6) {
            num.setTextColor(Color.parseColor("#FE8181"));
        }
        if (color_text ==7) {
            num.setTextColor(Color.parseColor("#FF8083"));
        }
        if (color_text ==8) {
            num.setTextColor(Color.parseColor("#8FEFBB"));
        }
        if (color_text ==9) {
            num.setTextColor(Color.parseColor("#5577FF"));
        }
        if (color_text ==10) {
            num.setTextColor(Color.parseColor("#DDF849"));
        }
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
     * Time of the last accepted shake or of the last completed calm period, used by both branches
     * of onSensorChanged.
     */
    private long lastUpdate;

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];

            long curTime = System.currentTimeMillis();

            // Squaring the magnitude and dividing by g squared gives the squared acceleration in
            // units of g. At rest, about 9.81 m/s² gives roughly 1, so the threshold of 5 needs a
            // magnitude of about 2.24 g (about 21.9 m/s²).
            double gForce = Math.sqrt(x * x + y * y + z * z);
            gForce = gForce * gForce / 96.17039;//division g*g
            if (gForce >= 5) {
                calmHandled = false;
                // shakeHandled stays true until a calm reading arrives, so one continuous shake
                // triggers only one roll.
                if (shakeHandled) {
                    return;
                }
                // Example: a shake accepted at t=10,000 ms sets lastUpdate. A new shake at
                // t=10,600 ms is rejected here, even after a calm reading has cleared
                // shakeHandled.
                if ((curTime - lastUpdate) < 1000) {
                    return;
                }

                lastUpdate = curTime;

                // A new player is created for every accepted shake and released when it ends.
                MediaPlayer mediaPlayer = MediaPlayer.create(this, R.raw.rolldice);
                mediaPlayer.start();
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp1) {
                        mp1.release();
                    }
                });
                shakeHandled = true;

                numero();
            } else {
                // A calm reading re-arms shake detection. calmHandled and the 4000 ms wait only
                // move lastUpdate forward once per quiet period.
                shakeHandled = false;

                if (calmHandled) {
                    return;
                }
                // Example: after a shake at t=10,000 ms, calm readings before t=14,000 ms return
                // here. The first one at or after that sets lastUpdate, so a shake within the next
                // second is then ignored.
                if ((curTime - lastUpdate) < 4000) {
                    return;
                }
                lastUpdate = curTime;

                calmHandled = true;
            }

        }

    }

}
