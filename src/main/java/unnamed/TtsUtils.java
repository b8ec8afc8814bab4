package unnamed;

import android.speech.tts.TextToSpeech;

import com.garrilix.common.app.AppConfig;

import java.util.Locale;

/** Speaks alerts through Android's TextToSpeech. */
public class TtsUtils {
    private static TextToSpeech tts;
    private static boolean ready;
    private static String pending;

    /**
     * @param voice the voice asked for; the system engine speaks in its Chinese voice
     * @param flush true drops what is being spoken for the new text
     */
    public static void speak(String text, String voice, boolean flush) {
        if (tts == null) {
            // The engine starts asynchronously. Text asked for before it is ready waits in
            // pending, and only the latest such text is spoken.
            tts = new TextToSpeech(AppConfig.getInstance(), status -> {
                ready = status == TextToSpeech.SUCCESS;
                if (ready) {
                    tts.setLanguage(Locale.CHINESE);
                    if (pending != null) tts.speak(pending, TextToSpeech.QUEUE_FLUSH, null, "alert");
                }
                // pending is cleared even when start-up fails. ready then stays false, so later
                // calls only replace pending.
                pending = null;
            });
        }
        if (!ready) {
            pending = text;
            return;
        }
        tts.speak(text, flush ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD, null, "alert");
    }
}
