package app.keyboard.handlers;

import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.TextView;

import com.JKeyBoard.kurdish.languge.R;

import java.util.ArrayList;

import mm.kst.keyboard.myanmar.KstKeyboard;

/**
 * The keyboard's own voice input (KstKeyboard.listen): types the best of what was heard and hides
 * the notice line, or says on it that nothing was heard (a tap on it listens again).
 */
public final class VoiceResultListener implements RecognitionListener {
    public final KstKeyboard keyboard;

    public VoiceResultListener(KstKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void onResults(Bundle results) {
        ArrayList<String> heard = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        if (heard == null || heard.isEmpty()) {
            onError(SpeechRecognizer.ERROR_NO_MATCH);
            return;
        }
        keyboard.onText(null, heard.get(0));
        keyboard.noticeLayout.setVisibility(View.GONE);
    }

    @Override
    public void onError(int error) {
        ((TextView) keyboard.noticeLayout.findViewById(R.id.kbtool_notice_text)).setText(R.string.voice_not_heard);
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
    }

    @Override
    public void onBeginningOfSpeech() {
    }

    @Override
    public void onRmsChanged(float rmsdB) {
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }
}
