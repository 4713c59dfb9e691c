package com.bravora;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The shake rules that the alphabet, numbers and dice screens share; each accepted shake plays the roll sound,
 * whose player is released when it ends, and a closed screen no longer listens.
 */
@RunWith(RobolectricTestRunner.class)
public class ShakeRulesTest {

    private static void checkShakeRules(Class<? extends Activity> screen) {
        Screens.prepareDevice();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
        // Lets a second pass so the first shake is not inside the 1 s gap. The count taken here
        // includes the dice screen's opening roll.
        Screens.idle(1000);
        int sounds = Screens.soundsPlayed().size();

        // 21.5 / 9.81 and 22.5 / 9.81 put the threshold between about 2.19 g and 2.29 g.
        Screens.accelerate(0, 0, 21.5f);  // about 2.19 g: under the threshold
        assertEquals(sounds, Screens.soundsPlayed().size());
        Screens.accelerate(0, 0, 22.5f);  // about 2.29 g: a shake
        assertEquals(sounds + 1, Screens.soundsPlayed().size());
        // A shake only counts again after a calm reading has ended the one before.
        Screens.accelerate(0, 22.5f, 0);  // the same shake goes on
        assertEquals(sounds + 1, Screens.soundsPlayed().size());
        Screens.accelerate(0, 0, 9.8f);   // calm
        Screens.accelerate(22.5f, 0, 0);  // a new shake, within 1 s of the last one
        assertEquals(sounds + 1, Screens.soundsPlayed().size());
        Screens.idle(1000);
        Screens.accelerate(22.5f, 0, 0);
        assertEquals(sounds + 2, Screens.soundsPlayed().size());

        // Each sound is registered as lasting 60 s; once it ends, its player must be released.
        Screens.idle(60_000);  // the sounds end
        assertEquals(0, Screens.playersHeld());
        // After destroy, a calm reading, a 1 s wait and a strong reading would count as a new
        // shake if the screen still listened, and would create a player.
        controller.pause().stop().destroy();
        Screens.accelerate(0, 0, 9.8f);
        Screens.idle(1000);
        Screens.accelerate(22.5f, 0, 0);
        assertEquals(0, Screens.playersHeld());
    }

    @Test
    public void alphabet() {
        checkShakeRules(alphabet_majuscule.class);
    }

    @Test
    public void numbers() {
        checkShakeRules(chiffres.class);
    }

    @Test
    public void dice() {
        checkShakeRules(des.class);
    }
}
