/*
 * Encoder that EncoderSetup.configure registers for WallpaperItemClickListener values, reached
 * through the shared INSTANCE. When the class loads, its static block builds field tags 1 to 5
 * with the default number encoding, and only the fifth is handed to AnnotationMaps. encode checks
 * the types of its arguments before it ends.
 */
package app.encoding;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class AppInfoEncoder implements app.serialization.RecordEncoder {
    public static final AppInfoEncoder INSTANCE = new AppInfoEncoder();

    // Builds the annotation maps of the field tags.
    static {
        NumberEncoding encoding = NumberEncoding.DEFAULT;
        Annotation annotation = new FieldTag(1, encoding);
        Map map = new HashMap<>();
        // Each tag sits alone in a one-entry map keyed by annotationType(). The lookup key is
        // therefore the tag's annotation type, not its number.
        map.put(annotation.annotationType(), annotation);
        Collections.unmodifiableMap(new HashMap<>(map));
        Annotation annotation1 = new FieldTag(2, encoding);
        Map map2 = new HashMap<>();
        map2.put(annotation1.annotationType(), annotation1);
        Collections.unmodifiableMap(new HashMap<>(map2));
        Annotation annotation2 = new FieldTag(3, encoding);
        Map map4 = new HashMap<>();
        map4.put(annotation2.annotationType(), annotation2);
        Collections.unmodifiableMap(new HashMap<>(map4));
        Annotation annotation3 = new FieldTag(4, encoding);
        Map map6 = new HashMap<>();
        map6.put(annotation3.annotationType(), annotation3);
        Collections.unmodifiableMap(new HashMap<>(map6));
        FieldTag field = new FieldTag(5, encoding);
        HashMap map8 = new HashMap<>();
        // Tag 5 is the only one passed to AnnotationMaps.register, with the same empty HashMap
        // given for both map arguments.
        AnnotationMaps.register(field, map8, field, map8);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // A value that is not a WallpaperItemClickListener fails here with ClassCastException,
        // before the throw below. A null value passes the cast.
        WallpaperItemClickListener record = (WallpaperItemClickListener) obj;
        app.serialization.FieldWriter writer = (app.serialization.FieldWriter) obj2;
        // Always fails with a NullPointerException.
        throw null;
    }
}
