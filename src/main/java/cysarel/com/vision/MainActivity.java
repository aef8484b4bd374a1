/*
 * Runs a voice assistant screen. In onCreate, each icon gets a click listener that calls one
 * private method, and that method builds a sentence and speaks it through the shared TextToSpeech
 * engine at pitch 0.61. Some actions first hand off to the system speech recognizer, and
 * onActivityResult routes the reply by request code: 10 echoes it, and 111 saves it in shared
 * preferences as the note that listener later reads back. Handler delays time the quote splash
 * (shown at 500 ms, closed at 3500 ms) and the destroy path, which writes a flag and then switches
 * activity. onDestroy stops and shuts down the speech engine.
 */
package cysarel.com.vision;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.marcoscg.easylicensesdialog.EasyLicensesDialog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

import pl.droidsonroids.gif.GifImageView;

/**
 * The views, dialogs, media player and speech engine are fields so that the listeners and delayed
 * Runnables created in onCreate and in the action methods can still reach them after those methods
 * return.
 */
@SuppressWarnings("FieldCanBeLocal")
public class MainActivity extends AppCompatActivity {
    private static int currentImg;
    /**
     * Name of the private shared-preferences file. It holds the "note" string written after
     * request 111 and the "stat" integer written by destroyer.
     */
    public static final String MY_PREFS_NAME = "MyPrefsFile";
    /**
     * Static, so its count survives across instances of this activity in the same process. quoteMe
     * advances it modulo the number of quotes.
     */
    private static int currentText;
    /**
     * Stays 0 until the destroy icon is first tapped, then 1 for the rest of this instance's life.
     * Only the first tap speaks the warning, and every later tap takes the destroy branch.
     */
    int dest = 0;
    /**
     * Delay in milliseconds before the quote splash dialog is shown.
     */
    public static int SPLASH_TIME_OUT = 500;
    /**
     * At 3500 ms the splash is dismissed, and destroyer waits this long after speaking before it
     * leaves. With the 500 ms start, the splash stays up about 3000 ms.
     */
    public static int SPLASH_TIME_OUT2 = 3500;
    /**
     * Pause in noter between speaking the prompt and launching the recognizer, so the prompt can
     * finish before listening starts.
     */
    public static int SPLASH_TIME_OUT3 = 3000;
    /**
     * Starts at 1. onBackPressed raises it to 2 after the goodbye line, and nothing lowers it, so
     * the goodbye is spoken at most once per instance.
     */
    int flago = 1;
    /**
     * Every reply goes through this engine with QUEUE_FLUSH, so a new reply cuts off any sentence
     * still being spoken.
     */
    private TextToSpeech mTTS;
    /**
     * SDialog1 is the dance dialog with the stop button, SDialog2 the timed quote splash, and
     * SDialog3 the info dialog opened by openApp.
     */
    Dialog SDialog1;
    Dialog SDialog2;
    Dialog SDialog3;
    GifImageView gif;
    ImageView mobile;
    ImageView time;
    ImageView charge;
    ImageView blu;
    ImageView wifi;
    ImageView dance;
    ImageView note,listen;
    ImageView voicereco;
    ImageView destroyV;
    ImageView opener;
    ImageView quote;
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always takes the toast branch, and backToast is set before it can ever be cancelled.
     */
    private long BackPressedTime;
    private Toast backToast;
    /**
     * Plays the dance music. danceMe replaces it on each call, and the dance dialog's stop button
     * stops and releases it.
     */
    private MediaPlayer mp;
    /**
     * quoteMe picks entries by position, so inserting or removing an entry shifts which quotes
     * fall inside its fixed index range. Each string is spoken exactly as written.
     */
    String[] quotes = {
            "“The Way Get Started Is To Quit Talking And Begin Doing.” – Walt Disney",
            "“The Pessimist Sees Difficulty In Every Opportunity. The Optimist Sees Opportunity In Every Difficulty.” – Winston Churchill",
            "“Don’t Let Yesterday Take Up Too Much Of Today.” – Will Rogers",
            "“You Learn More From Failure Than From Success. Don’t Let It Stop You. Failure Builds Character.” – Unknown",
            " “It’s Not Whether You Get Knocked Down, It’s Whether You Get Up.” – Inspirational Quote By Vince Lombardi",
            "“If You Are Working On Something That You Really Care About, You Don’t Have To Be Pushed. The Vision Pulls You.” – Steve Jobs",
            "“People Who Are Crazy Enough To Think They Can Change The World, Are The Ones Who Do.” – Rob Siltanen",
            "“Failure Will Never Overtake Me If My Determination To Succeed Is Strong Enough.” – Og Mandino",
            "“Entrepreneurs Are Great At Dealing With Uncertainty And Also Very Good At Minimizing Risk. That’s The Classic Entrepreneur.” – Mohnish Pabrai",
            "“We May Encounter Many Defeats But We Must Not Be Defeated.” – Maya Angelou",
            "“Knowing Is Not Enough; We Must Apply. Wishing Is Not Enough; We Must Do.” – Johann Wolfgang",
            "“Imagine Your Life Is Perfect In Every Respect; What Would It Look Like?” – Brian Tracy",
            "“We Generate Fears While We Sit. We Overcome Them By Action.” – Dr. Henry Link",
            "“Whether You Think You Can Or Think You Can’t, You’re Right.” – Henry Ford",
            "“Security Is Mostly A Superstition. Life Is Either A Daring Adventure Or Nothing.” – Helen Keller",
            " “The Man Who Has Confidence In Himself Gains The Confidence Of Others.” – Hasidic Proverb",
            "“Creativity Is Intelligence Having Fun.” – Albert Einstein",
            "“What You Lack In Talent Can Be Made Up With Desire, Hustle And Giving 110% All The Time.” – Don Zimmer",
            "“Do What You Can With All You Have, Wherever You Are.” – Theodore Roosevelt",
            "“Develop An ‘Attitude Of Gratitude’. Say Thank You To Everyone You Meet For Everything They Do For You.” – Brian Tracy",
            "“You Are Never Too Old To Set Another Goal Or To Dream A New Dream.” – C.S. Lewis",
            "“To See What Is Right And Not Do It Is A Lack Of Courage.” – Confucious",
            "“Reading Is To The Mind, As Exercise Is To The Body.” – Brian Tracy",
            "“Fake It Until You Make It! Act As If You Had All The Confidence You Require Until It Becomes Your Reality.” – Brian Tracy",
            "“For Every Reason It’s Not Possible, There Are Hundreds Of People Who Have Faced The Same Circumstances And Succeeded.” – Jack Canfield\n",
            "“Things Work Out Best For Those Who Make The Best Of How Things Work Out.” – Positive Quote By John Wooden",
            "“A Room Without Books Is Like A Body Without A Soul.” – Marcus Tullius Cicero",
            "“I Think Goals Should Never Be Easy, They Should Force You To Work, Even If They Are Uncomfortable At The Time.” – Michael Phelps",
            "“One Of The Lessons That I Grew Up With Was To Always Stay True To Yourself And Never Let What Somebody Else Says Distract You From Your Goals.” – Michelle Obama",
            "“Today’s Accomplishments Were Yesterday’s Impossibilities.” – Robert H. Schuller",
            " “The Only Way To Do Great Work Is To Love What You Do. If You Haven’t Found It Yet, Keep Looking. Don’t Settle.” – Steve Jobs",
            "“You Don’t Have To Be Great To Start, But You Have To Start To Be Great.” – Zig Ziglar",
            " “A Clear Vision, Backed By Definite Plans, Gives You A Tremendous Feeling Of Confidence And Personal Power.”",
            "“There Are No Limits To What You Can Accomplish, Except The Limits You Place On Your Own Thinking.”",
            "“Integrity Is The Most Valuable And Respected Quality Of Leadership. Always Keep Your Word.”",
            " “Leadership Is The Ability To Get Extraordinary Achievement From Ordinary People”\n",
            "“Leaders Set High Standards. Refuse To Tolerate Mediocrity Or Poor Performance”",
            "“Clarity Is The Key To Effective Leadership. What Are Your Goals?”",
            "“The Best Leaders Have A High Consideration Factor. They Really Care About Their People”",
            "“Leaders Think And Talk About The Solutions. Followers Think And Talk About The Problems.”",
            "“The Key Responsibility Of Leadership Is To Think About The Future. No One Else Can Do It For You.”",
            "“The Effective Leader Recognizes That They Are More Dependent On Their People Than They Are On Them. Walk Softly.”",
            "“Leaders Never Use The Word Failure. They Look Upon Setbacks As Learning Experiences.”",
            "“Practice Golden Rule Management In Everything You Do. Manage Others The Way You Would Like To Be Managed.”",
            "“Leaders Are Anticipatory Thinkers. They Consider All Consequences Of Their Behaviors Before They Act.”",
            "“The True Test Of Leadership Is How Well You Function In A Crisis.”",
            "“Leaders Concentrate Single-Mindedly On One Thing– The Most Important Thing, And They Stay At It Until It’s Complete.”",
            "“The Three ‘C’s’ Of Leadership Are Consideration, Caring, And Courtesy. Be Polite To Everyone.”",
            "“Leaders Are Never Satisfied; They Continually Strive To Be Better.”",
            "Our greatest glory is not in never falling, but in rising every time we fall. — Confucius",
            "All our dreams can come true, if we have the courage to pursue them. – Walt Disney",
            " It does not matter how slowly you go as long as you do not stop. – Confucius",
            " It does not matter how slowly you go as long as you do not stop. – Confucius",
            " Everything you’ve ever wanted is on the other side of fear. — George Addair",
            " Success is not final, failure is not fatal: it is the courage to continue that counts. – Winston Churchill",
            " Hardships often prepare ordinary people for an extraordinary destiny. – C.S. Lewis",
            "Believe in yourself. You are braver than you think, more talented than you know, and capable of more than you imagine. ― Roy T. Bennett",
            "There is only one thing that makes a dream impossible to achieve: the fear of failure. ― Paulo Coelho",
            " It’s not whether you get knocked down. It’s whether you get up. – Vince Lombardi",
            "Definiteness of purpose is the starting point of all achievement. – W. Clement Stone",
            " Too many of us are not living our dreams because we are living our fears. – Les Brown",
            "If you believe it will work out, you’ll see opportunities. If you believe it won’t, you will see obstacles. – Wayne Dyer\n\n",
            "If you set goals and go after them with all the determination you can muster, your gifts will take you places that will amaze you. – Les Brown\n\n",
            " Believe you can and you’re halfway there. — Theodore Roosevelt",
            " I attribute my success to this: I never gave or took any excuse. – Florence Nightingale\n\n",
            "Whatever you hold in your mind on a consistent basis is exactly what you will experience in your life. ― Tony Robbins",
            "Strength does not come from physical capacity. It comes from an indomitable will. – Mahatma Gandhi\n\n",
            "I am not a product of my circumstances. I am a product of my decisions. — Stephen Covey",
            "Don’t be pushed around by the fears in your mind. Be led by the dreams in your heart. ",
            "Whatever the mind can conceive and believe, it can achieve. ― Napoleon Hill\n\n",
            " Don’t wish it were easier. Wish you were better. ― Jim Rohn",
            "It is during our darkest moments that we must focus to see the light. — Aristotle Onassis",
            "Go confidently in the direction of your dreams. Live the life you have imagined. –Henry David ",
            "The only person you are destined to become is the person you decide to be.",
            " It is less about becoming a better person, and more of being better, as a person. ― J.R. Rim",
            "You can’t litter negativity everywhere and then wonder why you’ve got a trashy life.",
            " Life is not about waiting for the storm to pass but learning to dance in the rain.",
            "When you know what you want, and want it bad enough, you’ll find a way to get it.",
            "Challenges are what make life interesting and overcoming them is what makes life meaningful. ",
            "By making yourself a life-long learner you’ll keep discovering new and exciting things about yourself and others.",
            "Who you spend your time with will have a great impact on what kind of life you live. Spend time with the right people.",
            "Happiness is letting go of what you think your life is supposed to look like and enjoying it for everything that it is. ",
            "Experience is the teacher of all things. – Julius Caesar",
            "I’d rather hustle 24/7 than slave 9 to 5.",
            "You never lose in business. You either win or learn.",
            "The best way to predict the future is to create it. – Peter Drucker",
            " It’s not about ideas. It’s about making ideas happen.  – Scott Belsky",
            "As an entrepreneur, you never stop learning.  – Daymond John",
            "Success is what happens after you have survived your disappointments.",
            "When something is important enough, you do it even if the odds are not in your favor.",
            "Grind while they sleep. Learn while they party. Live like they dream.",
            " It takes twenty years to build a reputation. And five minutes to ruin it. If you think about that, you’ll do things differently. – Warren Buffet",
            " Every job is a self portrait of a person who does it. Autograph your work with excellence.",
            " Don’t be busy. Be productive. – Unknown",
            "To do great work is to love what you do.",
            "Work hard in silence. Let success make the noise. ",
            " If you want to achieve greatness, stop asking for permission. ",
            "Whatever you are, be a good one. – Abraham Lincoln",
            "Look in the mirror. That’s your competition.",
    };

    /**
     * Inflates the layout, binds each icon to its action, schedules the quote splash and starts
     * the speech engine. The engine reports readiness later, through onInit.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // findViewById finds these only after setContentView has inflated activity_main. Each id
        // must exist in that layout, or the matching setOnClickListener call below throws.
        gif = findViewById(R.id.gif_iumageViewRunning);
        mobile = findViewById(R.id.mobile);
        time = findViewById(R.id.time_img);
        charge = findViewById(R.id.charging);
        blu = findViewById(R.id.bluetooth);
        wifi = findViewById(R.id.wifi);
        opener = findViewById(R.id.opener);
        dance = findViewById(R.id.dance);
        quote = findViewById(R.id.quote);
        note = findViewById(R.id.note);
        listen = findViewById(R.id.listenNote);
        destroyV= findViewById(R.id.destroy);
        voicereco = findViewById(R.id.voicereco);

        // Each dialog is built once and reused. Its action method sets the content view again
        // every time it is shown.
        SDialog1 = new Dialog(this);
        SDialog2 = new Dialog(this);
        SDialog3 = new Dialog(this);

        // Posted to the main thread's looper, so the splash opens 500 ms after onCreate runs,
        // whatever the speech engine is doing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SDialog2.show();
                // The transparent window background leaves only the shapes drawn by the layout
                // visible.
                SDialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                SDialog2.setContentView(R.layout.quote);


            }
        }, SPLASH_TIME_OUT);
        // A separate Handler closes the same dialog at 3500 ms. The two timers are independent, so
        // the splash stays up for the 3000 ms gap between them.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SDialog2.dismiss();
            }
        }, SPLASH_TIME_OUT2);

        // Each listener only forwards to one private method, so any change to spoken behaviour is
        // made in those methods.
        destroyV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                destroyer();
            }
        });

        note.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noter();
            }
        });
        listen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener();
            }
        });

        opener.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openApp();
            }
        });

        voicereco.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                voicer();
            }
        });

        quote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                quoteMe();

            }
        });

        dance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                danceMe();

            }
        });

        wifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wifiStat();
            }
        });

        blu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bluStat();
            }
        });

        mobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mobilInfo();
            }
        });
        charge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chargingStat();
            }
        });
        time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sayTime();
            }
        });
        gif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                welcome();
            }
        });

        // Engine setup is asynchronous. onInit runs later with a status code, and until then the
        // engine has no language set by this code.
        mTTS = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {

                if (status == TextToSpeech.SUCCESS) {
                    // setLanguage reports through its return value whether US English voice data
                    // is present and supported.
                    int result = mTTS.setLanguage(Locale.US);
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("TTS", "Language not Supported");
                    } else {
                        // The greeting is spoken only once the engine is up and US English is
                        // accepted. On either language error, only a log line is written.
                        welcome();
                    }
                } else {
                    Log.e("TTS", "Intialization failed");
                    // An initialization failure is logged and also shown as a toast, so the user
                    // sees why nothing is spoken.
                    Toast.makeText(MainActivity.this, "Intialization failed", Toast.LENGTH_SHORT).show();
                }

            }
        });


    }
    // First press asks for confirmation, second press marks the app as destroyed
    private void destroyer(){
        // The first tap only warns and arms dest. The stored flag is written on a later tap, so
        // destroying takes two taps.
        if(dest == 0) {
            String text = "Sir, you really want to destroy VISION!?,press it again to destroy";
            // The constant 0.61 is above 0.1, so this clamp never changes it. The same pitch and
            // rate pair is repeated in every method that speaks.
            float p = (float) 0.61;
            if (p < 0.1) p = 0.1f;

            float t = 1;
            if (t < 0.1) t = 0.1f;
            mTTS.setPitch(p);
            mTTS.setSpeechRate(t);
            mTTS.speak(text, TextToSpeech.QUEUE_FLUSH, null);
            dest = 1;
        }else
        {
            // The integer 1 under "stat" records that the destroy path has run. apply() writes it
            // in the background, without waiting for the disk.
            SharedPreferences.Editor editor = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();
            editor.putInt("stat", 1);
            editor.apply();

            String text = ", you have destroyed vision, you can also repair it..,";
            float p = (float) 0.61;
            if (p < 0.1) p = 0.1f;

            float t = 1;
            if (t < 0.1) t = 0.1f;
            mTTS.setPitch(p);
            mTTS.setSpeechRate(t);
            mTTS.speak(text, TextToSpeech.QUEUE_FLUSH, null);
            // Waiting 3500 ms before finish() gives the sentence time to play. finish() leads to
            // onDestroy, which stops and shuts down the speech engine.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                    // The current activity is finished and the destryer activity is started, so
                    // back navigation does not return to this screen.
                    startActivity(new Intent(MainActivity.this,destryer.class));

                }
            }, SPLASH_TIME_OUT2);

        }
    }
    /**
     * Reads back the note saved under request 111. With no note stored, it speaks an apology
     * instead.
     */
    private void listener(){
        SharedPreferences prefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
        // A null default tells "never recorded" apart from any stored text, including an empty
        // string.
        String restoredText = prefs.getString("note", null);
        if (restoredText != null) {
            // The key was just found non-null, so this second read returns the same stored text
            // and its default is never used.
            String name = prefs.getString("note", "No name defined");
            float p = (float) 0.61;
            if (p < 0.1) p = 0.1f;

            float t = 1;
            if (t < 0.1) t = 0.1f;
            mTTS.setPitch(p);
            mTTS.setSpeechRate(t);
            mTTS.speak(name, TextToSpeech.QUEUE_FLUSH, null);
        }
        else
        {
            String text = "Sorry sir, you have not recorded any note, please record some note first..";
            float p = (float) 0.61;
            if (p < 0.1) p = 0.1f;

            float t = 1;
            if (t < 0.1) t = 0.1f;
            mTTS.setPitch(p);
            mTTS.setSpeechRate(t);
            mTTS.speak(text, TextToSpeech.QUEUE_FLUSH, null);
        }
    }
    /**
     * Recording takes two stages. The prompt is spoken first, and after SPLASH_TIME_OUT3 the
     * free-form recognizer is launched; its reply comes back in onActivityResult under code 111.
     */
    private void noter(){
        String text = "Hello sir, record your note, ";
        float p = (float) 0.61;
        if (p < 0.1) p = 0.1f;

        float t = 1;
        if (t < 0.1) t = 0.1f;
        mTTS.setPitch(p);
        mTTS.setSpeechRate(t);
        mTTS.speak(text, TextToSpeech.QUEUE_FLUSH, null);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // LANGUAGE_MODEL_FREE_FORM with the device's default locale asks for
                // dictation-style text, not short commands.
                Intent io = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                io.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                io.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
                // resolveActivity returns null when no installed app handles speech recognition.
                // That case is spoken as unsupported, so startActivityForResult is never reached.
                if (io.resolveActivity(getPackageManager()) != null) {
                    // Request code 111 marks this result for the note-saving branch of
                    // onActivityResult.
                    startActivityForResult(io, 111);
                } else {
                    String text = "Sorry sir, your device don't support this feature..";
                    float p = (float) 0.61;
                    if (p < 0.1) p = 0.1f;

                    float t = 1;
                    if (t < 0.1) t = 0.1f;
                    mTTS.setPitch(p);
                    mTTS.setSpeechRate(t);
                    mTTS.speak(text, TextToSpeech.QUEUE_FLUSH, null);
                }
            }
        }, SPLASH_TIME_OUT3);

    }
    /**
     * Shows the info dialog and speaks a fixed credit line. The dialog's button only dismisses it.
     */
    private void openApp(){
        SDialog3.show();
        SDialog3.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // setContentView must run before the button lookup below, or findViewById on the dialog
        // finds nothing.
        SDialog3.setContentView(R.layout.dialog_style2);
        Button follow = SDialog3.findViewById(R.id.continue_btn1);
        follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SDialog3.dismiss();
            }
        });
        String text = "Vision is developed by Nimbus Labs..";
        float p = (float) 0.61;
        if (p < 0.1) p = 0.1f;

        float t = 1;
        if (t < 0.1) t = 0.1f;
        mTTS.setPitch(p);
        mTTS.setSpeechRate(t);
        mTTS.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }

    /**
     * Starts the recognizer with request code 10. onActivityResult then speaks back whatever was
     * heard, with no delay and no prompt first.
     */
    private void voicer() {
        Intent io = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        io.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        io.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        if (io.resolveActivity(getPackageManager()) != null) {
            // Code 10 routes the result to the echo branch of onActivityResult.
            startActivityForResult(io, 10);
        } else {
            String text = "Sorry sir, your device don't support this feature..";
            float p = (float) 0.61;
            if (p < 0.1) p = 0.1f;

            float t = 1;
            if (t < 0.1) t = 0.1f;
            mTTS.setPitch(p);
            mTTS.setSpeechRate(t);
            mTTS.speak(text, TextToSpeech.QUEUE_FLUSH, null);
        }

    }

    /**
     * Speaks one randomly chosen motivational quote, replacing any speech in progress.
     */
    private void quoteMe() {
        currentText = ++currentText % quotes.length;
        Random r = new Random();
        // nextInt(61) yields 0 to 60, so n runs from 20 to 80 inclusive and only that slice of
        // quotes is ever spoken. The array must keep at least 81 entries or this lookup throws.
        @SuppressWarnings("UnnecessaryLocalVariable") int n = r.nextInt(61) + 20;
        String text = quotes[n];

        float p = (float) 0.61;
        if (p < 0.1) p = 0.1f;

        // A rate of 0.9 is slightly slower than the 1.0 used everywhere else, which suits the
        // longer quote sentences.
        float t = (float) 0.9;
        if (t < 0.1) t = 0.1f;
        mTTS.setPitch(p);
        mTTS.setSpeechRate(t);
        mTTS.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }

    /**
     * Dance mode: the music starts, a dialog with a stop button opens, and a short line is spoken.
     */
    private void danceMe() {
        // A new MediaPlayer is created on every call, and the one from an earlier call is released
        // first, so the stop button's handler always holds the one that plays.
        if (mp != null) mp.release();
        mp = MediaPlayer.create(this, R.raw.music);
        // The dialog is shown before its content is set, and the stop button is looked up only
        // after setContentView below.
        SDialog1.show();
        SDialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        SDialog1.setContentView(R.layout.error_dialod_2);
        String text = "Come on Sir, dance with me..";
        float p = (float) 0.61;
        if (p < 0.1) p = 0.1f;

        float t = 1;
        if (t < 0.1) t = 0.1f;
        mTTS.setPitch(p);
        mTTS.setSpeechRate(t);
        mTTS.speak(text, TextToSpeech.QUEUE_FLUSH, null);
        // Music playback and speech run at the same time, so the spoken line plays over the
        // opening of the track.
        mp.start();
        // The stop handler reads the mp field when it is clicked, not when it is registered. It
        // therefore acts on the player created by the latest call.
        Button follow = SDialog1.findViewById(R.id.stop);
        follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the dialog, stops and frees the player, then confirms aloud that dance
                // mode is off.
                SDialog1.dismiss();
                mp.stop();
                mp.release();
                String text = "Dance mode off..";
                float p = (float) 0.61;
                if (p < 0.1) p = 0.1f;

                float t = 1;
                if (t < 0.1) t = 0.1f;
                mTTS.setPitch(p);
                mTTS.setSpeechRate(t);
                mTTS.speak(text, TextToSpeech.QUEUE_FLUSH, null);
            }
        });


    }

    /**
     * Speaks whether Wi-Fi is switched on, as reported by the system WifiManager. This is the
     * radio's state, not whether a network is connected.
     */
    private void wifiStat() {
        WifiManager wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        if (wifi.isWifiEnabled()) {
            String wifiStat = "Sir, wifi of your device is On";

            float p = (float) 0.61;
            if (p < 0.1) p = 0.1f;

            float t = 1;
            if (t < 0.1) t = 0.1f;
            mTTS.setPitch(p);
            mTTS.setSpeechRate(t);
            mTTS.speak(wifiStat, TextToSpeech.QUEUE_FLUSH, null);
        } else {
            String wifiStat = "Sir, wifi of your device is off";

            float p = (float) 0.61;
            if (p < 0.1) p = 0.1f;

            float t = 1;
            if (t < 0.1) t = 0.1f;
            mTTS.setPitch(p);
            mTTS.setSpeechRate(t);
            mTTS.speak(wifiStat, TextToSpeech.QUEUE_FLUSH, null);
        }

    }

    /**
     * Speaks whether Bluetooth is enabled on the default adapter.
     */
    private void bluStat() {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // getDefaultAdapter returns null on devices without Bluetooth. In that case nothing is
        // spoken and the tap has no effect.
        if (mBluetoothAdapter != null) {
            if (mBluetoothAdapter.isEnabled()) {
                String stst = "Sir, Bluetooth of your device is On";

                float p = (float) 0.61;
                if (p < 0.1) p = 0.1f;

                float t = 1;
                if (t < 0.1) t = 0.1f;
                mTTS.setPitch(p);
                mTTS.setSpeechRate(t);
                mTTS.speak(stst, TextToSpeech.QUEUE_FLUSH, null);
            } else {
                String stat = "Sir, Blutooth of your device is Off";

                float p = (float) 0.61;
                if (p < 0.1) p = 0.1f;

                float t = 1;
                if (t < 0.1) t = 0.1f;
                mTTS.setPitch(p);
                mTTS.setSpeechRate(t);
                mTTS.speak(stat, TextToSpeech.QUEUE_FLUSH, null);
            }

        }
    }

    /**
     * Builds one long sentence from the Build fields, the Wi-Fi MAC string from WifiManager, and
     * the Android release name, then speaks it.
     */
    private void mobilInfo() {

        String product = Build.PRODUCT;
        String brand = Build.BRAND;
        String model = Build.MODEL;
        // VERSION.RELEASE is the user-visible version string. It is prefixed with "android : "
        // before being read out.
        String android = "android : " + Build.VERSION.RELEASE;
        WifiManager manager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager.getConnectionInfo();
        @SuppressWarnings({"MissingPermission", "ConstantConditions"})
        String address = info.getMacAddress();


        // The brand, model and product values are spoken as raw strings, so a code-like value is
        // read out letter by letter or as written.
        String mobilInfo = "Sir, your device brand is " + brand + ", device model is " + model + ", product is " + product + ", device wi-fi address is " + address + ", your device is updated to " + android;

        float p = (float) 0.61;
        if (p < 0.1) p = 0.1f;

        float t = 1;
        if (t < 0.1) t = 0.1f;
        mTTS.setPitch(p);
        mTTS.setSpeechRate(t);
        mTTS.speak(mobilInfo, TextToSpeech.QUEUE_FLUSH, null);
    }

    /**
     * Speaks the date and the 12-hour clock time, all computed in the fixed GMT+5:30 zone rather
     * than the device's zone.
     */
    private void sayTime() {
        // cal.getTime() returns an instant, which does not depend on the zone. The zone takes
        // effect only through the formatters' setTimeZone calls below.
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+5:30"));

        Date currentLocalTime = cal.getTime();

        // "hh" is the 12-hour field that the am/pm marker goes with. For example, 14:05 formats as
        // "02:05 PM".
        DateFormat date = new SimpleDateFormat("hh:mm a");


        // Without this call the formatter would use the device zone. With it, 08:35 UTC becomes
        // 14:05 here and is spoken as 02:05 PM.
        date.setTimeZone(TimeZone.getTimeZone("GMT+5:30"));

        String localTime = date.format(currentLocalTime);





        // The date part is formatted in the same GMT+5:30 zone as the time part above.
        Date c = Calendar.getInstance().getTime();


        // "MMM" gives the abbreviated month name in the default locale, and "yy" gives only the
        // last two digits of the year, which the sentence joins after "Two thousand".
        SimpleDateFormat df = new SimpleDateFormat("dd/MMM");
        SimpleDateFormat dfy = new SimpleDateFormat("yy");
        df.setTimeZone(TimeZone.getTimeZone("GMT+5:30"));
        dfy.setTimeZone(TimeZone.getTimeZone("GMT+5:30"));


        // The two-digit year follows "Two thousand" after a space. The day and month come from the
        // "dd/MMM" pattern in the default locale.
        String tii = "sir, today is  " + df.format(c) + "    Two thousand " + dfy.format(c) + " and " + localTime;

        float pitch = (float) 0.61;
        if (pitch < 0.1) pitch = 0.1f;

        float t = 1;
        if (t < 0.1) t = 0.1f;
        mTTS.setPitch(pitch);
        mTTS.setSpeechRate(t);
        mTTS.speak(tii, TextToSpeech.QUEUE_FLUSH, null);
    }

    /**
     * Fixed greeting. It is spoken once the engine initializes and again whenever the animated
     * image is tapped.
     */
    private void welcome() {
        String text = "Welcome Sir, setup initialized.., Vision is ready..";

        float p = (float) 0.61;
        if (p < 0.1) p = 0.1f;

        float t = 1;
        if (t < 0.1) t = 0.1f;
        mTTS.setPitch(p);
        mTTS.setSpeechRate(t);
        mTTS.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }

    /**
     * Reads the sticky battery broadcast, turns level over scale into a percentage, adds the
     * charger state, and speaks one of five advice lines.
     */
    private void chargingStat() {
        String butt;
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Passing a null receiver registers nothing. The call only returns the last sticky
        // ACTION_BATTERY_CHANGED intent, so no unregister call is needed.
        Intent batteryStatus = getApplicationContext().registerReceiver(null, ifilter);
        int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // The float cast stops integer division. For example, level 45 with scale 100 gives 0.45,
        // which rounds to 45; 45 falls in the 30 to 59 band, so the "needs to be charged" line is
        // spoken.
        float p = level / (float) scale;
        String sts = String.valueOf(Math.round(p * 100));
        // The same rounded percentage is kept as an int for range checks, while sts holds its text
        // form for speech.
        int geter = Math.round(p * 100);


        String buf="";
        // isConnected reads the same sticky broadcast again to get the plug type, and butt is
        // appended to whichever line is spoken.
        if (isConnected(getApplicationContext())) {
            butt = ",Charger is plugged in..";

        } else {
            butt = ",Charger is not plugged in..";

        }

        float poo = (float) 0.61;
        if (poo < 0.1) poo = 0.1f;

        float t = 1;
        if (t < 0.1) t = 0.1f;
        mTTS.setPitch(poo);
        mTTS.setSpeechRate(t);


        // The branch order matters. 90 and up is checked first, then 30 to 59, then 60 to 89, then
        // 15 to 29, then 0 to 14.
        if (geter >= 90) {
            // At 90 and above, for example 95, the "enough power" line plays with the charger
            // suffix.
            buf = "sir, Battery level is " + sts + "%," + "," + "Device has enough power" + butt;
            mTTS.speak(buf, TextToSpeech.QUEUE_FLUSH, null);
        } else if (geter>= 30&&geter < 60) {
            buf ="sir, Battery level is " + sts + "%,"+","+ "Device needs to be charged" + butt;
            mTTS.speak(buf, TextToSpeech.QUEUE_FLUSH, null);
        } else if (geter>= 60&&geter < 90) {
            buf = "sir, Battery level is " + sts + "%,"+","+"Device is running great" + butt;
            mTTS.speak(buf, TextToSpeech.QUEUE_FLUSH, null);
        } else if (geter>= 15&&geter < 30) {

            buf =
                    "sir, Battery level is " + sts + "%," + "," + "Device should turn in power saving mode" + butt;
            mTTS.speak(buf, TextToSpeech.QUEUE_FLUSH, null);
        } else if (geter>= 0&&geter < 15) {
            buf =
                    "sir, Battery level is " + sts + "%," + "," + "Device need to be connected to charger immediately.." + butt;
            mTTS.speak(buf, TextToSpeech.QUEUE_FLUSH, null);
        }

    }



    /**
     * Returns true only when the sticky battery intent reports AC, USB or wireless power. A
     * missing extra (-1) or 0 for unplugged gives false.
     */
    public static boolean isConnected(Context context) {
        Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        return plugged == BatteryManager.BATTERY_PLUGGED_AC ||
                plugged == BatteryManager.BATTERY_PLUGGED_USB ||
                plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS;
    }



    /**
     * Stops any speech in progress and frees the engine before the activity goes away. The null
     * check covers teardown when mTTS was never assigned.
     */
    @Override
    protected void onDestroy() {
        if (mTTS != null) {
            mTTS.stop();
            mTTS.shutdown();
        }
        super.onDestroy();
    }

    /**
     * Dispatches results by request code. 10 is the echo from voicer, 111 is the note from noter,
     * and 107 relaunches a settings component from the returned intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 107:
                // The returned intent is reused: it gets the launcher category, an explicit
                // component and FLAG_ACTIVITY_NEW_TASK before it is started.
                data.addCategory(Intent.CATEGORY_LAUNCHER);
                ComponentName cn = new ComponentName("com.android.settings", "com.android.settings");
                data.setComponent(cn);
                data.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(data);
                } catch (ActivityNotFoundException nf) {

                    // If no activity matches that component, the ActivityNotFoundException is
                    // caught and shown as a toast instead of crashing.
                    Toast.makeText(EasyLicensesDialog.context, "Activity Not Found", Toast.LENGTH_SHORT).show();
                }
                break;
            case 10:

                // A cancelled or failed recognition, or a null intent, skips the echo without
                // saying anything.
                if (resultCode == RESULT_OK && data != null) {
                    ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // The recognizer orders its EXTRA_RESULTS list from most to least likely, so
                    // index 0 is its best guess.
                    String tellor = result.get(0);

                    float pitch = (float) 0.61;
                    if (pitch < 0.1) pitch = 0.1f;

                    float t = 1;
                    if (t < 0.1) t = 0.1f;
                    mTTS.setPitch(pitch);
                    mTTS.setSpeechRate(t);
                    mTTS.speak(tellor, TextToSpeech.QUEUE_FLUSH, null);

                }
                break;
            case 111:

                // On success the top guess replaces any earlier note under "note". Every other
                // outcome speaks a generic failure line.
                if (resultCode == RESULT_OK && data != null) {
                    ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    String tellor = result.get(0);
                    SharedPreferences.Editor editor = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();
                    // Only one note is kept, so each new recording overwrites the one before.
                    editor.putString("note", tellor);
                    editor.apply();
                    String text = "Thank you sir,i have recorded your note..";
                    float p = (float) 0.61;
                    if (p < 0.1) p = 0.1f;

                    float t = 1;
                    if (t < 0.1) t = 0.1f;
                    mTTS.setPitch(p);
                    mTTS.setSpeechRate(t);
                    mTTS.speak(text, TextToSpeech.QUEUE_FLUSH, null);
                }
                else
                {
                    String text = "Sorry sir, something went wrong..";
                    float p = (float) 0.61;
                    if (p < 0.1) p = 0.1f;

                    float t = 1;
                    if (t < 0.1) t = 0.1f;
                    mTTS.setPitch(p);
                    mTTS.setSpeechRate(t);
                    mTTS.speak(text, TextToSpeech.QUEUE_FLUSH, null);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {


        // The goodbye is spoken only on the first back press ever in this instance, whichever
        // branch below runs.
        if (flago == 1) {
            String text = "Good bye sir, vision is shutting down..";
            float p = (float) 0.61;
            if (p < 0.1) p = 0.1f;

            float t = 1;
            if (t < 0.1) t = 0.1f;
            mTTS.setPitch(p);
            mTTS.setSpeechRate(t);
            mTTS.speak(text, TextToSpeech.QUEUE_FLUSH, null);
            flago = flago + 1;
        }
        // Two presses within 2000 ms exit. For example, a press at time T shows the toast, and a
        // second press before T+2000 cancels the toast and lets the default back handling finish
        // the activity.
        if (BackPressedTime + 2000 > System.currentTimeMillis()) {
            backToast.cancel();
            super.onBackPressed();

        } else {
            // A press outside the window shows the prompt again and restarts the 2000 ms window
            // from now.
            backToast = Toast.makeText(this, "Press back again to exit", Toast.LENGTH_SHORT);
            backToast.show();
            BackPressedTime = System.currentTimeMillis();
        }


    }
}
