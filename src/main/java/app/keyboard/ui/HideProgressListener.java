package app.keyboard.ui;

import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.JKeyBoard.kurdish.languge.R;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import net.evendanan.chauffeur.lib.FragmentChauffeurActivity;
import net.evendanan.chauffeur.lib.experiences.TransitionExperiences;

/**
 * On a request error, hides the stored view. The view must be a ProgressBar, and the cast only
 * runs when an error arrives. As the settings' bottom bar listener it holds the activity instead,
 * and opens the root screen of the tapped item.
 */
public final class HideProgressListener implements Response.ErrorListener, BottomNavigationView.OnNavigationItemSelectedListener {
    public final Object progressBar;

    public HideProgressListener(Object progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ((ProgressBar) this.progressBar).setVisibility(View.GONE);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        FragmentChauffeurActivity activity = (FragmentChauffeurActivity) this.progressBar;
        int id = item.getItemId();
        if (id == R.id.nav_home) {
            // The home screen (AboutFragment) is the root fragment.
            activity.popToRootFragment();
        } else if (id == R.id.nav_design) {
            activity.addFragmentToUi(new ThemeListFragment(), TransitionExperiences.ROOT_FRAGMENT_EXPERIENCE_TRANSITION);
        } else if (id == R.id.nav_store) {
            activity.addFragmentToUi(new ThemesFragment(), TransitionExperiences.ROOT_FRAGMENT_EXPERIENCE_TRANSITION);
        } else if (id == R.id.nav_settings) {
            activity.addFragmentToUi(new SettingsFragment(), TransitionExperiences.ROOT_FRAGMENT_EXPERIENCE_TRANSITION);
        } else {
            return false;
        }
        return true;
    }
}
