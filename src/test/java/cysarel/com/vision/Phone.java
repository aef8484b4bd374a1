/*
 * Runs MainActivity under Robolectric, turning words into taps, phone state changes or passing
 * time, and records what the app does as events. The constructor prepares the platform and
 * launches the activity with its TTS engine; run handles each word and then idles the main looper.
 * After every idle step, poll compares the shadows with what it last saw. It copies new speech,
 * toasts, and dialog and music changes, captures a recognition request for hear to answer, and
 * replaces a finishing activity with the screen it started.
 */
package cysarel.com.vision;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;

import java.io.PrintStream;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

/**
 * The phone's part around Vision under Robolectric, for the start command and the tests: a TTS
 * engine with a US English voice that reports its start, the battery broadcast, media info for the
 * music, and a speech recognizer. It starts MainActivity, plays each word as a user or the phone
 * would, and records what the app says, shows and opens.
 */
class Phone {
    /**
     * Every printed line in order; spoken lines are prefixed with says:.
     */
    final List<String> events = new ArrayList<>();
    final List<String> said = new ArrayList<>();
    /**
     * Where events are echoed; null keeps them only in the list.
     */
    private final PrintStream out;
    private final int engineStatus;
    /**
     * For each engine, how many of its spoken lines have already been copied; insertion order puts
     * the main engine's lines first in each poll.
     */
    private final Map<TextToSpeech, Integer> engines = new LinkedHashMap<>();
    /**
     * The last seen showing or playing state for each dialog or player, used by changed.
     */
    private final Map<Object, Boolean> states = new HashMap<>();
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Null once the app has finished with no screen started after it.
     */
    private ActivityController<? extends Activity> front;
    /**
     * Kept after destryer opens, so engineShutDown still checks MainActivity's engine.
     */
    private final TextToSpeech mainEngine;
    /**
     * The recognition request that awaits a heard word; at most one is held.
     */
    private ShadowActivity.IntentForResult listening;
    private int toasts;

    Phone() {
        this(null, TextToSpeech.SUCCESS, true);
    }

    /** engineStatus goes to the app's OnInitListener; usVoice says whether US English is there. */
    Phone(PrintStream out, int engineStatus, boolean usVoice) {
        this.out = out;
        this.engineStatus = engineStatus;
        // A phone's clock shows the date, not Robolectric's start at zero.
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli());
        if (usVoice) {
            ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        }
        // raw/music lasts 30 s.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30_000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // A reading of 80%, on battery, exists before any battery word.
        battery(80, 0);
        ResolveInfo recognizer = new ResolveInfo();
        recognizer.activityInfo = new ActivityInfo();
        recognizer.activityInfo.applicationInfo = new ApplicationInfo();
        // Gives the speech intent an activity to resolve to; a test removes it again by this
        // package name.
        recognizer.activityInfo.packageName = recognizer.activityInfo.applicationInfo.packageName = "speech.recognizer";
        recognizer.activityInfo.name = "speech.recognizer.Recognizer";
        shadowOf(context.getPackageManager())
                .addResolveInfoForIntent(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), recognizer);
        mainEngine = open(Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)));
        // Records what the launch and onInit produced, such as the welcome.
        poll();
    }

    Activity front() {
        return front == null ? null : front.get();
    }

    String lastSaid() {
        return said.isEmpty() ? null : said.get(said.size() - 1);
    }

    boolean engineShutDown() {
        return shadowOf(mainEngine).isStopped() && shadowOf(mainEngine).isShutdown();
    }

    /** Plays each word in order; the words are those of the README's start command. */
    Phone run(String... words) {
        for (String word : words) {
            // The limit -1 keeps a trailing empty part, so heard: yields two parts and an empty
            // text. battery:40:usb keys on battery: with parts 40 and usb. A word without a colon
            // is a view id to tap.
            String[] parts = word.split(":", -1);
            switch (parts.length > 1 ? parts[0] + ":" : word) {
                case "": break;
                case "back": front().onBackPressed(); break;
                case "wait:": idle(Long.parseLong(parts[1])); break;
                case "heard:": hear(word.substring("heard:".length())); break;
                case "battery:": // the plug's index is its BatteryManager.EXTRA_PLUGGED value
                    // none, ac, usb and wireless map to 0, 1, 2 and 4; the empty entry fills index
                    // 3.
                    battery(Integer.parseInt(parts[1]), Arrays.asList("none", "ac", "usb", "", "wireless").indexOf(parts[2]));
                    break;
                case "wifi:":
                    ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(parts[1].equals("on"));
                    break;
                case "bluetooth:": shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(parts[1].equals("on")); break;
                default: tap(word);
            }
            // Runs whatever the word made due now and polls, before the next word is handled.
            idle(0);
        }
        return this;
    }

    /** Destroys what is still open, as Android does, and tells whether the engine was shut down. */
    void close() {
        if (front != null) {
            front.pause().stop().destroy();
        }
        print("TTS engine shut down: " + (engineShutDown() ? "yes" : "no"));
    }

    private void tap(String name) {
        // getIdentifier gives 0 for an unknown name. The front screen is searched first, then each
        // showing dialog, where buttons such as stop live.
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        View view = id == 0 || front() == null ? null : front().findViewById(id);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (view == null && dialog.isShowing()) {
                view = dialog.findViewById(id);
            }
        }
        if (view == null) {
            throw new IllegalArgumentException("no view to tap, nor a word: " + name);
        }
        view.performClick();
    }

    private void hear(String text) {
        if (listening == null) {
            throw new IllegalStateException("nothing is listening");
        }
        Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList(text)));
        // Empty text answers RESULT_CANCELED without data; other text answers RESULT_OK with that
        // one result. Clearing the request lets poll catch the next one.
        shadowOf(front()).receiveResult(listening.intent,
                text.isEmpty() ? Activity.RESULT_CANCELED : Activity.RESULT_OK, text.isEmpty() ? null : heard);
        listening = null;
    }

    private void battery(int level, int plugged) {
        // Scale 100 makes the level a percentage. Because the broadcast is sticky, it replaces the
        // earlier reading for later queries.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged));
    }

    /** Builds the screen as Android does, starts its engine and returns that engine. */
    private TextToSpeech open(ActivityController<? extends Activity> controller) {
        front = controller.setup();
        // setup has just run the activity's create, so the last engine made is the activity's own.
        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        engines.put(engine, 0);
        // The shadow engine does not report its start by itself, so the listener gets the chosen
        // status here.
        shadowOf(engine).getOnInitListener().onInit(engineStatus);
        return engine;
    }

    /** Lets the given time pass in small steps, printing what happens as it happens. */
    private void idle(long millis) {
        // Do-while, so a wait of zero still runs one pass. wait:120 idles 50, 50 and 20 ms,
        // polling after each step.
        do {
            long step = Math.min(millis, 50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            millis -= step;
            poll();
        } while (millis > 0);
    }

    private void poll() {
        for (Map.Entry<TextToSpeech, Integer> engine : engines.entrySet()) {
            List<String> spoken = shadowOf(engine.getKey()).getSpokenTextList();
            // Only lines past the stored count are new; the count then moves to the end.
            for (String line : spoken.subList(engine.getValue(), spoken.size())) {
                said.add(line);
                print("says: " + line);
            }
            engine.setValue(spoken.size());
        }
        // If several toasts appear between polls, only the latest text is printed.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            print("toast: " + ShadowToast.getTextOfLatestToast());
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (changed(dialog, dialog.isShowing())) {
                String ids = ids(dialog.getWindow().getDecorView()).trim();
                print(!dialog.isShowing() ? "dialog closes" : ids.isEmpty() ? "dialog opens" : "dialog opens (" + ids + ")");
            }
        }
        for (ShadowMediaPlayer player : players) {
            boolean playing = player.getState() == ShadowMediaPlayer.State.STARTED;
            if (changed(player, playing)) {
                print(playing ? "music starts" : "music stops");
            }
        }
        // While the front activity keeps running, only a result request is looked for; entries
        // with a negative request code are not taken as listening.
        if (front == null || !front.get().isFinishing()) {
            if (front != null && listening == null) {
                ShadowActivity.IntentForResult started = shadowOf(front.get()).getNextStartedActivityForResult();
                if (started != null && started.requestCode >= 0) {
                    listening = started;
                    print("listening (request " + listening.requestCode + ")");
                }
            }
            return;
        }
        Intent next = shadowOf(front.get()).getNextStartedActivity();
        // Skips intents without a component, so next is the first explicit screen started, if
        // there is one.
        while (next != null && next.getComponent() == null) {
            next = shadowOf(front.get()).getNextStartedActivity();
        }
        front.pause().stop().destroy();
        front = null;
        if (next == null) {
            print("app closed");
        } else {
            // The short class name .destryer loses its leading dot.
            print("screen: " + next.getComponent().getShortClassName().substring(1));
            open(Robolectric.buildActivity(destryer.class, next));
            // Polls again so that the new screen's first speech and any later finish are handled.
            poll();
        }
    }

    private boolean changed(Object thing, boolean state) {
        // On first sight only a true state counts as a change, so a dialog never shown or a player
        // never started prints nothing.
        Boolean before = states.put(thing, state);
        return before == null ? state : before != state;
    }

    /** The names of the views with ids in a dialog, to tell the dialogs apart. */
    private String ids(View view) {
        String names = "";
        // Only ids from the app's own package are named, which leaves out framework ids. Each name
        // has a leading space, which the caller trims.
        if (view.getId() > 0 && context.getResources().getResourcePackageName(view.getId()).equals(context.getPackageName())) {
            names = " " + context.getResources().getResourceEntryName(view.getId());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                names += ids(((ViewGroup) view).getChildAt(i));
            }
        }
        return names;
    }

    private void print(String event) {
        events.add(event);
        if (out != null) {
            out.println(event);
        }
    }
}
