/*
 * Stand-in for the promo web service (the app list at apppromotion.example, its icons under
 * promo.example), which can't be reached here: a small HTTP server on loopback. It lists the apps
 * of a data file that it is given, one a line as name, icon file, package and enabled status
 * separated by tabs, in the JSON that HomeActivity reads, and serves the icons from a folder that
 * it is given. The app's URLs stay as they are: the JVM's proxy setting (http.proxyHost,
 * http.proxyPort) points them here, so requests come in absolute form.
 */
package promo;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class PromoServer {

    private final HttpServer server;

    public PromoServer(final File apps, final File icons) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/video_subcategory.php", exchange ->
                send(exchange, 200, list(apps).getBytes(StandardCharsets.UTF_8)));
        server.createContext("/images/subcategory/", exchange -> {
            File icon = new File(icons, new File(exchange.getRequestURI().getPath()).getName());
            send(exchange, icon.isFile() ? 200 : 404, icon.isFile() ? Files.readAllBytes(icon.toPath()) : new byte[0]);
        });
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** "success" is "1" when the data file lists any app, enabled or not, and "0" when it lists none. */
    private static String list(File apps) throws IOException {
        try {
            JSONArray video = new JSONArray();
            for (String line : Files.readAllLines(apps.toPath(), StandardCharsets.UTF_8)) {
                String[] app = line.split("\t");
                if (app.length == 4) {
                    video.put(new JSONObject().put("subcategory", app[0]).put("subcategory_icon", app[1])
                            .put("vid_url", app[2]).put("enabled_status", app[3]));
                }
            }
            return new JSONObject().put("success", video.length() > 0 ? "1" : "0").put("video", video).toString();
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
