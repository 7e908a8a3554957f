/*
 * Formats a message leniently. Each %s in the template takes the next argument in order, and any
 * arguments beyond the placeholders are appended in brackets. Every argument is first turned into
 * a string by lenientToString. That method turns a null into "null" and replaces a throwing
 * toString with a marker text, after logging a warning.
 */
package app.encoding;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.annotation.CheckForNull;

public final class MessageFormatter {
    public static String lenientFormat(@CheckForNull String template, @CheckForNull Object... args) {
        int i;
        // A null template becomes the text "null", so formatting still proceeds.
        String placeholderStart = String.valueOf(template);
        if (args == null) {
            args = new Object[0];
        }
        for (i = 0; i < args.length; i++) {
            // Results overwrite the slots of the args array itself, so an array passed in directly
            // comes back holding strings.
            args[i] = MessageFormatter.lenientToString(args[i]);
        }
        // The initial capacity guesses 16 characters per argument; the builder still grows if the
        // real text is longer.
        StringBuilder formatted = new StringBuilder(placeholderStart.length() + (16 * args.length));
        int templateIndex = 0;
        for (i = 0; i < args.length; i++) {
            int placeholderPos = placeholderStart.indexOf("%s", templateIndex);
            if (placeholderPos == -1) {
                // Leaving here keeps i at the first argument without a placeholder, which the
                // bracket step starts from. Example: "x %s" with 1 and 2 fills "x 1", breaks with
                // i at 1, and ends as "x 1 [2]".
                break;
            }
            formatted.append(placeholderStart, templateIndex, placeholderPos);
            formatted.append(args[i]);
            // Adding 2 skips both characters of %s, so the next search starts after it.
            templateIndex = placeholderPos + 2;
        }
        // When arguments run out first, the remaining placeholders stay in the output as a literal
        // %s.
        formatted.append(placeholderStart, templateIndex, placeholderStart.length());
        // Arguments without a placeholder are appended in square brackets.
        if (i < args.length) {
            formatted.append(" [");
            formatted.append(args[i]);
            i++;
            while (i < args.length) {
                formatted.append(", ");
                formatted.append(args[i]);
                i++;
            }
            formatted.append(']');
        }
        return formatted.toString();
    }

    @CheckForNull
    private static String lenientToString(@CheckForNull Object o) {
        if (o == null) {
            return "null";
        }
        try {
            return o.toString();
        } catch (Exception e) {
            // Only Exception is caught, so an Error from toString still propagates. The fallback
            // builds the default Object form from the class name and identity hash, without
            // calling the toString that just failed.
            String objectToString = o.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(o));
            Logger.getLogger("com.google.common.base.Strings")
                    .logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                            objectToString.length() != 0 ? "Exception during lenientFormat for ".concat(objectToString)
                                    : new String("Exception during lenientFormat for "), e);
            String subject = e.getClass().getName();
            // The 9 extra characters cover "<", " threw " and ">".
            StringBuilder builder = new StringBuilder(objectToString.length() + 9 + subject.length());
            builder.append("<").append(objectToString).append(" threw ").append(subject);
            return builder.append(">").toString();
        }
    }
}
