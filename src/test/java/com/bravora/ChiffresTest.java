package com.bravora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import java.time.Duration;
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
        long now = SystemClock.uptimeMillis();
        screen.findViewById(R.id.RelativeLayout1).dispatchTouchEvent(
                MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        screen.nb = -1;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertEquals(-1, screen.nb);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(number.getText().toString().matches("[0-9]"));
        assertEquals(String.valueOf(screen.nb), number.getText().toString());
    }

    @Test
    public void shakeDrawsNewNumberAtOnceWithTheRollSound() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.nb = -1;
        Screens.accelerate(0, 0, 30);
        assertEquals(String.valueOf(screen.nb), number.getText().toString());
        assertEquals(Arrays.asList(R.raw.rolldice), Screens.soundsPlayed());
    }
}
