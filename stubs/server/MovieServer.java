// Stand-in for the app's two servers, old-movies-db.example's category files and YouTube's oEmbed
// title look-up: an HTTPS server on 127.0.0.1:443 serving one data folder, with the certificate
// of movies.p12 beside that folder. It serves /<category>.json as the file stands and answers
// /oembed?...v=<id>... with {"title": "<title>"} from the folder's titles.tsv (id, tab, title);
// anything else is 404. Tests start it in-process; by itself: java stubs/server/MovieServer.java <data folder>
package server;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class MovieServer {
    private static final Pattern VIDEO_ID = Pattern.compile("[?&]v=([^&]*)");

    public static void main(String[] args) throws Exception {
        start(Paths.get(args[0]));
    }

    public static HttpsServer start(final Path data) throws Exception {
        char[] password = "oldmovies".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(data.resolveSibling("movies.p12"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);

        final Map<String, String> titles = new HashMap<>();
        for (String line : Files.readAllLines(data.resolve("titles.tsv"), StandardCharsets.UTF_8)) {
            String[] idAndTitle = line.split("\t", 2);
            if (idAndTitle.length == 2) {
                titles.put(idAndTitle[0], idAndTitle[1]);
            }
        }

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getRawQuery();
            byte[] body = null;
            if (path.equals("/oembed") && query != null) {
                Matcher id = VIDEO_ID.matcher(query);
                String title = id.find() ? titles.get(id.group(1)) : null;
                if (title != null) {
                    // The reply carries only the title, while YouTube's oEmbed also returns fields
                    // such as author_name and thumbnail_url.
                    body = ("{\"title\": \"" + jsonEscape(title) + "\"}").getBytes(StandardCharsets.UTF_8);
                }
            } else if (path.matches("/[^/]+\\.json")) {
                Path file = data.resolve(path.substring(1));
                if (Files.isRegularFile(file)) {
                    body = Files.readAllBytes(file);
                }
            }
            if (body == null) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    private static String jsonEscape(String text) {
        StringBuilder out = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                out.append('\\').append(c);
            } else if (c < 0x20) {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }
}
