/*
 * Lets the user pick the popup font size with a seek bar of sixteen steps, 0 to 15, where each
 * step maps to 13 plus the step in dip. The value is saved as a string under "popfontsize" in the
 * default shared preferences. When the view is created, the saved value is read back to place the
 * bar, the label and the preview, and every progress change rewrites it and resizes the preview.
 * onStart sets a fixed activity title.
 */
package app.keyboard.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.JKeyBoard.kurdish.languge.R;

public class FontSizeFragment extends Fragment {

    public final static int DEFAULT_INDEX = 0;
    public TextView previewText;
    public TextView sizeLabel;
    /**
     * Writes one string preference with apply(), so the in-memory value changes at once and the
     * disk write happens asynchronously. Each call opens a new editor.
     */
    public static void savePreference(String key, String value, Context context) {
        SharedPreferences.Editor sp = PreferenceManager.getDefaultSharedPreferences(context).edit();
        sp.putString(key, value);
        sp.apply();

    }
    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with the activity's inflater rather than the one passed in, and with
        // attachToRoot false, so the fragment returns the view for the system to attach.
        View view = LayoutInflater.from(requireActivity()).inflate(R.layout.fontsss, container, false);
        // previewText shows the sample at the chosen size, and sizeLabel shows the step number,
        // not the size in dip.
        previewText = view.findViewById(R.id.aaaa);
        sizeLabel = view.findViewById(R.id.b);
        SeekBar sizeBar = view.findViewById(R.id.seekBar);
        // When nothing has been saved yet, the default is "18", which the switch below maps to
        // step 5. The value is read as a string because savePreference stores strings.
        String fontSize = PreferenceManager.getDefaultSharedPreferences(requireActivity().getApplication()).getString("popfontsize", String.valueOf(18));
        // Maps the saved size back to a step with step = size - 13. For example, "21" gives
        // progress 8, label "8" and a 21 dip preview. A saved string outside "13" to "28" matches
        // no case, so the bar, label and preview keep their layout values.
        switch (fontSize) {
            case "13":
                sizeBar.setProgress(0);
                sizeLabel.setText("0");
                previewText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                break;
            case "14":
                sizeBar.setProgress(1);
                sizeLabel.setText("1");
                previewText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                break;
            case "15":
                sizeBar.setProgress(2);
                sizeLabel.setText("2");
                previewText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                break;
            case "16":
                sizeBar.setProgress(3);
                sizeLabel.setText("3");
                previewText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                break;
            case "17":
                sizeBar.setProgress(4);
                sizeLabel.setText("4");
                previewText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                break;
            case "18":
                sizeBar.setProgress(5);
                sizeLabel.setText("5");
                previewText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                break;
            case "19":
                sizeBar.setProgress(6);
                sizeLabel.setText("6");
                previewText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
                break;
            case "20":
                sizeBar.setProgress(7);
                sizeLabel.setText("7");
                previewText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);

                break;
            case "21":
                sizeBar.setProgress(8);
                sizeLabel.setText("8");
                previewText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
                break;
            case "22":
                sizeBar.setProgress(9);
                sizeLabel.setText("9");
                previewText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
                break;
            case "23":
                sizeBar.setProgress(10);
                sizeLabel.setText("10");
                previewText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
                break;
            case "24":
                sizeBar.setProgress(11);
                sizeLabel.setText("11");
                previewText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
                break;
            case "25":
                sizeBar.setProgress(12);
                sizeLabel.setText("12");
                previewText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
                break;
            case "26":
                sizeBar.setProgress(13);
                sizeLabel.setText("13");
                previewText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);
                break;
            case "27":
                sizeBar.setProgress(14);
                sizeLabel.setText("14");
                previewText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27);
                break;
            case "28":
                sizeBar.setProgress(15);
                sizeLabel.setText("15");
                previewText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
                break;
        }

        // The listener is attached only after the switch, so the setProgress calls above do not
        // fire it and do not rewrite the preference.
        sizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (i <= 0) {
                    sizeLabel.setText("0");
                    // A save happens on every progress step during a drag, not only when the drag
                    // ends, because the stop-tracking callback below does nothing.
                    savePreference("popfontsize", String.valueOf(13),requireActivity());
                    previewText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);

                } else if (i <= 1) {
                    sizeLabel.setText("1");
                    savePreference("popfontsize", String.valueOf(14),requireActivity());
                    previewText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

                } else if (i <= 2) {
                    sizeLabel.setText("2");
                    savePreference("popfontsize", String.valueOf(15),requireActivity());
                    previewText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);

                } else if (i <= 3) {
                    sizeLabel.setText("3");
                    savePreference("popfontsize", String.valueOf(16),requireActivity());
                    previewText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

                } else if (i <= 4) {
                    sizeLabel.setText("4");
                    savePreference("popfontsize", String.valueOf(17),requireActivity());
                    previewText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);

                } else if (i <= 5) {
                    sizeLabel.setText("5");
                    savePreference("popfontsize", String.valueOf(18),requireActivity());
                    previewText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);

                } else if (i <= 6) {
                    sizeLabel.setText("6");
                    savePreference("popfontsize", String.valueOf(19),requireActivity());
                    previewText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);

                } else if (i <= 7) {
                    sizeLabel.setText("7");
                    savePreference("popfontsize", String.valueOf(20),requireActivity());
                    previewText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);

                } else if (i <= 8) {
                    sizeLabel.setText("8");
                    savePreference("popfontsize", String.valueOf(21),requireActivity());
                    previewText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);

                } else if (i <= 9) {
                    sizeLabel.setText("9");
                    previewText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
                    savePreference("popfontsize", String.valueOf(22),requireActivity());
                } else if (i <= 10) {
                    sizeLabel.setText("10");
                    previewText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
                    savePreference("popfontsize", String.valueOf(23),requireActivity());
                } else if (i <= 11) {
                    sizeLabel.setText("11");
                    previewText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
                    savePreference("popfontsize", String.valueOf(24),requireActivity());
                } else if (i <= 12) {
                    sizeLabel.setText("12");
                    previewText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
                    savePreference("popfontsize", String.valueOf(25),requireActivity());
                } else if (i <= 13) {
                    sizeLabel.setText("13");
                    previewText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);
                    savePreference("popfontsize", String.valueOf(26),requireActivity());
                } else if (i <= 14) {
                    sizeLabel.setText("14");
                    previewText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27);
                    savePreference("popfontsize", String.valueOf(27),requireActivity());
                } else if (i <= 15) {
                    sizeLabel.setText("15");
                    previewText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
                    savePreference("popfontsize", String.valueOf(28),requireActivity());
                }
            }

            // Start and stop tracking are left empty, and all the work happens in
            // onProgressChanged.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        return view;
    }

    /**
     * The title is set every time the fragment starts, so it is set again when the fragment comes
     * back after being stopped.
     */
    @Override
    public void onStart() {
        super.onStart();
        requireActivity().setTitle("\u0642\u06d5\u0628\u0627\u0631\u06d5\u06cc\u06cc \u0641\u06c6\u0646\u062a");
    }

}
