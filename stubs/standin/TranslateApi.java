package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Yandex Translate v1.5 API (translate.yandex.net, closed to new keys): answers
 * GET …/api/v1.5/tr.json/translate?key=&text=&lang=from-to with {code, lang, text[]}, where the
 * "translation" is the text marked with the target language ("[my] hello"), or the text itself
 * when both languages are the same; a missing key, text or lang gets the API's error reply.
 */
public class TranslateApi implements HttpHandler {

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestURI().getPath().endsWith("/api/v1.5/tr.json/translate")) {
            reply(exchange, 404, error(404, "Not found"));
            return;
        }
        Map<String, String> params = query(exchange.getRequestURI().getRawQuery());
        String key = params.get("key");
        String text = params.get("text");
        String lang = params.get("lang");
        if (key == null || key.isEmpty()) {
            reply(exchange, 401, error(401, "API key is invalid"));
        } else if (text == null) {
            reply(exchange, 400, error(502, "Invalid parameter: text"));
        } else if (lang == null || lang.isEmpty()) {
            reply(exchange, 400, error(502, "Invalid parameter: lang"));
        } else {
            JsonObject body = new JsonObject();
            body.addProperty("code", 200);
            body.addProperty("lang", lang);
            JsonArray texts = new JsonArray();
            texts.add(translate(text, lang));
            body.add("text", texts);
            reply(exchange, 200, body);
        }
    }

    /**
     * The plainest translation: the text marked with the target language of "from-to" (or of a
     * lone "to"); unchanged when from and to are the same.
     */
    public static String translate(String text, String lang) {
        int dash = lang.indexOf('-');
        String from = dash < 0 ? "" : lang.substring(0, dash);
        String to = dash < 0 ? lang : lang.substring(dash + 1);
        return from.equals(to) ? text : "[" + to + "] " + text;
    }

    static JsonObject error(int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("message", message);
        return body;
    }

    static Map<String, String> query(String rawQuery) throws UnsupportedEncodingException {
        Map<String, String> params = new HashMap<>();
        if (rawQuery == null) return params;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            params.put(name, value);
        }
        return params;
    }

    static void reply(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
