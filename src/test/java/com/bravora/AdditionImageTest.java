/*
 * Tests the picture-counting quiz. A round shows one picture repeated in some of nine image views,
 * with four numbered buttons. Screens.prepareDevice registers the app's sounds and records each
 * media player before every test, so soundsPlayed can tell what the screen started. Each test
 * calls start itself, so a preference can be stored before the activity reads it. The helpers find
 * the right or a wrong button from the pictures shown and take a snapshot of a round for later
 * comparison.
 */
package com.bravora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdditionImageTest {
    private static final int[] PICTURES = {R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4,
        R.id.imageView5, R.id.imageView6, R.id.imageView7, R.id.imageView8, R.id.imageView9};
    private static final int[] CHOICES = {R.id.button1, R.id.button2, R.id.button3, R.id.button4};
    private addition_image screen;

    @Before
    public void prepare() {
        Screens.prepareDevice();
    }

    private void start() {
        screen = Robolectric.buildActivity(addition_image.class).setup().get();
    }

    /** The number of picture views that show a picture, all of them the same one. */
    private int count() {
        // Collects the resource id of every view whose drawable is a bitmap; other views count as
        // empty.
        List<Integer> shown = new ArrayList<>();
        for (int id : PICTURES) {
            ImageView view = screen.findViewById(id);
            if (view.getDrawable() instanceof BitmapDrawable) {
                shown.add(shadowOf(view.getDrawable()).getCreatedFromResId());
            }
        }
        // Counts the ids equal to the first one against the list size, so mixed pictures fail.
        // With no picture shown, get(0) throws.
        assertEquals(shown.size(), shown.stream().filter(shown.get(0)::equals).count());
        return shown.size();
    }

    /**
     * Returns the first button whose label equals the count (right) or differs from it (wrong).
     * count is recomputed for each button, which asserts the pictures again.
     */
    private Button choice(boolean right) {
        for (int id : CHOICES) {
            Button button = screen.findViewById(id);
            if (button.getText().toString().equals(String.valueOf(count())) == right) {
                return button;
            }
        }
        throw new AssertionError("no such choice");
    }

    /**
     * Snapshot of the four labels followed by the nine drawables' string forms; equal snapshots
     * mean none of these changed.
     */
    private List<String> round() {
        List<String> round = new ArrayList<>();
        for (int id : CHOICES) {
            round.add(((Button) screen.findViewById(id)).getText().toString());
        }
        for (int id : PICTURES) {
            round.add(String.valueOf(((ImageView) screen.findViewById(id)).getDrawable()));
        }
        return round;
    }

    private void assertChoicesEnabled(boolean enabled) {
        for (int id : CHOICES) {
            assertEquals(enabled, screen.findViewById(id).isEnabled());
        }
    }

    @Test
    public void rightChoiceGivesBravoApplauseThenANewRound() {
        start();
        int count = count();
        choice(true).performClick();

        assertChoicesEnabled(false);
        View toast = ShadowToast.getLatestToast().getView();
        // The two toasts use different root layouts, toast_layout_root here and toast2_layout_root
        // for a wrong answer.
        assertEquals(R.id.toast_layout_root, toast.getId());
        assertEquals("Bravo !", Screens.text(toast, R.id.text));
        assertEquals(" " + count, Screens.text(toast, R.id.text2));
        assertTrue(((ImageView) toast.findViewById(R.id.image)).getBackground() instanceof AnimationDrawable);
        // Only the applause sound has been started.
        assertEquals(Arrays.asList(R.raw.applaudissement), Screens.soundsPlayed());

        // 2099 ms then 1 ms puts the re-enable at exactly 2100 ms.
        Screens.idle(2099);
        assertChoicesEnabled(false);
        Screens.idle(1);
        assertChoicesEnabled(true);
        // The new round must again hold a right choice and consistent pictures.
        choice(true);
    }

    @Test
    public void wrongChoiceVibratesSaysPerduAndGivesTheSameRoundBack() {
        start();
        List<String> round = round();
        choice(false).performClick();

        assertChoicesEnabled(false);
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        // A wrong answer vibrates for 1000 ms.
        assertEquals(1000, shadowOf(vibrator).getMilliseconds());
        View toast = ShadowToast.getLatestToast().getView();
        assertEquals(R.id.toast2_layout_root, toast.getId());
        assertEquals("Perdu ! Compte encore.", Screens.text(toast, R.id.text));
        assertTrue(((ImageView) toast.findViewById(R.id.img_wheel)).getBackground() instanceof AnimationDrawable);
        assertEquals(Arrays.asList(R.raw.sub_sf), Screens.soundsPlayed());

        // Buttons come back at exactly 2500 ms after a wrong answer.
        Screens.idle(2499);
        assertChoicesEnabled(false);
        Screens.idle(1);
        assertChoicesEnabled(true);
        // The same labels and pictures as before the click.
        assertEquals(round, round());
    }

    @Test
    public void everyRoundCountsOneToNinePicturesAndOffersTheCountAmongFourNeighbours() {
        start();
        // Many rounds, because the picture count and the button labels vary from round to round.
        for (int i = 0; i < 300; i++) {
            // Calls des_un then resultat directly, with no click, and checks the round they leave
            // on screen.
            screen.des_un();
            screen.resultat();
            int count = count();
            assertTrue(count >= 1 && count <= 9);
            List<Integer> choices = new ArrayList<>();
            for (int id : CHOICES) {
                choices.add(Integer.parseInt(((Button) screen.findViewById(id)).getText().toString()));
            }
            assertTrue(choices.contains(count));
            // The labels must be four consecutive non-negative numbers containing the count, for
            // example 0, 1, 2, 3 or 1, 2, 3, 4 for a count of 1.
            for (int j = 0; j < 4; j++) {
                assertTrue(choices.get(j) >= 0);
                assertTrue(j == 0 || choices.get(j) == choices.get(j - 1) + 1);
            }
        }
    }

    @Test
    public void soundSettingOneKeepsTheQuizSilent() {
        // The sound setting is written before start so the activity reads it when created.
        RuntimeEnvironment.getApplication().getSharedPreferences("sound", 0).edit().putInt("sound", 1).commit();
        start();
        choice(false).performClick();
        // Waiting 2500 ms re-enables the buttons so the right click is taken.
        Screens.idle(2500);
        choice(true).performClick();
        assertEquals("Bravo !", Screens.text(ShadowToast.getLatestToast().getView(), R.id.text));
        assertTrue(Screens.soundsPlayed().isEmpty());
    }
}
