package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the app's content servers (themes.example, wallpapers.example,
 * keyboard-content.example, stickers.example, packs.example, the version file on
 * raw.githubusercontent.com; none can be had) and, through TranslateApi, for translate.yandex.net.
 * A GET of /<host>/<path> answers with the file stubs/content/<host>/<path> (relative to the
 * working directory), which is where app.net.ServerUrls.resolve sends https://<host>/<path> when
 * the system property kst.server holds this server's base URL.
 */
public final class StandInServer implements HttpHandler {

    public static final File CONTENT = new File("stubs/content");

    /**
     * Starts the server on 127.0.0.1 at the given port (0 = any free port) and returns its base
     * URL, the value for kst.server, e.g. http://127.0.0.1:8808/.
     */
    public static String start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new StandInServer());
        server.createContext("/translate.yandex.net/", new TranslateApi());
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Starts the server (port from the first argument, else any) and prints its base URL. */
    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        File root = CONTENT.getCanonicalFile();
        File file = new File(root, exchange.getRequestURI().getPath()).getCanonicalFile();
        if (!file.toPath().startsWith(root.toPath()) || !file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = Files.readAllBytes(file.toPath());
        exchange.getResponseHeaders().set("Content-Type", contentType(file.getName()));
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static String contentType(String name) {
        if (name.endsWith(".json")) return "application/json; charset=utf-8";
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".jpg")) return "image/jpeg";
        if (name.endsWith(".gif")) return "image/gif";
        return "application/octet-stream";
    }
}
