/*
 * Performs one of two actions depending on type. Type 0 toggles a ClipboardView between two list
 * modes, and any other value pushes FontSizeFragment onto the activity hosting a
 * SmartPopupFragment. The target must be of the type the chosen branch casts to.
 */
package app.ui.click;

import android.view.View;

import java.util.Date;

import app.clip.history.ClipHistoryAdapter;
import app.keyboard.ui.FontSizeFragment;
import app.keyboard.ui.SmartPopupFragment;
import net.evendanan.chauffeur.lib.FragmentChauffeurActivity;
import net.evendanan.chauffeur.lib.experiences.TransitionExperiences;
import mm.kst.keyboard.myanmar.kstkeyboardui.view.ClipboardView;

public final class ViewToggleClickListener implements View.OnClickListener {

    public final int type;
    public final Object target;

    public ViewToggleClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                ClipboardView target = (ClipboardView) this.target;
                if (target.enabled) {
                    // lastUpdate is cleared before the repository timestamp is read, so it stays
                    // null when that timestamp is null. In that case the list and adapter are left
                    // as they were, but the radio and the flag still change.
                    target.lastUpdate = null;
                    Date latest = target.repository.lastUpdate;
                    if (latest != null) {
                        target.lastUpdate = latest;
                        target.items = target.repository.loadItems("");
                        target.adapter = new ClipHistoryAdapter(target.items, target.getContext(), target.clipClickListener);
                        target.clipList.setAdapter(target.adapter);
                        // An empty result shows backgroundView, and any item hides it.
                        if (target.adapter.getItemCount() == 0) {
                            target.backgroundView.setVisibility(View.VISIBLE);
                        } else {
                            target.backgroundView.setVisibility(View.GONE);
                        }
                    }
                    target.uniRadio.setChecked(true);
                    target.enabled = false;
                } else {
                    // Turning enabled back on unchecks uniRadio and rebuilds the list through
                    // refreshList instead of loading it here.
                    target.enabled = true;
                    target.lastUpdate = null;
                    target.uniRadio.setChecked(false);
                    target.refreshList();
                }
            }
            return;
            default: {
                // The hosting activity must be a FragmentChauffeurActivity, or the cast throws
                // ClassCastException. requireActivity throws if the fragment is not attached.
                SmartPopupFragment target = (SmartPopupFragment) this.target;
                ((FragmentChauffeurActivity) target.requireActivity()).addFragmentToUi(new FontSizeFragment(), TransitionExperiences.DEEPER_EXPERIENCE_TRANSITION);
            }
            return;
        }
    }
}
