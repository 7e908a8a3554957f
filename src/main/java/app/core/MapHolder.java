package app.core;

import java.util.Map;

public class MapHolder {
    public final Map map = new CompactMap();
}
