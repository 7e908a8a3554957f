/*
 * Opens a LatestWallpaperFragment on top of the host activity's fragments, passing a fixed feed
 * URL as its "type" string argument.
 */
package app.keyboard.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.Objects;

import net.evendanan.chauffeur.lib.FragmentChauffeurActivity;
import net.evendanan.chauffeur.lib.experiences.TransitionExperiences;

public final class OpenGameListener implements View.OnClickListener {
    public final WallpaperFragment host;

    public OpenGameListener(WallpaperFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        Fragment host = this.host;
        int DEFAULT_INDEX = WallpaperFragment.DEFAULT_INDEX;
        Objects.requireNonNull(host);
        Fragment fragment = new LatestWallpaperFragment();
        Bundle args = new Bundle();
        args.putString("type", "https://keyboard-content.example/wall/game.json");
        // Arguments are attached before addFragmentToUi, so they exist when the new fragment is
        // created.
        fragment.setArguments(args);
        ((FragmentChauffeurActivity) host.requireActivity()).addFragmentToUi(fragment, TransitionExperiences.DEEPER_EXPERIENCE_TRANSITION);
    }
}
