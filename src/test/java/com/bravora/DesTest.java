/*
 * Checks the dice screen. It rolls when opened and when touched: the background animation runs
 * with no face image, then after a second a face matching the displayed number replaces it. The
 * sound setting 1 silences these rolls, yet a shake still plays the roll sound.
 */
package com.bravora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DesTest {
    /**
     * Faces ordered from one to six, so the number n maps to FACES[n - 1].
     */
    private static final int[] FACES = {R.drawable.un, R.drawable.deux, R.drawable.trois, R.drawable.quatre,
        R.drawable.cinq, R.drawable.six};
    private des screen;
    private ImageView die;

    @Before
    public void prepare() {
        Screens.prepareDevice();
    }

    private void start() {
        screen = Robolectric.buildActivity(des.class).setup().get();
        die = screen.findViewById(R.id.imageView);
    }

    /**
     * Rolling means the background animation runs and no foreground face is set.
     */
    private void assertRolling() {
        assertTrue(((AnimationDrawable) die.getBackground()).isRunning());
        assertNull(die.getDrawable());
    }

    private void assertFaceMatchesNumber() {
        int number = Integer.parseInt(((TextView) screen.findViewById(R.id.textView4)).getText().toString());
        assertEquals(FACES[number - 1], shadowOf(die.getDrawable()).getCreatedFromResId());
        // The rolling background is removed once a face shows.
        assertNull(die.getBackground());
    }

    @Test
    public void rollsOnOpeningAndOnTouchThenShowsAFaceAndItsNumber() {
        start();
        assertRolling();
        assertEquals(Arrays.asList(R.raw.rolldice), Screens.soundsPlayed());
        Screens.idle(1000);
        assertFaceMatchesNumber();

        Screens.touch(screen);
        // A touch starts a new roll 500 ms later, which then ends after a further 1000 ms.
        Screens.idle(500);
        assertRolling();
        Screens.idle(1000);
        assertFaceMatchesNumber();
        // One roll sound on opening and one for the touch.
        assertEquals(2, Screens.soundsPlayed().size());
    }

    @Test
    public void soundSettingOneKeepsTheRollSilentAndAShakePlaysOnce() {
        RuntimeEnvironment.getApplication().getSharedPreferences("sound", 0).edit().putInt("sound", 1).commit();
        start();
        Screens.idle(1000);
        assertEquals(Collections.emptyList(), Screens.soundsPlayed());
        Screens.accelerate(0, 0, 30);
        assertRolling();
        // A shake still plays the roll sound with sound setting 1.
        assertEquals(Arrays.asList(R.raw.rolldice), Screens.soundsPlayed());
    }
}
