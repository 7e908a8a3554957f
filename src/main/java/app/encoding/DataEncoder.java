/*
 * Encoder that EncoderSetup.configure registers for DataRecord values, with one shared INSTANCE.
 * Its static block creates field tags 1 to 6, all with NumberEncoding.DEFAULT, and puts each of
 * the first five in its own map. Only the sixth goes to AnnotationMaps. encode casts both
 * arguments before it ends.
 */
package app.encoding;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class DataEncoder implements app.serialization.RecordEncoder {
    public static final DataEncoder INSTANCE = new DataEncoder();

    // Builds the annotation maps of the field tags.
    static {
        NumberEncoding encoding = NumberEncoding.DEFAULT;
        Annotation annotation = new FieldTag(1, encoding);
        Map map = new HashMap<>();
        // The map key is the annotation type, not the tag number, so each of these maps holds
        // exactly one entry.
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
        Annotation annotation4 = new FieldTag(5, encoding);
        Map map8 = new HashMap<>();
        map8.put(annotation4.annotationType(), annotation4);
        Collections.unmodifiableMap(new HashMap<>(map8));
        FieldTag field = new FieldTag(6, encoding);
        HashMap map10 = new HashMap<>();
        // The highest tag, 6, is the one passed to AnnotationMaps.register, with the same fresh
        // empty map in both map positions.
        AnnotationMaps.register(field, map10, field, map10);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // A record of another class raises ClassCastException here, and a writer of another class
        // does so on the next line. Both happen before the throw, and null values pass both casts.
        DataRecord record = (DataRecord) obj;
        app.serialization.FieldWriter writer = (app.serialization.FieldWriter) obj2;
        // Always fails with a NullPointerException.
        throw null;
    }
}
