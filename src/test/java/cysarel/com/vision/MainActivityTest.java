/*
 * Drives MainActivity through a Phone, one word per user action or passage of time, and checks the
 * resulting speech, toasts, dialogs, music, screens and preferences. Each test builds its own
 * Phone, whose launch already records the welcome, so indexes into events and said count from the
 * launch. Time moves only through wait words, in steps of at most 50 ms, so each timing assertion
 * brackets an edge to within one step.
 */
package cysarel.com.vision;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;

import java.time.Instant;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.mockito.Mockito;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

/** Each job of MainActivity as a user runs it, through the phone's part that the start uses. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Spoken at launch and again on tapping the animation.
     */
    private static final String WELCOME = "Welcome Sir, setup initialized.., Vision is ready..";
    private static final String UNSUPPORTED = "Sorry sir, your device don't support this feature..";
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The file the app writes, so tests can read the stored note and destroy count, or plant a
     * note themselves.
     */
    private final SharedPreferences prefs = context.getSharedPreferences(MainActivity.MY_PREFS_NAME, Context.MODE_PRIVATE);

    /**
     * The welcome is spoken at launch, so 450 ms adds nothing; 550 ms shows the dialog, 3450 ms
     * still has exactly two events, and 3550 ms shows the dialog closed.
     */
    @Test
    public void startSpeaksWelcomeAndShowsTheQuoteFromHalfASecondToThreeAndAHalf() {
        Phone phone = new Phone();
        assertEquals(List.of("says: " + WELCOME), phone.run("wait:450").events);
        assertEquals("dialog opens", phone.run("wait:100").events.get(1));
        assertEquals(2, phone.run("wait:2900").events.size());
        assertEquals("dialog closes", phone.run("wait:100").events.get(2));
    }

    @Test
    public void missingVoiceSpeaksNothingAndEngineThatFailsShowsAToast() {
        // Without a US English voice nothing at all is recorded; an ERROR status from onInit gives
        // only the toast.
        assertEquals(List.of(), new Phone(null, TextToSpeech.SUCCESS, false).events);
        assertEquals(List.of("toast: Intialization failed"), new Phone(null, TextToSpeech.ERROR, true).events);
    }

    @Test
    public void tappingTheAnimationSaysTheWelcomeAgain() {
        // said holds the launch's welcome and then the tap's, in that order.
        assertEquals(List.of(WELCOME, WELCOME), new Phone().run("gif_iumageViewRunning").said);
    }

    @Test
    public void timeIsSpokenOnTheTwelveHourClockOfGmtPlus530() {
        // 08:35 UTC plus 5 h 30 min is 14:05, which is spoken as 02:05 PM on 04/Mar.
        assertEquals("sir, today is  04/Mar    Two thousand 26 and 02:05 PM", sayTimeAt("2026-03-04T08:35:00Z"));
    }

    @Test
    public void dateIsTakenInGmtPlus530WhateverTheDeviceZone() {
        TimeZone zone = TimeZone.getDefault();
        // On a UTC device, 20:00 on 31 December is 01:30 on 1 January at GMT+5:30, so day, month
        // and year all roll over; the finally block restores the zone.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            assertEquals("sir, today is  01/Jan    Two thousand 27 and 01:30 AM", sayTimeAt("2026-12-31T20:00:00Z"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /**
     * The Phone is built before the mock, so the launch uses the real clock. Both forms of
     * Calendar.getInstance then return the fixed instant in the zone they are asked for, while
     * other statics stay real. Closing the mock restores Calendar.
     */
    private static String sayTimeAt(String instant) {
        long when = Instant.parse(instant).toEpochMilli();
        Phone phone = new Phone();
        try (MockedStatic<Calendar> clock = Mockito.mockStatic(Calendar.class, Mockito.CALLS_REAL_METHODS)) {
            clock.when(Calendar::getInstance).thenAnswer(call -> at(when, TimeZone.getDefault()));
            clock.when(() -> Calendar.getInstance(any(TimeZone.class))).thenAnswer(call -> at(when, call.getArgument(0)));
            return phone.run("time_img").lastSaid();
        }
    }

    private static Calendar at(long when, TimeZone zone) {
        Calendar calendar = new GregorianCalendar(zone);
        calendar.setTimeInMillis(when);
        return calendar;
    }

    /**
     * Each level sits at one end of its band: below 15, 15 to 29, 30 to 59, 60 to 89, and 90. With
     * no plug, every sentence ends with the not-plugged clause.
     */
    @Test
    public void batteryRemarkFollowsTheLevelRange() {
        Phone phone = new Phone();
        String[][] remarks = {
                {"14", "Device need to be connected to charger immediately.."},
                {"15", "Device should turn in power saving mode"}, {"29", "Device should turn in power saving mode"},
                {"30", "Device needs to be charged"}, {"40", "Device needs to be charged"}, {"59", "Device needs to be charged"},
                {"60", "Device is running great"}, {"89", "Device is running great"},
                {"90", "Device has enough power"}};
        for (String[] remark : remarks) {
            phone.run("battery:" + remark[0] + ":none", "charging");
            assertEquals("sir, Battery level is " + remark[0] + "%,," + remark[1] + ",Charger is not plugged in..", phone.lastSaid());
        }
    }

    @Test
    public void chargerCountsAsPluggedOnAcUsbAndWireless() {
        Phone phone = new Phone();
        for (String plug : new String[] {"ac", "usb", "wireless"}) {
            assertTrue(phone.run("battery:95:" + plug, "charging").lastSaid().endsWith(",Charger is plugged in.."));
        }
    }

    @Test
    public void bluetoothSaysOnOrOffAndNothingWithoutAnAdapter() {
        Phone phone = new Phone();
        assertEquals("Sir, Bluetooth of your device is On", phone.run("bluetooth:on", "bluetooth").lastSaid());
        assertEquals("Sir, Blutooth of your device is Off", phone.run("bluetooth:off", "bluetooth").lastSaid());
        // With no adapter the tap adds no line, which leaves the welcome and the two answers.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        assertEquals(3, phone.run("bluetooth").said.size());
    }

    @Test
    public void wifiSaysOnOrOff() {
        Phone phone = new Phone();
        assertEquals("Sir, wifi of your device is On", phone.run("wifi:on", "wifi").lastSaid());
        assertEquals("Sir, wifi of your device is off", phone.run("wifi:off", "wifi").lastSaid());
    }

    @Test
    public void deviceInfoIsOneSentence() {
        // Read from the same WifiManager the app uses, so the expected address matches whatever
        // Robolectric reports.
        String address = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
        assertEquals("Sir, your device brand is " + Build.BRAND + ", device model is " + Build.MODEL + ", product is "
                + Build.PRODUCT + ", device wi-fi address is " + address + ", your device is updated to android : "
                + Build.VERSION.RELEASE, new Phone().run("mobile").lastSaid());
    }

    @Test
    public void quoteIsOneOfTheQuotes() {
        Phone phone = new Phone().run("quote");
        // Any entry of the running activity's quotes array passes.
        assertTrue(Arrays.asList(((MainActivity) phone.front()).quotes).contains(phone.lastSaid()));
    }

    @Test
    public void danceOpensTheDialogAndMusicUntilStop() {
        Phone phone = new Phone().run("dance");
        // Events 0 and 1 are the welcome and the dance line. stop is a view inside the dialog, and
        // Phone.tap searches dialogs for it.
        assertEquals(List.of("dialog opens (stop)", "music starts"), phone.events.subList(2, 4));
        assertEquals("Come on Sir, dance with me..", phone.said.get(1));
        assertEquals(List.of("says: Dance mode off..", "dialog closes", "music stops"), phone.run("stop").events.subList(4, 7));
    }

    @Test
    public void aboutOpensTheDialogUntilContinue() {
        Phone phone = new Phone().run("opener");
        assertEquals(List.of("says: Vision is developed by Nimbus Labs..", "dialog opens (continue_btn1)"), phone.events.subList(1, 3));
        assertEquals("dialog closes", phone.run("continue_btn1").events.get(3));
    }

    @Test
    public void echoSpeaksWhatWasHeardAndNothingOnCancel() {
        Phone phone = new Phone().run("voicereco");
        // Request 10 is the echo's request; an empty heard word cancels it, which leaves only the
        // welcome and hello.
        assertEquals("listening (request 10)", phone.events.get(1));
        assertEquals("hello", phone.run("heard:hello").lastSaid());
        assertEquals(2, phone.run("voicereco", "heard:").said.size());
    }

    @Test
    public void echoAndNoteWithoutARecognizerSaySo() {
        Phone phone = new Phone();
        // Removes the recognizer the Phone registered, so both commands fall back to the same
        // sentence; the note does so after its 3 s delay.
        shadowOf(context.getPackageManager())
                .removeResolveInfosForIntent(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), "speech.recognizer");
        assertEquals(UNSUPPORTED, phone.run("voicereco").lastSaid());
        assertEquals(UNSUPPORTED, phone.run("note", "wait:3000").lastSaid());
    }

    @Test
    public void noteIsRecordedThreeSecondsAfterTheTapAndKeptOnCancel() {
        // At 2950 ms only the prompt has been spoken; request 111 appears by 3000 ms.
        Phone phone = new Phone().run("note", "wait:2950");
        assertEquals("Hello sir, record your note, ", phone.lastSaid());
        assertEquals("listening (request 111)", phone.run("wait:50").events.get(phone.events.size() - 1));
        assertEquals("Thank you sir,i have recorded your note..", phone.run("heard:milk").lastSaid());
        assertEquals("milk", prefs.getString("note", null));
        // A cancelled second note speaks the error and keeps the first note.
        assertEquals("Sorry sir, something went wrong..", phone.run("note", "wait:3000", "heard:").lastSaid());
        assertEquals("milk", prefs.getString("note", null));
    }

    @Test
    public void listenSaysTheNoteOrThatThereIsNone() {
        Phone phone = new Phone().run("listenNote");
        assertEquals("Sorry sir, you have not recorded any note, please record some note first..", phone.lastSaid());
        prefs.edit().putString("note", "milk").commit();
        assertEquals("milk", phone.run("listenNote").lastSaid());
    }

    @Test
    public void destroyWarnsThenStoresStatAndOpensDestryer() {
        Phone phone = new Phone().run("destroy");
        assertEquals("Sir, you really want to destroy VISION!?,press it again to destroy", phone.lastSaid());
        assertFalse(prefs.contains("stat"));
        assertEquals(", you have destroyed vision, you can also repair it..,", phone.run("destroy").lastSaid());
        assertEquals(1, prefs.getInt("stat", 0));
        // 3450 ms after the second tap MainActivity is still in front; by 3500 ms it has finished,
        // and destryer has been opened from the intent it started.
        assertTrue(phone.run("wait:3450").front() instanceof MainActivity);
        assertTrue(phone.run("wait:50").front() instanceof destryer);
        assertTrue(phone.events.contains("screen: destryer"));
        assertEquals("VISION is destroyed, you need to restart vision. Good bye sir, Take care.", phone.lastSaid());
        // The last engine made is destryer's; closing the Phone destroys that screen, which must
        // shut its engine down.
        TextToSpeech goodbye = ShadowTextToSpeech.getLastTextToSpeechInstance();
        phone.close();
        assertTrue(shadowOf(goodbye).isShutdown());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        // A second back within two seconds finishes the activity. Nothing follows it, so the Phone
        // reports the app closed and drops the front.
        Phone phone = new Phone().run("back");
        assertEquals(List.of("says: Good bye sir, vision is shutting down..", "toast: Press back again to exit"), phone.events.subList(1, 3));
        assertEquals("app closed", phone.run("back").events.get(3));
        assertNull(phone.front());
    }

    @Test
    public void backAfterMoreThanTwoSecondsStartsAgainWithoutTheGoodbye() {
        // After 2100 ms the second back neither speaks nor finishes, but it shows the toast again.
        Phone phone = new Phone().run("back", "wait:2100", "back");
        assertEquals(2, phone.said.size());
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(phone.front().isFinishing());
    }

    @Test
    public void destroyingTheActivityShutsTheEngineDown() {
        Phone phone = new Phone();
        // The main engine must be both stopped and shut down once the activity is destroyed.
        assertFalse(phone.engineShutDown());
        phone.close();
        assertTrue(phone.engineShutDown());
    }
}
