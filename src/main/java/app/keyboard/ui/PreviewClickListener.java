/*
 * Opens a full-size preview when a featured theme slide is tapped. The dialog shows the image of
 * the slide at the slider's current position, looked up in the fragment's allThemes list, with one
 * button handing off to DialogActionListener and the other to MiscClickListener.
 */
package app.keyboard.ui;

import android.app.Dialog;
import android.widget.Button;

import com.JKeyBoard.kurdish.languge.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.Objects;

import app.keyboard.handlers.MiscClickListener;
import app.net.ServerUrls;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;

public final class PreviewClickListener implements BaseSliderView.OnSliderClickListener {
    public final ThemesFragment owner;

    @Override
    public final void onSliderClick(BaseSliderView slider) {
        ThemesFragment fragment = this.owner;
        int i = ThemesFragment.defaultValue;
        Objects.requireNonNull(fragment);
        Dialog dialog = new Dialog(fragment.getContext(),R.style.Theme_AppCompat_Translucent);
        dialog.setContentView(R.layout.wp_dialog);
        Button button = dialog.findViewById(R.id.a);
        Button button2 = dialog.findViewById(R.id.c);
        RoundedImageView roundedImageView = dialog.findViewById(R.id.asd);
        // Slider positions line up with allThemes because each slide is added in that list's
        // order; the image path goes through ServerUrls.resolve before Picasso loads it into the
        // dialog's image view.
        Picasso.get().load(ServerUrls.resolve(fragment.allThemes.get(fragment.slider.getCurrentPosition()).imageUrl)).into(roundedImageView, null);
        button2.setOnClickListener(new MiscClickListener(dialog, 3));
        button.setOnClickListener(new DialogActionListener(fragment, dialog));
        dialog.show();
    }

    public PreviewClickListener(ThemesFragment page) {
        owner = page;
    }
}
