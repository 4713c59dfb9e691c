/*
 * Checks the numbers screen: a touch draws a new digit half a second later, while a strong shake
 * draws one at once and plays the roll sound. Setting the public field nb to -1 shows whether a
 * draw has happened yet.
 */
package com.bravora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChiffresTest {
    private chiffres screen;
    private TextView number;

    @Before
    public void start() {
        Screens.prepareDevice();
        screen = Robolectric.buildActivity(chiffres.class).setup().get();
        number = screen.findViewById(R.id.textView1);
    }

    @Test
    public void touchDrawsNewNumberAfterHalfSecond() {
        assertTrue(number.getText().toString().matches("[0-9]"));
        Screens.touch(screen);
        // Marker value; it must survive until 499 ms and be replaced at 500 ms.
        screen.nb = -1;
        Screens.idle(499);
        assertEquals(-1, screen.nb);
        Screens.idle(1);
        assertTrue(number.getText().toString().matches("[0-9]"));
        assertEquals(String.valueOf(screen.nb), number.getText().toString());
    }

    @Test
    public void shakeDrawsNewNumberAtOnceWithTheRollSound() {
        // Waits one second after start before shaking, as ShakeRulesTest does.
        Screens.idle(1000);
        screen.nb = -1;
        // 30 m/s² on z is over the shake threshold; the digit is checked with no idle.
        Screens.accelerate(0, 0, 30);
        assertEquals(String.valueOf(screen.nb), number.getText().toString());
        assertEquals(Arrays.asList(R.raw.rolldice), Screens.soundsPlayed());
    }
}
