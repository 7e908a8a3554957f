package app.keyboard.ui;

import android.view.View;

import net.evendanan.chauffeur.lib.FragmentChauffeurActivity;
import net.evendanan.chauffeur.lib.experiences.TransitionExperiences;

public final class NavigateListener implements View.OnClickListener {
    public final SmartPopupFragment owner;
    public NavigateListener(SmartPopupFragment owner) {
        this.owner = owner;
    }
    @Override
    public final void onClick(View view) {
        // The host activity must be a FragmentChauffeurActivity, or the cast throws ClassCastException on
        // click.
        ((FragmentChauffeurActivity) owner.requireActivity()).addFragmentToUi(new FontsColorFragment(), TransitionExperiences.DEEPER_EXPERIENCE_TRANSITION);
    }
}
