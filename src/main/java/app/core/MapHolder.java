/*
 * Holds one mutable map, kept in insertion order by LinkedHashMap.
 */
package app.core;

import java.util.LinkedHashMap;
import java.util.Map;

public class MapHolder {
    public final Map map = new LinkedHashMap();
}
