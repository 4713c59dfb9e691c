/*
 * Checks the capital-letter screen: a touch brings a new letter after half a second, and every
 * letter drawn agrees with its word and picture. The shared helper looks up the string resource
 * named by the letter and strips accents from the word. It then compares the word with the
 * picture's resource entry name and with the letter itself.
 */
package com.bravora;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;

import java.text.Normalizer;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlphabetMajusculeTest {

    @Test
    public void touchShowsALetterWithItsWordAndPicture() {
        Screens.prepareDevice();
        alphabet_majuscule screen = Robolectric.buildActivity(alphabet_majuscule.class).setup().get();
        TextView letter = screen.findViewById(R.id.textView1);
        // Cleared so the touch's later redraw can be seen.
        letter.setText("");
        Screens.touch(screen);
        // Nothing shows at 499 ms; the letter appears at 500 ms.
        Screens.idle(499);
        assertEquals("", letter.getText().toString());
        Screens.idle(1);

        assertLetterWordAndPictureAgree(screen);
    }

    @Test
    public void everyLetterComesWithItsOwnWordAndPicture() {
        Screens.prepareDevice();
        alphabet_majuscule screen = Robolectric.buildActivity(alphabet_majuscule.class).setup().get();
        Set<String> letters = new HashSet<>();
        // 400 draws are expected to reach all 26 letters.
        for (int i = 0; i < 400; i++) {
            screen.des_un();
            letters.add(assertLetterWordAndPictureAgree(screen));
        }
        assertEquals(26, letters.size());
    }

    private static String assertLetterWordAndPictureAgree(alphabet_majuscule screen) {
        String letter = ((TextView) screen.findViewById(R.id.textView1)).getText().toString();
        String word = ((TextView) screen.findViewById(R.id.textView4)).getText().toString();
        // NFD splits an accented letter into its base letter and a combining mark, and \p{M}
        // removes the mark, so "é" becomes "e".
        String plainWord = Normalizer.normalize(word, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase();
        int picture = shadowOf(((ImageView) screen.findViewById(R.id.imageView1)).getDrawable()).getCreatedFromResId();
        assertEquals(word, screen.getString(screen.getResources().getIdentifier(letter, "string", "com.bravora")));
        assertEquals(plainWord, screen.getResources().getResourceEntryName(picture));
        assertEquals(letter, plainWord.substring(0, 1).toUpperCase());
        return letter;
    }
}
