/*
 * Receives the Retrofit result of a translation request for MainService. Either outcome clears
 * service.busy. A successful response also shows the first translated string and counts the stored
 * tranid down by one, and the badge displays the new count.
 */
package app.keyboard.handlers;

import android.widget.Toast;

import mm.kst.keyboard.myanmar.MainService;
import mm.kst.keyboard.myanmar.kstkeyboardui.translator.TranslatedText;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.keyboard.ui.PrefsHelper;

// Callback for translation requests
public class TranslateCallback implements Callback<TranslatedText> {
    public final MainService service;

    public TranslateCallback(MainService service) {
        this.service = service;
    }

    @Override
    public void onResponse(Call<TranslatedText> call, Response<TranslatedText> response) {
        // busy is cleared first, so an exception in the lines below still frees the service for
        // another request.
        service.busy = false;
        if (response.isSuccessful()) {
            service.translatedText.setText(response.body().getText().get(0));
            // tranid is kept as a string, so it is parsed, decremented and written back; for
            // example, "5" becomes "4", and badgeView shows the same value.
            String counter = String.valueOf(Integer.parseInt(PrefsHelper.getPref("tranid", service.getApplicationContext())) - 1);
            PrefsHelper.setPref("tranid", counter, service.getApplicationContext());
            service.badgeView.setText(counter);
        }
    }

    @Override
    public void onFailure(Call<TranslatedText> call, Throwable t) {
        service.busy = false;
        Toast.makeText(service.getApplicationContext(), "Fail", Toast.LENGTH_SHORT).show();
    }
}
