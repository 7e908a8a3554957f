/*
 * Encoder that EncoderSetup.configure registers for GlobalRecord values, shared via INSTANCE. On
 * class loading, the static block builds field tags 1 to 4 with NumberEncoding.DEFAULT, and only
 * the fourth reaches AnnotationMaps.
 */
package app.encoding;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class GlobalEncoder implements app.serialization.RecordEncoder {
    public static final GlobalEncoder INSTANCE = new GlobalEncoder();

    // Builds the annotation maps of the field tags.
    static {
        NumberEncoding encoding = NumberEncoding.DEFAULT;
        Annotation annotation = new FieldTag(1, encoding);
        Map map = new HashMap<>();
        // Each earlier tag is stored alone in a map keyed by its annotation type, so every such
        // map holds exactly one entry.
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
        FieldTag field = new FieldTag(4, encoding);
        HashMap map6 = new HashMap<>();
        // Tag 4 alone goes to AnnotationMaps.register, with the same newly made empty map in both
        // map positions.
        AnnotationMaps.register(field, map6, field, map6);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // Both casts run before the throw; a wrong type fails with ClassCastException, while null
        // passes.
        GlobalRecord record = (GlobalRecord) obj;
        app.serialization.FieldWriter writer = (app.serialization.FieldWriter) obj2;
        // Always fails with a NullPointerException.
        throw null;
    }
}
