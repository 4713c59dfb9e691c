/*
 * Drives the number-addition screen under Robolectric. Each test builds a fresh activity and reads
 * the two operands from their text views. It types an answer digit by digit into the four answer
 * fields and clicks the check button, then reads the latest toast and the screen once Screens.idle
 * has moved the main looper clock on. The three-mode toggle is driven both by clicks and directly
 * through previousState and setState. Assertions about re-enabled buttons or new operands only
 * hold after the matching idle call.
 */
package com.bravora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdditionDeNombreTest {
    /**
     * Answer fields ordered from the ones digit upward, so ANSWER[i] takes the digit worth 10^i;
     * type depends on this order.
     */
    private static final int[] ANSWER = {R.id.editText, R.id.editText1, R.id.editText2, R.id.editText3};
    private addition_de_nombre screen;
    private Button check;
    private TriToggleButton toggle;

    @Before
    public void start() {
        // A new activity per test starts in the first mode, where both operands lie in 0 to 9.
        screen = Robolectric.buildActivity(addition_de_nombre.class).setup().get();
        check = screen.findViewById(R.id.button);
        toggle = screen.findViewById(R.id.triToggleButton);
    }

    private int operand(int id) {
        // Any operand text that is not an integer makes parseInt throw and fails the test.
        return Integer.parseInt(((TextView) screen.findViewById(id)).getText().toString());
    }

    /** Types the number's digits from the ones field leftwards. */
    private void type(int number) {
        // The i == 0 clause still writes one digit for zero, so type(0) puts "0" in the ones
        // field; type(14) writes 4 then 1. A number of more than four digits would run past ANSWER
        // and throw.
        for (int i = 0; number > 0 || i == 0; i++, number /= 10) {
            ((EditText) screen.findViewById(ANSWER[i])).setText(String.valueOf(number % 10));
        }
    }

    @Test
    public void rightSumGivesBravoThenANewAddition() {
        int a = operand(R.id.textView26), b = operand(R.id.textView34);
        assertTrue(a >= 0 && a <= 9 && b >= 0 && b <= 9);
        type(a + b);
        check.performClick();

        // Clicking a correct sum disables the check button while the feedback lasts.
        assertFalse(check.isEnabled());
        View toast = ShadowToast.getLatestToast().getView();
        assertEquals("Bravo !", Screens.text(toast, R.id.text));
        // The second toast line spells out the whole addition with a leading space, for example "
        // 3 + 5 = 8".
        assertEquals(" " + a + " + " + b + " = " + (a + b), Screens.text(toast, R.id.text2));
        assertTrue(((ImageView) toast.findViewById(R.id.image)).getBackground() instanceof AnimationDrawable);

        // 3999 ms then 1 ms pins the re-enable at exactly 4000 ms after the click.
        Screens.idle(3999);
        assertFalse(check.isEnabled());
        Screens.idle(1);
        assertTrue(check.isEnabled());
        for (int id : ANSWER) {
            assertEquals("", ((EditText) screen.findViewById(id)).getText().toString());
        }
        // The new addition stays in the first mode's range.
        assertTrue(operand(R.id.textView26) <= 9 && operand(R.id.textView34) <= 9);
    }

    @Test
    public void togglePressesCycleThroughTheThreeRangesAndColours() {
        // Each row holds the low bound, high bound and colour expected after press i. Starting in
        // mode one, the presses lead to modes two, three and back to one.
        int[][] modes = {{10, 99, R.color.mode_deux}, {100, 999, R.color.mode_trois}, {0, 9, R.color.mode_un}};
        for (int i = 0; i < modes.length; i++) {
            ((EditText) screen.findViewById(R.id.editText)).setText("7");
            toggle.performClick();
            // The label is state + 1, and press i leaves state (i + 1) % 3, giving the labels "2",
            // "3", "1".
            assertEquals(String.valueOf((i + 1) % 3 + 1), toggle.getText().toString());
            assertEquals("", ((EditText) screen.findViewById(R.id.editText)).getText().toString());
            for (int id : new int[] {R.id.textView26, R.id.textView34}) {
                assertTrue(operand(id) >= modes[i][0] && operand(id) <= modes[i][1]);
            }
            // getCurrent gives the drawable the background currently shows; the cast fails unless
            // it is a plain colour.
            assertEquals(screen.getColor(modes[i][2]), ((ColorDrawable) toggle.getBackground().getCurrent()).getColor());
        }
    }

    @Test
    public void previousStateWrapsAndSetStateTakesOnlyTheThreeModes() {
        // Going back from state 0 wraps to state 2, labelled "3".
        toggle.previousState();
        assertEquals(2, toggle.getState());
        assertEquals("3", toggle.getText().toString());
        // Both out-of-range values are ignored, so state 2 stays.
        toggle.setState(3);
        toggle.setState(-1);
        assertEquals(2, toggle.getState());
        // An accepted setState updates the label and the colour as well as the state.
        toggle.setState(1);
        assertEquals("2", toggle.getText().toString());
        assertEquals(screen.getColor(R.color.mode_deux), ((ColorDrawable) toggle.getBackground().getCurrent()).getColor());
    }

    @Test
    public void wrongOrEmptyAnswerGivesPerduAndKeepsTheAddition() {
        int a = operand(R.id.textView26), b = operand(R.id.textView34);
        // A value of -1 skips typing, so the first pass clicks with empty fields; the second pass
        // types a sum one too large.
        for (int answer : new int[] {-1, a + b + 1}) {
            if (answer >= 0) {
                type(answer);
            }
            check.performClick();
            Toast toast = ShadowToast.getLatestToast();
            assertEquals("Perdu ! Essaie encore.", Screens.text(toast.getView(), R.id.text));
            assertEquals(R.drawable.clown_triste,
                    shadowOf(((ImageView) toast.getView().findViewById(R.id.image)).getDrawable()).getCreatedFromResId());
            // After 5000 ms the feedback is over and the button works again.
            Screens.idle(5000);
            assertTrue(check.isEnabled());
            // A wrong answer stays typed; only the ones digit is checked, for example 9 + 8 + 1 =
            // 18 leaves "8".
            assertEquals(answer < 0 ? "" : String.valueOf(answer % 10),
                    ((EditText) screen.findViewById(R.id.editText)).getText().toString());
            // Unchanged operands show that the same addition is kept.
            assertEquals(a, operand(R.id.textView26));
            assertEquals(b, operand(R.id.textView34));
        }
    }

    @Test
    public void sumTypedAcrossTheFieldsIsReadAsOneNumber() {
        // Two presses reach mode three (100 to 999), so the sum has three or four digits, for
        // example 456 + 789 = 1245, typed as 5, 4, 2, 1.
        toggle.performClick();
        toggle.performClick();
        int sum = operand(R.id.textView26) + operand(R.id.textView34);
        type(sum);
        check.performClick();
        assertEquals("Bravo !", Screens.text(ShadowToast.getLatestToast().getView(), R.id.text));
    }
}
