package app.keyboard.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.activity.ActivityNavigator;

public final class NavigateListener implements View.OnClickListener {
    public final SmartPopupFragment owner;
    public NavigateListener(SmartPopupFragment owner) {
        this.owner = owner;
    }
    @Override
    public final void onClick(View view) {
        // The host activity must be an ActivityNavigator, or the cast throws ClassCastException on
        // click.
        Fragment this_ = owner;
        ((ActivityNavigator) this_.a()).c(new FontsColorFragment(), net.evendanan.chauffeur.lib.experiences.a_2.b);
    }
}
