/*
 * Settings screen with two switches backed by the string preferences googletyping and vautostart.
 * Each click reads the stored value, writes its opposite and sets the switch to match. While
 * googletyping is true, the auto-start switch is disabled. onCreateView restores both switches
 * from the same preferences.
 */
package app.keyboard.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.fragment.app.Fragment;

import com.JKeyBoard.kurdish.languge.R;

public class VoiceInputFragment extends Fragment implements View.OnClickListener {

    public Switch autoStartSwitch;
    public Switch googleTypingSwitch;
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        // Resets the auto-start switch from the stored value on every click, before either branch
        // runs.
        String autostartval = PrefsHelper.getPref("vautostart", getContext());
        this.autoStartSwitch.setChecked(Boolean.parseBoolean(autostartval));
        switch (view.getId()) {
            case R.id.switchv:
                // Only the exact string true counts as on; any other stored value, including an
                // unset one, turns the option on with this click.
                if (PrefsHelper.getPref("googletyping", getContext()).equals("true")) {
                    PrefsHelper.setPref("googletyping", "false", getContext());
                    this.googleTypingSwitch.setChecked(false);
                    autoStartSwitch.setEnabled(true);
                    return;
                }
                PrefsHelper.setPref("googletyping", "true", getContext());
                googleTypingSwitch.setChecked(true);
                // Auto-start cannot be changed while googletyping is on; turning googletyping off
                // enables it again.
                autoStartSwitch.setEnabled(false);
                return;
            case R.id.switchv2:
                if (PrefsHelper.getPref("vautostart", getContext()).equals("true")) {
                    PrefsHelper.setPref("vautostart", "false", getContext());
                    this.autoStartSwitch.setChecked(false);
                    return;
                }
                PrefsHelper.setPref("vautostart", "true", getContext());
                autoStartSwitch.setChecked(true);
                return;
            default:
                return;
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String autostartval;
        View view = inflater.inflate( R.layout.voiceinput,container, false);
        googleTypingSwitch = view.findViewById(R.id.switchv);
        googleTypingSwitch.setOnClickListener(this);
        autoStartSwitch = view.findViewById(R.id.switchv2);
        autoStartSwitch.setOnClickListener(this);
        if (PrefsHelper.getPref("googletyping", getContext()).equals("true")) {
            googleTypingSwitch.setChecked(true);
            autoStartSwitch.setEnabled(false);
        } else {
            this.googleTypingSwitch.setChecked(false);
            autoStartSwitch.setEnabled(true);
        }
        autostartval = PrefsHelper.getPref("vautostart", getContext());
        // parseBoolean accepts true in any letter case and gives false for null or any other text.
        autoStartSwitch.setChecked(Boolean.parseBoolean(autostartval));
        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        // The title is set each time the screen starts.
        requireActivity().setTitle(R.string.voiceinput);
    }
}
