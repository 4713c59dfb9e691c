/*
 * Runs an addition drill: two random numbers are shown, the learner types the sum digit by digit
 * into four fields, and a button checks it. A three-state toggle picks one-, two- or three-digit
 * operands by setting val_min and val_max, then clears the fields and draws new numbers. num_un
 * and num_deux store nb and nb_2, which onClick and bravo add to get the expected sum. A right
 * answer disables the check button, shows a success toast and resets the board after four seconds;
 * a wrong or unparsable answer shows a failure toast.
 */
package com.bravora;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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

public class addition_de_nombre extends AppCompatActivity implements View.OnClickListener {
    private String DEBUGTAG = "custom btn";

    /**
     * Lower bound (inclusive) and upper bound (exclusive) of the random operands, set by the
     * setting_number methods and read by num_un and num_deux.
     */
    int val_min = 0;
    int val_max = 0;
    TextView num1;
    TextView num2;
    EditText chiffre1;
    EditText chiffre2;
    EditText chiffre3;
    EditText chiffre4;
    EditText retenu1;
    EditText retenu2;
    EditText reponse;
    Button btn1;
    /**
     * The two operands on screen; onClick and bravo add them to get the expected answer.
     */
    int nb;
    int nb_2;
    int resultat_adition;
    int color_text;
    int valeurMin = 0;
    int comptage_essaie;
    ImageView imgWheel = null;
    private AnimationDrawable imageAnimation;
    /**
     * Base delay in milliseconds; bravo waits four times this, 4000 ms, before resetting the
     * board.
     */
    private static int SPLASH_TIME_OUT = 1000;
    private AdView adView;
    public Locale myLocale;
    int theme;
    TextView nb_chiffre;

    @SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        // The saved language is applied before super.onCreate so the resources the layout uses
        // follow it; with no language stored, the default is empty and changeLang does nothing.
        SharedPreferences settings = getSharedPreferences("CommonPrefs", MODE_PRIVATE);
        String value = settings.getString("Language", "");
        changeLang(value);
        SharedPreferences preferences = getSharedPreferences("theme", MODE_PRIVATE);
        // The stored theme number picks the style; a value outside 0 to 5 matches no branch and
        // leaves the activity's own theme in place.
        theme = preferences.getInt("theme", 0);
        System.out.println("numero de theme " + theme);
        if (preferences.getInt("theme", Utils.THEME_DEFAUT) == Utils.THEME_DEFAUT) {
            this.setTheme(R.style.Theme_DEFAULT);
        } else if (preferences.getInt("theme", Utils.THEME_DEFAUT) == Utils.THEME_WHITE) {
            this.setTheme(R.style.Theme_white);
        } else if (preferences.getInt("theme", Utils.THEME_DEFAUT) == Utils.THEME_PASTEL) {
            this.setTheme(R.style.Theme_pastel);
        } else if (preferences.getInt("theme", Utils.THEME_DEFAUT) == Utils.THEME_BLACK) {
            this.setTheme(R.style.Theme_black);
        } else if (preferences.getInt("theme", Utils.THEME_DEFAUT) == Utils.THEME_BOIS) {
            this.setTheme(R.style.Theme_bois);
        } else if (preferences.getInt("theme", Utils.THEME_DEFAUT) == Utils.THEME_DESERT) {
            this.setTheme(R.style.Theme_desert);
        }
        SharedPreferences setting = getSharedPreferences("CommonPrefs", MODE_PRIVATE);
        String valeur = setting.getString("Language", "");
        changeLang(valeur);
        super.onCreate(savedInstanceState);

        // Runs after the preference-based setTheme and before setContentView, so the theme held in
        // the static field of Utils is the last one set when the layout is inflated.
        Utils.onActivityCreateSetTheme(this);

        setContentView(R.layout.addition_de_nombre);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Loads a banner into the AdView declared in the layout.
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);

        mAdView.setAdUnitId(getString(R.string.admob_banner_ad_unit_id));
        num1 = findViewById(R.id.textView26);
        num2 = findViewById(R.id.textView34);
        chiffre1 = findViewById(R.id.editText);
        chiffre2 = findViewById(R.id.editText1);
        chiffre3 = findViewById(R.id.editText2);
        chiffre4 = findViewById(R.id.editText3);
        retenu1 = findViewById(R.id.editText5);
        retenu2 = findViewById(R.id.editText4);
        reponse = findViewById(R.id.editText);
        btn1 = findViewById(R.id.button);
        btn1.setOnClickListener(this);
        Typeface font = Typeface.createFromAsset(getAssets(), "Cursive_standard_Bold.ttf");
        num1.setTypeface(font);
        num2.setTypeface(font);
        reponse.setTypeface(font);
        // Starts in the one-digit range and draws the first pair; the range must be set first
        // because nextInt needs a positive bound.
        setting_number_un();
        num_un();
        num_deux();
        intiActionBar();
        final TriToggleButton customButton = findViewById(R.id.triToggleButton);

        // TriToggleButton.performClick advances its state before this listener runs, so getState
        // returns the new mode: the first click from 0 gives 1 and switches to two-digit numbers.
        customButton.setOnClickListener(new View.OnClickListener() {
            @SuppressWarnings("deprecation")
			@Override
            public void onClick(View view) {

                // Each case sets the range, clears every digit and carry field, then draws both
                // operands again.
                switch (customButton.getState()) {
                    case 0: // numbers from 0 to 9

                        try {
                            setting_number_un();
                            zero();
                            num_un();
                            num_deux();
                        } catch (Exception e) {
                            // A failure is logged with its message and every stack frame instead
                            // of leaving the click handler.
                            Log.e(DEBUGTAG, "ERROR:onCreate:customButton:onClick()::  " + e.getMessage());
                            StackTraceElement[] ste = e.getStackTrace();
                            for (int i = 0; i < ste.length; i++) {
                                Log.e(DEBUGTAG, "     " + ste[i].toString());
                            }
                        }
                        break;

                    case 1: // numbers from 10 to 99

                        try {
                            setting_number_deux();
                            zero();
                            num_un();
                            num_deux();
                        } catch (Exception e) {
                            Log.e(DEBUGTAG, "ERROR:onCreate:customButton:onClick()::  " + e.getMessage());
                            StackTraceElement[] ste = e.getStackTrace();
                            for (int i = 0; i < ste.length; i++) {
                                Log.e(DEBUGTAG, "     " + ste[i].toString());
                            }
                        }
                        break;
                    case 2: // numbers from 100 to 999

                        try {
                            setting_number_trois();
                            zero();
                            num_un();
                            num_deux();
                        } catch (Exception e) {
                            Log.e(DEBUGTAG, "ERROR:onCreate:customButton:onClick()::  " + e.getMessage());
                            StackTraceElement[] ste = e.getStackTrace();
                            for (int i = 0; i < ste.length; i++) {
                                Log.e(DEBUGTAG, "     " + ste[i].toString());
                            }
                        }
                        break;
                }

            }
        });

    }

    /**
     * Shows the launcher icon as the action bar logo.
     */
    @SuppressLint("NewApi")
	private void intiActionBar() {
        ActionBar actionBar;
        actionBar = getSupportActionBar();

        actionBar.setLogo(R.drawable.ic_launcher);
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
    }

    /**
     * Sets the process default locale and this activity's resources to the given language code and
     * stores the code, so the next onCreate applies it again; an empty code changes nothing.
     */
    @SuppressLint("NewApi")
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

    /**
     * commit writes the preference synchronously, so it is stored before changeLang updates the
     * configuration.
     */
    @SuppressLint("NewApi")
	public void saveLocale(String lang) {
        String langPref = "Language";
        SharedPreferences prefs = getSharedPreferences("CommonPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(langPref, lang);
        editor.commit();
    }

    /**
     * Each range setter makes val_min inclusive and val_max exclusive: 0 to 9, 10 to 99, and 100
     * to 999.
     */
    public void setting_number_un() {
        val_min = 0;
        val_max = 10;
    }

    public void setting_number_deux() {
        val_min = 10;
        val_max = 100;
    }

    public void setting_number_trois() {
        val_min = 100;
        val_max = 1000;
    }

    public void num_un() {
        Random random = new Random();
        // nextInt returns 0 up to one less than its bound, so in the two-digit range 10 +
        // nextInt(90) gives 10 to 99.
        nb = val_min + random.nextInt(val_max - val_min);
        num1.setText(String.valueOf(nb));
        Random var_color = new Random();
        // The color index is drawn from the same range as the operand, and only 0 to 10 have a
        // color: in the one-digit range every draw matches, in the two-digit range only 10 does,
        // and in the three-digit range none does, so the text keeps its earlier color.
        color_text = val_min + var_color.nextInt(val_max - val_min);
        if (color_text == 0) {
            num1.setTextColor(Color.parseColor("#F08ED6"));
        }
        if (color_text == 1) {
            num1.setTextColor(Color.parseColor("#00FF40"));
        }
        if (color_text == 2) {
            num1.setTextColor(Color.parseColor("#FF8000"));
        }
        if (color_text == 3) {
            num1.setTextColor(Color.parseColor("#FF0000"));
        }
        if (color_text == 4) {
            num1.setTextColor(Color.parseColor("#FFFF00"));
        }
        if (color_text == 5) {
            num1.setTextColor(Color.parseColor("#8080FF"));
        }
        if (color_text == 6) {
            num1.setTextColor(Color.parseColor("#FE8181"));
        }
        if (color_text == 7) {
            num1.setTextColor(Color.parseColor("#FF8083"));
        }
        if (color_text == 8) {
            num1.setTextColor(Color.parseColor("#2c7a3a"));
        }
        if (color_text == 9) {
            num1.setTextColor(Color.parseColor("#5577FF"));
        }
        if (color_text == 10) {
            num1.setTextColor(Color.parseColor("#DDF849"));
        }

    }

    public void num_deux() {
        Random random_2 = new Random();
        nb_2 = val_min + random_2.nextInt(val_max - val_min);
        num2.setText(String.valueOf(nb_2));
        Random var_color = new Random();
        // Unlike num_un, this index starts at valeurMin (0), so it spans 0 to 9, 0 to 89 or 0 to
        // 899, and any draw above 10 keeps the previous color.
        color_text = valeurMin + var_color.nextInt(val_max - val_min);
        if (color_text == 0) {
            num2.setTextColor(Color.parseColor("#F08ED6"));
        }
        if (color_text == 1) {
            num2.setTextColor(Color.parseColor("#00FF40"));
        }
        if (color_text == 2) {
            num2.setTextColor(Color.parseColor("#FF8000"));
        }
        if (color_text == 3) {
            num2.setTextColor(Color.parseColor("#FF0000"));
        }
        if (color_text == 4) {
            num2.setTextColor(Color.parseColor("#FFFF00"));
        }
        if (color_text == 5) {
            num2.setTextColor(Color.parseColor("#8080FF"));
        }
        if (color_text == 6) {
            num2.setTextColor(Color.parseColor("#FE8181"));
        }
        if (color_text == 7) {
            num2.setTextColor(Color.parseColor("#FF8083"));
        }
        if (color_text == 8) {
            num2.setTextColor(Color.parseColor("#2c7a3a"));
        }
        if (color_text == 9) {
            num2.setTextColor(Color.parseColor("#5577FF"));
        }
        if (color_text == 10) {
            num2.setTextColor(Color.parseColor("#DDF849"));
        }
    }

    @SuppressLint("InflateParams")
    public void bravo() {
        // Recomputed from the displayed operands, so the toast shows the same sum that onClick
        // checked.
        resultat_adition = nb + nb_2;

        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast_layout, (ViewGroup) findViewById(R.id.toast_layout_root));
        // Exactly one of the two branches runs: more than 3 tries shows animation4, otherwise
        // animation3, and both start the animation in a posted Runnable.
        if (comptage_essaie > 3) {
            imgWheel = layout.findViewById(R.id.image);
            imgWheel.setBackgroundResource(R.drawable.animation4);
            imageAnimation = (AnimationDrawable) imgWheel.getBackground();
            imgWheel.post(new Runnable() {
                public void run() {
                    imageAnimation.start();
                }
            });
        }
        if (comptage_essaie <= 3) {
            imgWheel = layout.findViewById(R.id.image);
            imgWheel.setBackgroundResource(R.drawable.animation3);
            imageAnimation = (AnimationDrawable) imgWheel.getBackground();
            imgWheel.post(new Runnable() {
                public void run() {
                    imageAnimation.start();
                }
            });
        }
        TextView text = layout.findViewById(R.id.text);
        text.setText(R.string.bravo);
        TextView text_2 = layout.findViewById(R.id.text2);
        text_2.setText(" " + nb + " + " + nb_2 + " = " + resultat_adition);
        Toast toast = new Toast(getApplicationContext());
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        // after the delay, reset the board with a new addition
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // After 4000 ms the animation stops, the fields are cleared and a new pair is
                // drawn; btn1, which onClick disabled before calling bravo, is enabled again only
                // here, so no second answer is checked while the toast shows.
                imageAnimation.stop();
                zero();
                num_un();
                num_deux();
                btn1.setEnabled(true);
            }
        }, SPLASH_TIME_OUT * 4);

    }

    /**
     * Shows the failure toast with a fixed image and message; nb and nb_2 are left alone, so the
     * learner retries the same sum.
     */
    public void perdu() {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast_layout, (ViewGroup) findViewById(R.id.toast_layout_root));
        ImageView image = layout.findViewById(R.id.image);
        image.setImageResource(R.drawable.clown_triste);
        TextView text = layout.findViewById(R.id.text);
        text.setText(R.string.perdu);
        Toast toast = new Toast(getApplicationContext());
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
            }
        }, 2500);
    }

    /**
     * Clears the four digit fields and both carry fields; the operands are not changed.
     */
    public void zero() {
        chiffre1.setText("");
        chiffre2.setText("");
        chiffre3.setText("");
        chiffre4.setText("");
        retenu2.setText("");
        retenu1.setText("");
    }

    @Override
    public void onClick(View arg0) {
        resultat_adition = nb + nb_2;
        // Digits run from units in chiffre1 to thousands in chiffre4 and are joined most
        // significant first: with 1, 5 and 0 in chiffre3, chiffre2 and chiffre1 and chiffre4
        // empty, the text is 150. The carry fields are not read.
        String nombre4 = chiffre4.getText().toString();
        String nombre3 = chiffre3.getText().toString();
        String nombre2 = chiffre2.getText().toString();
        String nombre1 = chiffre1.getText().toString();
        int reponse_2;
        try {
            // Integer.valueOf throws when the joined text is empty or is not a valid integer.
            reponse_2 = Integer.valueOf(nombre4 + nombre3 + nombre2 + nombre1);
        } catch (NumberFormatException e) {
            // an empty or invalid answer counts as a wrong one
            if (arg0 == btn1) {
                perdu();
            }
            return;
        }
        if (arg0 == btn1) {
            if (resultat_adition == reponse_2) {
                // Disabling first keeps repeated taps from reaching bravo again until its delayed
                // reset enables the button.
                btn1.setEnabled(false);
                bravo();
            } else {
                perdu();
            }
        }
    }

    /**
     * An empty body keeps the back key from closing this screen.
     */
    @Override
    public void onBackPressed() {
    }
}
