/*
 * Runs a counting quiz: one random picture is shown in a random number of image slots, up to nine,
 * and four buttons offer four consecutive numbers, one of them that count. des_un sets the count
 * nb and draws the pictures, and resultat then reads nb to label the buttons, so the two must
 * always run in that order. A tap in onClick compares the button's number with nb, disables all
 * four buttons and calls bravo or perdu. Each shows a toast with an animation, may play a sound,
 * and re-enables the buttons after a delay, but only bravo starts a new round.
 */
package com.bravora;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Locale;
import java.util.Random;

public class addition_image extends AppCompatActivity implements View.OnClickListener {
    private AdView adView;
	/**
	 * Sound setting read at start. bravo and perdu re-read the stored value instead: 0 plays a
	 * sound, and any other value stays silent.
	 */
	int sound;
	/**
	 * The correct answer, copied from nb before the buttons are labelled and again on each click.
	 */
	int resultat;
	/**
	 * The three other button labels; together with resultat they form four consecutive integers.
	 */
	int resultat2;
	int resultat3;
	int resultat4;
	/**
	 * Number of pictures in the current round, 1 to 9, set by des_un.
	 */
	int nb;
	/**
	 * Button position, 1 to 4, that resultat tries to give the correct answer; for answers under
	 * 3, only positions 1 and 2 are used.
	 */
	int nb3;
	SharedPreferences SharedPreferences_sound;
	int verif;
	Vibrator vib;
	public Locale myLocale;
	 int theme;
	private GoogleApiClient client;
	Button b1;
	Button b2;
	Button b3;
	Button b4;
	
	ImageView imgWheel=null;
	private AnimationDrawable imageAnimation;
	/**
	 * Compared against thresholds in bravo and perdu to choose which success or failure animation
	 * plays.
	 */
	int comptage_essaie; 
	int comptage_essaie2; 
	
	/**
	 * Bounds for nb: nextInt(valeurMax - valeurMin) + valeurMin gives 1 to 9, one per image slot,
	 * so a valeurMax above 10 would index past the nine-slot array in des_un.
	 */
	int valeurMax=10;
	int valeurMin=1;
	 

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

	// The saved language is applied before super.onCreate so that resources inflated afterwards
	// use it; an empty value keeps the current locale.
	SharedPreferences langpref = getSharedPreferences("CommonPrefs",
			Activity.MODE_PRIVATE);
	String language = langpref.getString("Language", "");
	changeLang(language);
	
	
		SharedPreferences Theme = getSharedPreferences("theme", MODE_PRIVATE);
		theme=Theme.getInt("theme", 0);
		System.out.println("numero de theme "+ theme);
		// Theme 0 selects AppTheme; setTheme must run before the layout is set to take effect.
		if (Theme.getInt("theme", 0)==0){
			 setTheme(R.style.AppTheme);
		}
		SharedPreferences_sound = getSharedPreferences("sound", MODE_PRIVATE);
		sound=SharedPreferences_sound.getInt("sound", 0);
		
		
		
		
		
		SharedPreferences langpref1 = getSharedPreferences("CommonPrefs",
				Activity.MODE_PRIVATE);
		String language1 = langpref1.getString("Language", "");
		changeLang(language1);
		
		super.onCreate(savedInstanceState);
		Utils.onActivityCreateSetTheme(this);
		setContentView(R.layout.addition_image);
		 
	// ------------------publicité AdMob------------------------------------------
		 
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
		    @Override
		    public void onInitializationComplete(InitializationStatus initializationStatus) {
		        
		    }
		});
	    
	    
	    
	    // The banner declared in the layout is the one that receives the ad request.
	    adView = findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    // Now load the Ad with the Ad Request

	    adView.loadAd(adRequest);

	
		AdView mAdView = new AdView(this);
		mAdView.setAdSize(AdSize.BANNER);
		mAdView.setAdUnitId(getString(R.string.admob_banner_ad_unit_id));

		vib = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		
		b1 = findViewById(R.id.button1);
        b2 = findViewById(R.id.button2);
        b3 = findViewById(R.id.button3);
        b4 = findViewById(R.id.button4);
        // All four buttons share this activity's onClick, which tells them apart by comparing view
        // references.
        b1.setOnClickListener(this);
        b2.setOnClickListener(this);
        b3.setOnClickListener(this);
        b4.setOnClickListener(this);
        // des_un must come before resultat, which builds the button labels from the nb that des_un
        // sets.
        des_un();
        resultat();
  
		intiActionBar();
        }

        

    	private void intiActionBar() {
    		ActionBar actionBar = getSupportActionBar();
    		actionBar.setLogo(R.drawable.ic_launcher);
    		actionBar.setDisplayUseLogoEnabled(true);
    		actionBar.setDisplayShowHomeEnabled(true);
    		}
        
        
        /**
         * Because super is not called, the back key does nothing on this screen.
         */
        @Override
        public void onBackPressed()
        {
        	
        	
             }

        

        
        // traduire les langues
    	public void changeLang(String lang) {
    		// An empty code means no language was chosen, so the locale is left unchanged.
    		if (lang.equalsIgnoreCase(""))
    			return;
    		myLocale = new Locale(lang);
    		// Writes the code back under CommonPrefs, the same store and key that onCreate reads
    		// it from.
    		saveLocale(lang);
    		Locale.setDefault(myLocale);
    		Configuration config = new Configuration();
    		config.locale = myLocale;
    		// Updates the base context's resources in place, so later string lookups and layout
    		// inflation use the new locale.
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
        
    	
    	
    	public void efface_image(){
    		int [] imageViews = new int []{R.id.imageView1,R.id.imageView2,R.id.imageView3
          			   ,R.id.imageView4,R.id.imageView5,R.id.imageView6,R.id.imageView7
          			   ,R.id.imageView8,R.id.imageView9};
    		for (int i = 0; i <imageViews.length; i++) {
    			ImageView imageView1 = findViewById(imageViews[i]);
    			imageView1.setImageResource(android.R.color.transparent);	
    		}
    		}
        //----------Images de fond----------
    	public void des_un(){
    		// Blanking all nine slots first matters because the loop below fills only the first
    		// nb: after a round of 7, a round of 3 would otherwise still show slots 4 to 7.
    		efface_image();
    		
    		Random r = new Random();

    		       // nextInt(9) gives 0 to 8, so nb is 1 to 9; for example, a draw of 4 gives nb =
    		       // 5 and fills imageView1 to imageView5.
    		       nb = r.nextInt(valeurMax-valeurMin) + valeurMin;


    		    	
    		int [] imageViews = new int []{R.id.imageView1,R.id.imageView2,R.id.imageView3
          			   ,R.id.imageView4,R.id.imageView5,R.id.imageView6,R.id.imageView7
          			   ,R.id.imageView8,R.id.imageView9};
    		
    		int [] pictures = new int []{
          			  R.drawable.voiture
          		   ,R.drawable.elephant
          		   ,R.drawable.fleur
          		   ,R.drawable.coeur
          		   ,R.drawable.ananas
          		   ,R.drawable.ambulance
          		   ,R.drawable.guitare
          		   ,R.drawable.lion
          		   ,R.drawable.zebre
          		   ,R.drawable.fraise
          		   ,R.drawable.banane
          		   ,R.drawable.cerises
          		   ,R.drawable.dauphin
          		   ,R.drawable.orange
          		   ,R.drawable.quiche
          		   ,R.drawable.raquette
          		   ,R.drawable.sandwich
          		   ,R.drawable.poire
          		   ,R.drawable.avion
          		   ,R.drawable.android
          		   ,R.drawable.parachute
          		   ,R.drawable.manzana
          		   ,R.drawable.mouse
          		   ,R.drawable.www
          		   ,R.drawable.igloo
          		   ,R.drawable.jongleur
          		   ,R.drawable.xylophone
          		   ,R.drawable.peinture
          		   ,R.drawable.kiwi
          		   ,R.drawable.balai
          		   ,R.drawable.clown
          		   ,R.drawable.harmonica
          		   ,R.drawable.madeleine
          		   ,R.drawable.nez
          		   ,R.drawable.table
          		   ,R.drawable.uranus
          		   ,R.drawable.volcan
          		   ,R.drawable.wagon
          		   ,R.drawable.yaourt
          		   
          		   
    		};
    		  
    		Random raj = new Random();
    		// Index from 0 to 38 covers the 39 drawables listed above.
    		int value = raj.nextInt(pictures.length);
    		// Slots fill in order from imageView1 and all get the same picture, so the number of
    		// identical images equals nb.
    		for  (int i = 0; i <nb; i++) {
    			ImageView imageView1 = findViewById(imageViews[i]);
    			imageView1.setImageResource(pictures[value]); 
    			
    		}	
    		
    	}
        
        
            /**
             * Labels the buttons with four consecutive numbers that contain nb, placing the answer
             * at position nb3 when it is at least 3; for example, nb = 5 and nb3 = 3 gives 3, 4,
             * 5, 6 with the answer on b3.
             */
            public void resultat(){
        	resultat=nb;
        	Random r = new Random();

		       // nb3 is 1 to 4 because valeurMin is 1.
		       nb3 = r.nextInt(4) + valeurMin;

        	
        	if (resultat>=3) {
        		if (nb3==1) {
          			
          			resultat2=resultat+1;
          			resultat3=resultat+2;
          			resultat4=resultat+3;
          			b1.setText(""+resultat);
          			b2.setText(""+resultat2);
          			b3.setText(""+resultat3);
          			b4.setText(""+resultat4);
          		}
          		else if (nb3==2) {
          			resultat2=resultat-1;
          			resultat3=resultat+1;
          			resultat4=resultat+2;
          			b1.setText(""+resultat2);
          			b2.setText(""+resultat);
          			b3.setText(""+resultat3);
          			b4.setText(""+resultat4);
          		}
          		else if (nb3==3) {
          			resultat2=resultat-2;
          			resultat3=resultat-1;
          			resultat4=resultat+1;
          			b1.setText(""+resultat2);
          			b2.setText(""+resultat3);
          			b3.setText(""+resultat);
          			b4.setText(""+resultat4);
          		}
          		else if (nb3==4) {
          			resultat2=resultat-3;
          			resultat3=resultat-2;
          			resultat4=resultat-1;
          			b1.setText(""+resultat2);
          			b2.setText(""+resultat3);
          			b3.setText(""+resultat4);
          			b4.setText(""+resultat);
          		}
			}
        	else  if (resultat<3) {
        		if (nb3==1 || nb3==3) {
        			resultat2=resultat+1;
          			resultat3=resultat+2;
          			resultat4=resultat+3;
          			b1.setText(""+resultat);
          			b2.setText(""+resultat2);
          			b3.setText(""+resultat3);
          			b4.setText(""+resultat4);
				}
        		else  if (nb3==2 || nb3==4) {
        			resultat2=resultat-1;
          			resultat3=resultat+1;
          			resultat4=resultat+2;
          			b1.setText(""+resultat2);
          			b2.setText(""+resultat);
          			b3.setText(""+resultat3);
          			b4.setText(""+resultat4);
				}
        		
			}

        }
        
    	//---------les animations-----------------------
        
    	public void bravo() {
    		// Success path: shows a toast, plays applause when the setting is 0, and after 2100 ms
    		// starts the next round. The buttons stay disabled until then.
    		resultat=nb;
    		LayoutInflater inflater = getLayoutInflater();
    		View layout = inflater.inflate(R.layout.toast_layout,
    				(ViewGroup) findViewById(R.id.toast_layout_root));
    		// More than three counted attempts chooses animation4, otherwise animation3; the two
    		// conditions together cover every value.
    		if (comptage_essaie > 3) {
    			imgWheel = layout
    					.findViewById(R.id.image);
    			imgWheel.setBackgroundResource(R.drawable.animation4);
    			imageAnimation = (AnimationDrawable) imgWheel
    					.getBackground();
    			// start() is posted to the view's message queue instead of being called directly,
    			// so it runs on a later pass of the UI thread.
    			imgWheel.post(new Runnable() {

    				@Override
    				public void run() {
    					imageAnimation.start();
    				}
    			});
    		}
    		if (comptage_essaie <= 3) {
    			imgWheel = layout
    					.findViewById(R.id.image);
    			imgWheel.setBackgroundResource(R.drawable.animation3);
    			imageAnimation = (AnimationDrawable) imgWheel
    					.getBackground();
    			imgWheel.post(new Runnable() {
    				@Override
    				public void run() {
    					imageAnimation.start();
    				}
    			});

    		}

    		TextView text = layout.findViewById(R.id.text);
    		text.setText(R.string.bravo);
    		TextView text2 = layout.findViewById(R.id.text2);
    		// The count is shown beside the congratulation, for example " 5".
    		text2.setText(" "+ nb);

    		// A Toast with a custom view shows the inflated layout, centred, for the short
    		// duration.
    		Toast toast = new Toast(getApplicationContext());
    		toast.setView(layout);
    		toast.setDuration(Toast.LENGTH_SHORT);
    		toast.setGravity(Gravity.CENTER, 0, 0);
    		toast.show();

    		// Setting 1 stays silent and 0 plays the applause; any other value plays nothing.
    		if( SharedPreferences_sound.getInt("sound",0) == 1  ) {
    			
    		
			}
			else   if( SharedPreferences_sound.getInt("sound",0) == 0  ) {
				
			playSound2();
			}
			
			
			

    		// Stops the animation held in the field set above, then re-enables the buttons and
    		// runs des_un before resultat, in the same order as onCreate.
    		new Handler().postDelayed(new Runnable() {
    			@Override
    			public void run() {
    				imageAnimation.stop();
    				enabled_btn();
    				des_un();
    		        resultat();
    			}
    		}, 2100);
    	}

    	public void perdu() {


    		// Failure path: vibrates for one second, shows a failure toast, and after 2500 ms
    		// re-enables the buttons without starting a new round, so the same count can be tried
    		// again.
    		LayoutInflater inflater = getLayoutInflater();

    		vib.vibrate(1000);
    		View layout = inflater.inflate(R.layout.toast2_layout,
    				(ViewGroup) findViewById(R.id.toast2_layout_root));
    		// More than one counted failure chooses animation1. Otherwise animation2 runs through
    		// a local reference, leaving the imageAnimation field unchanged.
    		if (comptage_essaie2 > 1) {
    			imgWheel = layout
    					.findViewById(R.id.img_wheel);
    			imgWheel.setBackgroundResource(R.drawable.animation1);
    			imageAnimation = (AnimationDrawable) imgWheel
    					.getBackground();
    			imgWheel.post(new Runnable() {
    				@Override
    				public void run() {
    					imageAnimation.start();

    				}
    			});

    		}
    		if (comptage_essaie2 <= 1) {
    			final ImageView img_wheel = layout
    					.findViewById(R.id.img_wheel);
    			img_wheel.setBackgroundResource(R.drawable.animation2);
    			final AnimationDrawable Machine_a_sou = (AnimationDrawable) img_wheel
    					.getBackground();
    			img_wheel.post(new Runnable() {
    				@Override
    				public void run() {
    					Machine_a_sou.start();
    				}
    			});

    		}

    		TextView text = layout.findViewById(R.id.text);
    		text.setText(R.string.perdu2);

    		Toast toast = new Toast(getApplicationContext());
    		toast.setView(layout);
    		toast.setDuration(Toast.LENGTH_SHORT);
    		toast.setGravity(Gravity.CENTER, 0, 0);
    		toast.show();
    		
    		if( SharedPreferences_sound.getInt("sound",0) == 1  ) {
    			
    		
			}
			else   if( SharedPreferences_sound.getInt("sound",0) == 0  ) {
				
				playSound();
			}
			
    		
    		
    		new Handler().postDelayed(new Runnable() {
    			@Override
    			public void run() {

    				enabled_btn();

    			}
    		}, 2500);

    	}

    	// --------------Son-------------------------------------

    	
    	

    	private void playSound() {

    		// The player releases itself when playback ends, so each call creates a fresh player
    		// and none is kept in a field.
    		MediaPlayer mp = MediaPlayer.create(this, R.raw.sub_sf);

    		mp.start();

    		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

    			@Override
    			public void onCompletion(MediaPlayer mp1) {

    				mp1.release();
    			}
    		});
    	}

    	private void playSound2() {

    		MediaPlayer mp = MediaPlayer.create(this, R.raw.applaudissement);

    		mp.start();

    		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

    			@Override
    			public void onCompletion(MediaPlayer mp1) {

    				mp1.release();
    			}
    		});
    	}

    	//-----------desactivate button----------------------
    	public void desabled_btn(){
    		// Disabling all four buttons stops a second tap from starting another toast and
    		// delayed callback while one is pending.
    		b1.setEnabled(false);
            b2.setEnabled(false);
            b3.setEnabled(false);
            b4.setEnabled(false);
    	}
    	public void enabled_btn(){
    		b1.setEnabled(true);
            b2.setEnabled(true);
            b3.setEnabled(true);
            b4.setEnabled(true);
    	}
    
    	//-----------onClick-------------------------------------
    	@Override
    	public void onClick(View v) {
    		// Each button's text is a plain integer written by resultat, so parseInt turns it back
    		// into a number to compare with nb.
    		resultat=nb;
    		if (v == b1) {
    			int result_boutton=Integer.parseInt(b1.getText().toString());
    			if (resultat==result_boutton){
    				desabled_btn();
    				bravo();
    			}
    			else {
    				desabled_btn();
    				perdu();
    			}
    		}
    		if (v == b2) {
    			int result_boutton=Integer.parseInt(b2.getText().toString());
    			if (resultat==result_boutton){
    				desabled_btn();
    				bravo();
    			}
    			else {
    				desabled_btn();
    				perdu();
    			}
    		}
    		if (v == b3) {
    			int result_boutton=Integer.parseInt(b3.getText().toString());
    			if (resultat==result_boutton){
    				desabled_btn();
    				bravo();
    			}
    			else {
    				desabled_btn();
    				perdu();
    			}
    		}
    		if (v == b4) {
    			int result_boutton=Integer.parseInt(b4.getText().toString());
    			if (resultat==result_boutton){
    				desabled_btn();
    				bravo();
    			}
    			else {
    				desabled_btn();
    				perdu();
    			}
    		}

    	}
    	
    	
        	
        	
        }
