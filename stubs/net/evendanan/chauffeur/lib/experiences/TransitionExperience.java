package net.evendanan.chauffeur.lib.experiences;

/**
 * Stand-in for Chauffeur's TransitionExperience (net.evendanan.chauffeur, not served): how a
 * fragment is brought into the host, as the root (back to the root first) or one level deeper.
 */
public enum TransitionExperience {
    ROOT,
    DEEPER
}
