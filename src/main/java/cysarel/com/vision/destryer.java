/*
 * Shows a goodbye screen and speaks a fixed farewell in US English at lowered pitch once the
 * text-to-speech engine reports it is ready. The engine is created in onCreate and released in
 * onDestroy, and speech is started only from the initialization callback.
 */
package cysarel.com.vision;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import java.util.Locale;

public class destryer extends AppCompatActivity {
    private TextToSpeech mTTS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_destryer);
            mTTS = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if(status == TextToSpeech.SUCCESS){
                        int result = mTTS.setLanguage(Locale.US);
                        // If US English data is missing or unsupported, nothing is spoken and only
                        // a log entry records it.
                        if(result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED){
                            Log.e("TTS", "Language not Supported");
                        }
                        else {
                            String text;
                            float pitch = 0.61f; float speed = 1.0f;
                            text = "VISION is destroyed, you need to restart vision. Good bye sir, Take care.";
                            // The clamps keep pitch and rate at 0.1 or above; with 0.61 and 1.0
                            // they change nothing.
                            if(pitch<0.1) pitch = 0.1f; if(speed<0.1) speed = 0.1f;
                            mTTS.setPitch(pitch); mTTS.setSpeechRate(speed);
                            // QUEUE_FLUSH drops any queued speech so the farewell plays at once.
                            mTTS.speak(text, TextToSpeech.QUEUE_FLUSH,null);
                        }
                    }
                    else{
                        // On failure the user also sees a short toast.
                        Log.e("TTS","Intialization failed");
                        Toast.makeText(destryer.this,"Intialization failed",Toast.LENGTH_SHORT).show();
                    }
                }
            });
    }

    @Override
    protected void onDestroy() {
        // The goodbye engine is stopped and shut down to release its service binding.
        mTTS.stop();
        mTTS.shutdown();
        super.onDestroy();
    }
}
