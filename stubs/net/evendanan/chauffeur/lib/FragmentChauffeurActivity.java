package net.evendanan.chauffeur.lib;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import net.evendanan.chauffeur.lib.experiences.TransitionExperience;
import net.evendanan.chauffeur.lib.experiences.TransitionExperiences;

/**
 * Stand-in for Chauffeur's FragmentChauffeurActivity (net.evendanan.chauffeur, not served): an
 * activity that shows one fragment at a time in a container. The root fragment goes on the back
 * stack in onPostCreate; start intents can carry a fragment to add on top; Back at the root leaves.
 */
public abstract class FragmentChauffeurActivity extends AppCompatActivity {
    public static final String KEY_FRAGMENT_CLASS_TO_ADD = "FragmentChauffeurActivity_KEY_FRAGMENT_CLASS_TO_ADD";
    public static final String KEY_FRAGMENT_ARGS_TO_ADD = "FragmentChauffeurActivity_KEY_FRAGMENT_ARGS_TO_ADD";
    public static final String KEY_FRAGMENT_ANIMATION = "FragmentChauffeurActivity_KEY_FRAGMENT_ANIMATION";

    /** An intent that starts the activity and then adds the fragment (its class and arguments). */
    public static Intent createStartActivityIntentForAddingFragmentToUi(@NonNull Context context, @NonNull Class<? extends FragmentChauffeurActivity> activityClass, @NonNull Fragment fragment, @NonNull TransitionExperience experience) {
        Intent intent = new Intent(context, activityClass);
        intent.putExtra(KEY_FRAGMENT_CLASS_TO_ADD, fragment.getClass().getName());
        if (fragment.getArguments() != null) {
            intent.putExtra(KEY_FRAGMENT_ARGS_TO_ADD, fragment.getArguments());
        }
        intent.putExtra(KEY_FRAGMENT_ANIMATION, experience);
        return intent;
    }

    /** The id of the container the fragments go into. */
    public abstract int getFragmentRootUiElementId();

    /** The fragment at the root of the back stack. */
    @NonNull
    public abstract Fragment createRootFragmentInstance();

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(getFragmentRootUiElementId(), createRootFragmentInstance())
                    .addToBackStack(null)
                    .commit();
            // A fragment the start intent carries goes on top of the root.
            handleFragmentIntentValues();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleFragmentIntentValues();
    }

    /** Adds the fragment an intent carries, once. */
    public void handleFragmentIntentValues() {
        Intent intent = getIntent();
        if (intent == null || !intent.hasExtra(KEY_FRAGMENT_CLASS_TO_ADD)) {
            return;
        }
        String className = intent.getStringExtra(KEY_FRAGMENT_CLASS_TO_ADD);
        Bundle args = intent.getBundleExtra(KEY_FRAGMENT_ARGS_TO_ADD);
        TransitionExperience experience = (TransitionExperience) intent.getSerializableExtra(KEY_FRAGMENT_ANIMATION);
        intent.removeExtra(KEY_FRAGMENT_CLASS_TO_ADD);
        intent.removeExtra(KEY_FRAGMENT_ARGS_TO_ADD);
        intent.removeExtra(KEY_FRAGMENT_ANIMATION);
        Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), className);
        fragment.setArguments(args);
        addFragmentToUi(fragment, experience == null ? TransitionExperiences.DEEPER_EXPERIENCE_TRANSITION : experience);
    }

    /** Shows the fragment in the container, on the back stack; the root transition first goes back to the root. */
    public void addFragmentToUi(@NonNull Fragment fragment, @NonNull TransitionExperience experience) {
        if (experience == TransitionExperience.ROOT) {
            popToRootFragment();
        }
        getSupportFragmentManager().beginTransaction()
                .replace(getFragmentRootUiElementId(), fragment)
                .addToBackStack(null)
                .commit();
    }

    /** Goes back to the root fragment (the first back-stack entry). */
    public void popToRootFragment() {
        FragmentManager fm = getSupportFragmentManager();
        fm.executePendingTransactions();
        if (fm.getBackStackEntryCount() > 1) {
            fm.popBackStackImmediate(fm.getBackStackEntryAt(0).getId(), 0);
        }
    }

    @Override
    public void onBackPressed() {
        // The root fragment is on the back stack: Back there leaves instead of emptying the screen.
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            finish();
            return;
        }
        super.onBackPressed();
    }
}
