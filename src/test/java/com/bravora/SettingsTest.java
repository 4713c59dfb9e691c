/*
 * Checks theme switching and the stored language. Each theme switch finishes the screen with a
 * fade and starts the same activity again; the test rebuilds it from the recorded intent and reads
 * the window background. The language tests store a preference or change the default Locale before
 * the activity is built. The @After method resets the theme and the default Locale so tests do not
 * affect each other.
 */
package com.bravora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.TypedValue;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The six themes of Utils and the stored language, as the screens apply them. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Taken when each test instance is created, before any test changes the default.
     */
    private final Locale deviceLocale = Locale.getDefault();
    private Activity screen;

    @After
    public void restore() {
        // Resetting to the default theme keeps later tests on the default theme.
        Utils.changeToTheme(screen, Utils.THEME_DEFAUT);
        Locale.setDefault(deviceLocale);
    }

    @Test
    public void changeToThemeStartsTheSameScreenAgainInTheChosenTheme() {
        // Indexed by the theme constant, which holds only if THEME_DEFAUT to THEME_DESERT are 0 to
        // 5 in this order.
        int[] backgrounds = {R.color.fond_defaut, R.color.fond_white, R.color.fond_pastel, R.color.fond_black,
            R.color.fond_bois, R.color.fond_desert};
        screen = Robolectric.buildActivity(addition_de_nombre.class).setup().get();
        for (int theme : new int[] {Utils.THEME_WHITE, Utils.THEME_PASTEL, Utils.THEME_BLACK, Utils.THEME_BOIS,
                Utils.THEME_DESERT, Utils.THEME_DEFAUT}) {
            Utils.changeToTheme(screen, theme);
            assertTrue(screen.isFinishing());
            // The switch finishes the screen with the platform fade-in.
            assertEquals(android.R.anim.fade_in, shadowOf(screen).getPendingTransitionEnterAnimationResourceId());
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals(addition_de_nombre.class.getName(), next.getComponent().getClassName());

            // Builds the next screen from the recorded intent, as the system would.
            screen = Robolectric.buildActivity(addition_de_nombre.class, next).setup().get();
            TypedValue background = new TypedValue();
            screen.getTheme().resolveAttribute(android.R.attr.windowBackground, background, true);
            assertEquals(backgrounds[theme], background.resourceId);
        }
    }

    @Test
    @Config(qualifiers = "fr-rFR")
    public void storedLanguageBecomesTheScreensLocaleAndStaysStored() {
        // "en" is stored under a French device configuration.
        RuntimeEnvironment.getApplication().getSharedPreferences("CommonPrefs", 0).edit()
                .putString("Language", "en").commit();
        // The device locale is still French before the screen starts.
        assertEquals("fr", Locale.getDefault().getLanguage());
        screen = Robolectric.buildActivity(chiffres.class).setup().get();
        assertEquals("en", screen.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("en", Locale.getDefault().getLanguage());
        // Applying the language leaves the stored value in place.
        assertEquals("en", screen.getSharedPreferences("CommonPrefs", 0).getString("Language", null));
    }

    @Test
    public void emptyLanguageLeavesTheDeviceLocale() {
        // No language is stored, and the default Locale is changed to show that it is left alone.
        Locale.setDefault(Locale.GERMANY);
        screen = Robolectric.buildActivity(chiffres.class).setup().get();
        assertEquals(Locale.GERMANY, Locale.getDefault());
        // The resources keep the configuration's language, held in deviceLocale, rather than the
        // German default set above.
        assertEquals(deviceLocale.getLanguage(), screen.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
