/*
 * Click handler that picks its action from the integer kind given at construction. Kind 0
 * dismisses a dialog, and any other kind opens a latest-wallpapers fragment on top of the current
 * screen. The target must match the kind: a Dialog for 0 and a WallpaperFragment otherwise, or the
 * cast in onClick throws ClassCastException.
 */
package app.keyboard.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.Objects;

import net.evendanan.chauffeur.lib.FragmentChauffeurActivity;
import net.evendanan.chauffeur.lib.experiences.TransitionExperiences;

public final class ActionClickListener implements View.OnClickListener {

    public final int kind;

    public final Object target;

    public ActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                ((Dialog) target).dismiss();
                return;
            default:
                Fragment thisFrag = (WallpaperFragment) target;
                int i = WallpaperFragment.DEFAULT_INDEX;
                // Throws NullPointerException on a null target before any fragment is built. The
                // hosting activity must be a FragmentChauffeurActivity, or the cast below fails.
                Objects.requireNonNull(thisFrag);
                final Fragment innerFragment = new LatestWallpaperFragment();
                Bundle bundle = new Bundle();
                bundle.putString("type", "https://wallpapers.example/wall/latest.json");
                innerFragment.setArguments(bundle);
                ((FragmentChauffeurActivity) thisFrag.getActivity()).addFragmentToUi(innerFragment, TransitionExperiences.DEEPER_EXPERIENCE_TRANSITION);
                return;
        }
    }
}
