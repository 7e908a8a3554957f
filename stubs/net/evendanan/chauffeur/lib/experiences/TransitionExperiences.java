package net.evendanan.chauffeur.lib.experiences;

/**
 * Stand-in for Chauffeur's TransitionExperiences (net.evendanan.chauffeur, not served): the two
 * transitions the app uses.
 */
public final class TransitionExperiences {
    /** Back to the root fragment, then the new fragment on top of it. */
    public static final TransitionExperience ROOT_FRAGMENT_EXPERIENCE_TRANSITION = TransitionExperience.ROOT;
    /** The new fragment on top of the current one. */
    public static final TransitionExperience DEEPER_EXPERIENCE_TRANSITION = TransitionExperience.DEEPER;

    private TransitionExperiences() {
    }
}
