package cysarel.com.vision;

import android.speech.tts.TextToSpeech;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs Vision under Robolectric, its host here, and plays the words of the system
 * property "words" (see the README), printing what the app says, shows and opens.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Robolectric leaves a thread running that would keep the JVM alive.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        Phone phone = new Phone(System.out, TextToSpeech.SUCCESS, true);
        phone.run(System.getProperty("words", "").trim().split("\\s+"));
        phone.close();
    }
}
