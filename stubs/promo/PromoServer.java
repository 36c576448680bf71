/*
 * Stand-in for the promo web service (the app list at apppromotion.example, its icons under
 * promo.example), which can't be reached here: a small HTTPS server on loopback. It lists the apps
 * of a data file that it is given, one a line as name, icon file, package and enabled status
 * separated by tabs, in the JSON that HomeActivity reads, and serves the icons from a folder that
 * it is given. The app's URLs stay as they are: the JVM's proxy setting (https.proxyHost,
 * https.proxyPort) points them at a tunnel that this server opens beside it, which answers each
 * CONNECT with a connection to the server. The server's key and certificate, for both host names,
 * are made once a run by the JDK's keytool; a client trusts the server through tls().
 */
package promo;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class PromoServer {

    private static final String PASSWORD = "promo-stand-in";
    private static SSLContext tls;

    private final HttpsServer server;
    private final ServerSocket tunnel;

    public PromoServer(final File apps, final File icons) throws IOException {
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls()));
        server.createContext("/api/video_subcategory.php", exchange ->
                send(exchange, 200, list(apps).getBytes(StandardCharsets.UTF_8)));
        server.createContext("/images/subcategory/", exchange -> {
            File icon = new File(icons, new File(exchange.getRequestURI().getPath()).getName());
            send(exchange, icon.isFile() ? 200 : 404, icon.isFile() ? Files.readAllBytes(icon.toPath()) : new byte[0]);
        });
        server.start();
        tunnel = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::accept, "promo tunnel");
        accept.setDaemon(true);
        accept.start();
    }

    /** The port of the tunnel, for https.proxyPort. */
    public int port() {
        return tunnel.getLocalPort();
    }

    public void stop() throws IOException {
        tunnel.close();
        server.stop(0);
    }

    /** The TLS context of the server's key, whose trust is the server's certificate alone. */
    public static synchronized SSLContext tls() throws IOException {
        if (tls == null) {
            File store = File.createTempFile("promo", ".p12");
            store.delete();
            try {
                Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                        "-genkeypair", "-keystore", store.getPath(), "-storetype", "PKCS12", "-storepass", PASSWORD,
                        "-alias", "promo", "-keyalg", "EC", "-dname", "CN=promo stand-in",
                        "-ext", "SAN=dns:apppromotion.example,dns:promo.example").inheritIO().start();
                if (keytool.waitFor() != 0) {
                    throw new IOException("keytool failed");
                }
                KeyStore keys = KeyStore.getInstance("PKCS12");
                try (InputStream in = new FileInputStream(store)) {
                    keys.load(in, PASSWORD.toCharArray());
                }
                KeyManagerFactory key = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                key.init(keys, PASSWORD.toCharArray());
                TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trust.init(keys);
                tls = SSLContext.getInstance("TLS");
                tls.init(key.getKeyManagers(), trust.getTrustManagers(), null);
            } catch (GeneralSecurityException | InterruptedException e) {
                throw new IOException(e);
            } finally {
                store.delete();
            }
        }
        return tls;
    }

    /** Answers each CONNECT, whatever its host, by joining the client to the server. */
    private void accept() {
        while (!tunnel.isClosed()) {
            try {
                Socket client = tunnel.accept();
                InputStream in = client.getInputStream();
                // the request line and its headers end at an empty line
                for (int c, last = 0; (c = in.read()) != -1 && !(c == '\n' && last == '\n'); ) {
                    last = c == '\r' ? last : c;
                }
                Socket https = new Socket(InetAddress.getLoopbackAddress(), server.getAddress().getPort());
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                pipe(client, https);
                pipe(https, client);
            } catch (IOException e) {
                // the tunnel was closed, or a client went away
            }
        }
    }

    /** Copies what `from` reads to `to` on a thread of its own, then closes both. */
    private static void pipe(Socket from, Socket to) {
        Thread copy = new Thread(() -> {
            try (from; to) {
                from.getInputStream().transferTo(to.getOutputStream());
            } catch (IOException e) {
                // the other direction closed the sockets
            }
        }, "promo tunnel pipe");
        copy.setDaemon(true);
        copy.start();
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
