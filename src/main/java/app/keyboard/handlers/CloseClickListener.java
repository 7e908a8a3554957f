package app.keyboard.handlers;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.keyboard.ui.LatestWallpaperFragment;
import app.keyboard.ui.WallpaperFragment;
import mm.kst.keyboard.myanmar.MainService;
import net.evendanan.chauffeur.lib.FragmentChauffeurActivity;
import net.evendanan.chauffeur.lib.experiences.TransitionExperiences;

/**
 * Click listener by mode: 0 closes the floating card of a MainService target, any other mode opens
 * the "fancy" wallpaper list from a WallpaperFragment target.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public CloseClickListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                // Closes the card the same way the fling and Back do.
                ((MainService) target).onDestroy();
                break;
            }
            default: {
                WallpaperFragment fragment = (WallpaperFragment) target;
                Fragment newFragment = new LatestWallpaperFragment();
                Bundle args = new Bundle();
                args.putString("type", "https://wallpapers.example/wall/fancy.json");
                newFragment.setArguments(args);
                ((FragmentChauffeurActivity) fragment.requireActivity()).addFragmentToUi(newFragment, TransitionExperiences.DEEPER_EXPERIENCE_TRANSITION);
                break;
            }
        }
    }
}
