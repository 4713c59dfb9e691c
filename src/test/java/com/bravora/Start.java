package com.bravora;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the screen named by -Dscreen (addition_de_nombre, addition_image, alphabet_majuscule,
 * chiffres or des) under Robolectric as Android starts a launcher activity, lets its delayed work
 * run for three seconds, prints the texts on the screen and writes target/<screen>.png.
 * Run: mvn test -Dtest=Start -Dscreen=des (the default test command does not run it).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        // With no -Dscreen, the numbers screen starts.
        String screen = System.getProperty("screen", "chiffres");
        Screens.prepareDevice();
        // The same main and launcher intent Android gives a launcher activity.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), "com.bravora." + screen);
        // Unchecked: a name that is not an Activity class fails when the screen is built, and an
        // unknown name throws ClassNotFoundException here.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName("com.bravora." + screen);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Three seconds covers the screens' delayed work, such as the dice's 1000 ms roll.
        Screens.idle(3000);

        View window = activity.getWindow().getDecorView();
        System.out.println("screen " + screen + ": " + activity.getTitle());
        printTexts(window);
        // The window's size comes from the qualifiers: 360 × 640 dp at xhdpi is 720 × 1280 px.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if target
        // does not exist.
        File file = new File("target", screen + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // Only shown text views are printed; the walk still goes into every child.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
