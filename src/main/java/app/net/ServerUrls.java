package app.net;

/**
 * The one setting that points the app's server URLs elsewhere: the system property
 * "kst.server" (for example http://127.0.0.1:8808/) replaces a URL's scheme, so
 * https://host/path becomes http://127.0.0.1:8808/host/path. Unset, URLs stay as the code names
 * them.
 */
public final class ServerUrls {

    public static final String PROPERTY = "kst.server";

    private ServerUrls() {
    }

    public static String resolve(String url) {
        String base = System.getProperty(PROPERTY);
        if (base == null || base.isEmpty()) return url;
        int start = url.indexOf("://");
        return (base.endsWith("/") ? base : base + "/") + (start < 0 ? url : url.substring(start + 3));
    }
}
