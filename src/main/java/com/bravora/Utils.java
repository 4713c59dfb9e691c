/*
 * Holds the theme choice in a static field that every activity reads: changeToTheme stores a value
 * and restarts the given activity with a fade, and onActivityCreateSetTheme maps the stored value
 * to a style, so it has to run before that activity's setContentView.
 */
package com.bravora;

import android.app.Activity;
import android.content.Intent;

public class Utils {

	public final static int THEME_DEFAUT = 0;

	public final static int THEME_WHITE= 1;

	public final static int THEME_PASTEL = 2;

	public final static int THEME_BLACK = 3;

	public final static int THEME_BOIS= 4;

	public final static int THEME_DESERT= 5;

	private static int sTheme;

	public static void changeToTheme(Activity activity, int theme)
	{
		sTheme = theme;
		activity.finish();
		activity.startActivity(new Intent(activity,activity.getClass()));
		activity.overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
	}

	/** Set the theme of the activity, according to the configuration. */
	public static void onActivityCreateSetTheme(Activity activity)
	{
		switch (sTheme)
		{

			// The default label comes first, so unknown values share the default style, as does
			// zero, the value sTheme holds before any change.
			default:
			case THEME_DEFAUT:
				activity.setTheme(R.style.Theme_DEFAULT);
				break;

		case THEME_WHITE:
			activity.setTheme(R.style.Theme_white);
			break;

		case THEME_PASTEL:
			activity.setTheme(R.style.Theme_pastel);
			break;

		case THEME_BLACK:
			activity.setTheme(R.style.Theme_black);
			break;

		case THEME_BOIS:
			activity.setTheme(R.style.Theme_bois);
			break;
			
		case THEME_DESERT:
			activity.setTheme(R.style.Theme_desert);
			break;
		}
	}
}
