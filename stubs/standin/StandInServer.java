/*
 * Stand-in for the SDK servers that the app talks to (the fusion server, the ZY SDK server and the
 * platform server): one small HTTP server on a loopback port. The JVM's HTTP proxy is pointed at it,
 * so the hosts that the code names reach it unchanged; each role answers the hosts it plays.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class StandInServer {

    /** One server role: answers the requests of the hosts it plays, or null. */
    public interface Role {
        String answer(String host, String path, Map<String, String> params) throws Exception;
    }

    private static StandInServer current;

    private final HttpServer http;
    /** The proxy port: hands each request on to http, with "/" put in an empty path (http://host?q), which HttpServer would refuse. */
    private final ServerSocket front;
    private final List<Role> roles = new CopyOnWriteArrayList<>();
    public final PlatformServer platform = new PlatformServer();
    public final FusionServer fusion = new FusionServer();
    public final ZyServer zy = new ZyServer();

    private StandInServer(int port) throws IOException {
        roles.add(platform);
        roles.add(fusion);
        roles.add(zy);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
        front = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        daemon(() -> {
            while (true) {
                Socket client = front.accept();
                daemon(() -> relay(client));
            }
        });
    }

    /** Starts the server on a free loopback port (or returns the running one) and points the JVM's HTTP proxy at it. */
    public static synchronized StandInServer start() throws IOException {
        if (current == null) {
            current = new StandInServer(0);
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(current.port()));
        return current;
    }

    public static StandInServer get() {
        return current;
    }

    public int port() {
        return front.getLocalPort();
    }

    private interface Job {
        void run() throws IOException;
    }

    private static void daemon(Job job) {
        Thread t = new Thread(() -> {
            try {
                job.run();
            } catch (IOException ignored) {
                // the connection ended
            }
        });
        t.setDaemon(true);
        t.start();
    }

    /** One request a connection: its first line mended, "Connection: close" added, the rest copied both ways. */
    private void relay(Socket client) throws IOException {
        try (Socket c = client; Socket server = new Socket(InetAddress.getByName("127.0.0.1"), http.getAddress().getPort())) {
            InputStream in = c.getInputStream();
            ByteArrayOutputStream line = new ByteArrayOutputStream();
            for (int b; (b = in.read()) >= 0 && b != '\n'; ) {
                line.write(b);
            }
            String first = line.toString("ISO-8859-1").trim().replaceFirst("^(\\S+ \\w+://[^/?\\s]+)\\?", "$1/?");
            OutputStream out = server.getOutputStream();
            out.write((first + "\r\nConnection: close\r\n").getBytes(StandardCharsets.ISO_8859_1));
            daemon(() -> copy(in, out));
            copy(server.getInputStream(), c.getOutputStream());
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
            out.flush();
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
        if (host != null && host.contains(":")) {
            host = host.substring(0, host.indexOf(':'));
        }
        Map<String, String> params = new LinkedHashMap<>();
        parse(uri.getRawQuery(), params);
        parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
        String body = null;
        int status = 200;
        try {
            for (Role role : roles) {
                body = role.answer(host, uri.getPath(), params);
                if (body != null) {
                    break;
                }
            }
        } catch (Exception e) {
            status = 500;
            body = String.valueOf(e);
        }
        if (body == null) {
            status = 404;
            body = "not found";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parse(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
