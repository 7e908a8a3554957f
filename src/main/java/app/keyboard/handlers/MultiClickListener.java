/*
 * Serves clicks from three screens with one class: the floating translation card, the colour
 * settings screen and the wallpaper screen. The mode fixed at construction picks both the branch
 * and the type target is cast to. The translate branch shares the busy flag with
 * TranslateCallback: it is set here before the request is queued and left for the callback to
 * clear. The colour branch keeps the fragment's flag, its saved pref and its switch in step.
 */
package app.keyboard.handlers;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.JKeyBoard.kurdish.languge.R;

import app.keyboard.ui.AppUtils;
import app.keyboard.ui.ColorSettingsFragment;
import app.keyboard.ui.LatestWallpaperFragment;
import app.keyboard.ui.PrefsHelper;
import app.keyboard.ui.WallpaperFragment;
import app.net.ServerUrls;
import mm.kst.keyboard.myanmar.MainService;
import mm.kst.keyboard.myanmar.ime.TranslateFail;
import mm.kst.keyboard.myanmar.kstkeyboardui.translator.APIHelper;
import mm.kst.keyboard.myanmar.kstkeyboardui.translator.TranslatedText;
import net.evendanan.chauffeur.lib.FragmentChauffeurActivity;
import net.evendanan.chauffeur.lib.experiences.TransitionExperiences;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Click listener by mode: 0 translates the floating card's text (MainService target) while the
 * "tranid" quota is above 0 and otherwise shows the TranslateFail panel, 1 is the custom colours
 * switch of a ColorSettingsFragment target ("color_on"), any other mode opens the football
 * wallpaper list from a WallpaperFragment target.
 */
public final class MultiClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public MultiClickListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                MainService service = (MainService) target;
                // Ignores taps while a request is in flight, so repeated taps don't queue a second
                // translation.
                if (service.busy) break;
                // The quota is stored as a string pref; parseInt throws NumberFormatException if
                // the stored value is not an integer.
                if (Integer.parseInt(PrefsHelper.getPref("tranid", service)) > 0) {
                    String lang = PrefsHelper.getPref("translatecode", service);
                    String lang2 = PrefsHelper.getPref("translatecode2", service);
                    // A new Retrofit instance is built on each tap, and its base URL goes through
                    // ServerUrls.resolve so the kst.server property can redirect it.
                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl(ServerUrls.resolve("https://translate.yandex.net/"))
                            .addConverterFactory(GsonConverterFactory.create())
                            // Replies reach the main thread, as Retrofit does by itself on a device.
                            .callbackExecutor(ContextCompat.getMainExecutor(service))
                            .build();
                    APIHelper myAPI = retrofit.create(APIHelper.class);
                    // The direction is sent as "from-to", e.g. codes "en" and "ku" give "en-ku";
                    // the text is read from the card when the tap happens.
                    Call<TranslatedText> call = myAPI.getTranslation("YOUR_TRANSLATE_API_KEY", String.valueOf(service.translatedText.getText()), lang + "-" + lang2);
                    // busy is cleared when the reply (or the failure) comes back.
                    service.busy = true;
                    call.enqueue(new TranslateCallback(service));
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(service);
                    // Inflated with no parent, so the panel is given to the dialog builder rather
                    // than attached here; the service is set as its listener before showDialog
                    // displays it.
                    TranslateFail translateFail = (TranslateFail) LayoutInflater.from(service).inflate(R.layout.translatead, null);
                    builder.setView(translateFail);
                    translateFail.setListener(service);
                    builder.setCancelable(true);
                    service.showDialog(builder.create());
                }
                break;
            }
            case 1: {
                ColorSettingsFragment fragment = (ColorSettingsFragment) target;
                // The in-memory flag flips first, then is saved under "color_on" with apply, which
                // writes asynchronously, and mirrored onto the switch.
                fragment.colorEnabled = !fragment.colorEnabled;
                fragment.prefsEditor.putBoolean("color_on", fragment.colorEnabled);
                fragment.prefsEditor.apply();
                fragment.colorSwitch.setChecked(fragment.colorEnabled);
                // GONE rather than INVISIBLE, so the preview and colour controls take no layout
                // space while custom colours are off.
                int visibility = fragment.colorEnabled ? View.VISIBLE : View.GONE;
                fragment.previewCardView.setVisibility(visibility);
                fragment.allColorsLayout.setVisibility(visibility);
                // Redraws the demo keyboard so it shows the theme for the new setting at once.
                AppUtils.applyTheme(fragment.demoKeyboardView, fragment.getContext());
                break;
            }
            default: {
                // Matches CloseClickListener's wallpaper branch except for the list address that
                // the "type" argument carries to LatestWallpaperFragment.
                WallpaperFragment fragment = (WallpaperFragment) target;
                Fragment newFragment = new LatestWallpaperFragment();
                Bundle args = new Bundle();
                args.putString("type", "https://wallpapers.example/wall/football.json");
                newFragment.setArguments(args);
                ((FragmentChauffeurActivity) fragment.requireActivity()).addFragmentToUi(newFragment, TransitionExperiences.DEEPER_EXPERIENCE_TRANSITION);
                break;
            }
        }
    }
}
