/*
 * Screen with no layout that starts the system speech recognizer in onCreate and finishes as soon
 * as it answers. The language comes from the "SpeechLng" extra and falls back to "hi_IN". The
 * first entry of EXTRA_RESULTS is written to the static FontText_Activity.ResultText and RESULT_OK
 * is set; every other outcome ends with RESULT_CANCELED.
 */
package writes.hinditext.onphoto;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.widget.Toast;

import java.util.ArrayList;

public class VoiceRecognitionActivity extends Activity {

    private static final int REQUEST_SPEECH = 1234;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String lng = getIntent().getStringExtra("SpeechLng");
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, lng != null ? lng : "hi_IN");
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak now");
        try {
            // If no installed app handles ACTION_RECOGNIZE_SPEECH, this throws
            // ActivityNotFoundException and the screen closes with RESULT_CANCELED.
            startActivityForResult(intent, REQUEST_SPEECH);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "Speech recognition is not available", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code are ignored, and the screen is not finished.
        if (requestCode != REQUEST_SPEECH) {
            return;
        }
        ArrayList<String> matches = data != null ? data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS) : null;
        // OK with a null or empty result list still counts as a cancel, so ResultText is changed
        // only when there is a match.
        if (resultCode == RESULT_OK && matches != null && !matches.isEmpty()) {
            FontText_Activity.ResultText = matches.get(0);
            setResult(RESULT_OK);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
