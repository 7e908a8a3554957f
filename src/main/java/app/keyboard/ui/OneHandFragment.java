/*
 * Settings screen for the one-hand keyboard layout, with four modes: full, left, right and thumb.
 * The four radio buttons share this fragment as their click listener. Each click writes the mode
 * string to the "one" preference, swaps the preview image and leaves only the clicked button
 * checked. onCreateView reads the same preference to restore the checked button and the preview,
 * so both methods must use the same four strings.
 */
package app.keyboard.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import com.JKeyBoard.kurdish.languge.R;

import java.util.Objects;

public class OneHandFragment extends Fragment implements View.OnClickListener {

    public ImageView previewView;

    public RadioButton fullRadio;

    public RadioButton leftRadio;

    public RadioButton rightRadio;

    public RadioButton thumbRadio;

    /**
     * Handles clicks from the four radio buttons, matched by view id.
     */
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // The key-preview animation plays on the clicked button before any state changes.
        v.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.key_preview_in));
        // All four buttons are unchecked first so that exactly one ends up checked. An id outside
        // the four would fall to default and leave none checked.
        this.thumbRadio.setChecked(false);
        this.rightRadio.setChecked(false);
        this.leftRadio.setChecked(false);
        this.fullRadio.setChecked(false);
        switch (v.getId()) {
            case R.id.full:
                // Written with the activity context; onCreateView reads the value back through the
                // application context.
                PrefsHelper.setPref("one", "full", requireActivity());
                this.previewView.setBackgroundResource(R.drawable.ic_full);
                this.fullRadio.setChecked(true);
                return;
            case R.id.left:
                PrefsHelper.setPref("one", "left", requireActivity());
                this.previewView.setBackgroundResource(R.drawable.ic_left);
                this.leftRadio.setChecked(true);
                return;
            case R.id.right:
                PrefsHelper.setPref("one", "right", requireActivity());
                this.previewView.setBackgroundResource(R.drawable.ic_right);
                this.rightRadio.setChecked(true);
                return;
            case R.id.thumb:
                PrefsHelper.setPref("one", "thumb", requireActivity());
                this.previewView.setBackgroundResource(R.drawable.ic_thumb);
                this.thumbRadio.setChecked(true);
                return;
            default:
                return;
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Mode index: full is 0, left 1, right 2, thumb 3, and -1 for any other stored value. For
        // example, a stored right gives i = 2, which checks rightRadio and shows ic_right.
        int i = 0;
        View rootView = inflater.inflate( R.layout.one, container, false);
        this.previewView = rootView.findViewById(R.id.oneview);
        this.fullRadio = rootView.findViewById(R.id.full);
        this.fullRadio.setOnClickListener(this);
        this.leftRadio = rootView.findViewById(R.id.left);
        this.leftRadio.setOnClickListener(this);
        this.rightRadio = rootView.findViewById(R.id.right);
        this.rightRadio.setOnClickListener(this);
        this.thumbRadio = rootView.findViewById(R.id.thumb);
        this.thumbRadio.setOnClickListener(this);
        String one = PrefsHelper.getPref("one", requireActivity().getApplication());
        // A null preference throws NullPointerException here, before the switch on the string.
        Objects.requireNonNull(one);
        switch (one) {
            case "full":
                break;
            case "left":
                i = 1;
                break;
            case "right":
                i = 2;
                break;
            case "thumb":
                i = 3;
                break;
            default:
                // -1 matches no case below, so no button is checked and the preview keeps the
                // background from the layout.
                i = -1;
                break;
        }
        switch (i) {
            case 0:
                this.previewView.setBackgroundResource(R.drawable.ic_full);
                this.fullRadio.setChecked(true);
                break;
            case 1:
                this.previewView.setBackgroundResource(R.drawable.ic_left);
                this.leftRadio.setChecked(true);
                break;
            case 2:
                this.previewView.setBackgroundResource(R.drawable.ic_right);
                this.rightRadio.setChecked(true);
                break;
            case 3:
                this.previewView.setBackgroundResource(R.drawable.ic_thumb);
                this.thumbRadio.setChecked(true);
                break;
        }
        return rootView;
    }

    /**
     * The title is set on every start, so it comes back whenever the screen returns to view.
     */
    public void onStart() {
        super.onStart();
        requireActivity().setTitle(R.string.OneHandMode);
    }
}
