/*
 * Opens a translucent preview dialog when a featured slide is tapped. The image comes from
 * popularItems at the slider's current position and is loaded into the dialog's rounded image view
 * with Picasso. One dialog button gets a DialogClickListener with code 2, and downloadButton gets
 * a DownloadClickListener bound to the fragment and the dialog.
 */
package app.keyboard.ui;

import android.app.Dialog;
import android.widget.Button;

import app.keyboard.handlers.DialogClickListener;
import app.net.ServerUrls;

import com.JKeyBoard.kurdish.languge.R;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.Objects;

public final class WallpaperPreviewListener implements BaseSliderView.OnSliderClickListener {
    public final WallpaperFragment host;

    public WallpaperPreviewListener(WallpaperFragment host) {
        this.host = host;
    }

    @Override
    public final void onSliderClick(BaseSliderView sliderView) {
        WallpaperFragment wallpaperFragment = host;
        int i = WallpaperFragment.DEFAULT_INDEX;
        Objects.requireNonNull(wallpaperFragment);
        Dialog dialog = new Dialog(wallpaperFragment.getContext(), R.style.Theme_AppCompat_Translucent);
        dialog.setContentView(R.layout.wp_dialog);
        Button downloadButton = dialog.findViewById(R.id.a);
        Button dialogButton = dialog.findViewById(R.id.c);
        RoundedImageView roundedImageView = dialog.findViewById(R.id.asd);
        // The slider's position is used as an index into popularItems; this lines up because
        // WallpaperLoadListener adds the slides in popularItems order.
        RequestCreator requestCreator = Picasso.get().load(ServerUrls.resolve(wallpaperFragment.popularItems.get(wallpaperFragment.slider.getCurrentPosition()).imageUrl));
        // Passing a null callback means load success or failure goes unreported here.
        requestCreator.into(roundedImageView, null);
        dialogButton.setOnClickListener(new DialogClickListener(dialog, 2));
        downloadButton.setOnClickListener(new DownloadClickListener(wallpaperFragment, dialog));
        dialog.show();
    }
}
