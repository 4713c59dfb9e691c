package com.bravora;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;

/** What Robolectric lacks as a device: the app's sounds as media, and an accelerometer. */
final class Screens {
    private static final List<ShadowMediaPlayer> players = new ArrayList<>();

    private Screens() {
    }

    static void prepareDevice() {
        for (int raw : new int[] {R.raw.rolldice, R.raw.applaudissement, R.raw.sub_sf}) {
            // Robolectric's players only open sources that have media info. Each sound lasts 60 s
            // with no preparation delay, so idling 60 000 ms lets it end.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.bravora/" + raw),
                    new ShadowMediaPlayer.MediaInfo(60_000, 0));
        }
        // The list and the create listener are static, so each call starts the record afresh.
        players.clear();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // Without this sensor getDefaultSensor gives null and the screens get no accelerometer.
        shadowOf(sensorManager()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
    }

    /** The raw ids of the sounds started since prepareDevice, in order. */
    static List<Integer> soundsPlayed() {
        List<Integer> sounds = new ArrayList<>();
        for (ShadowMediaPlayer player : players) {
            // Only players still in STARTED count, so a sound that has ended or been released
            // drops out of the list.
            if (player.getState() == ShadowMediaPlayer.State.STARTED) {
                sounds.add(player.getSourceResId());
            }
        }
        return sounds;
    }

    /** How many of the players created since prepareDevice are not released. */
    static int playersHeld() {
        int held = 0;
        for (ShadowMediaPlayer player : players) {
            // END is the state of a released player.
            if (player.getState() != ShadowMediaPlayer.State.END) {
                held++;
            }
        }
        return held;
    }

    /** Lets the main looper's clock run on by the given time, running what falls due. */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Puts a finger down on the screen's touch area. */
    static void touch(Activity screen) {
        // Down time and event time are the same instant, as for a fresh touch; the point (10, 10)
        // lies inside the layout's area.
        long now = SystemClock.uptimeMillis();
        screen.findViewById(R.id.RelativeLayout1).dispatchTouchEvent(
                MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
    }

    /** The text of the TextView with that id inside a view, such as a toast's. */
    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static SensorManager sensorManager() {
        return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    }

    /** Sends one accelerometer reading (m/s² on x, y, z) to the listeners that registered. */
    static void accelerate(float x, float y, float z) {
        Sensor accelerometer = sensorManager().getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensorManager()).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[] {x, y, z}).build());
    }
}
