/*
 * STAND-IN, NOT THE REAL SERVERS. This is a small local stand-in for the servers the app talks to
 * by fixed names in its own code: the mob catalogue (GetModsRequest), the mob images (Picasso,
 * skin grid), the house-ad switch and more-apps page (PubliKissApp, MoreAppKissApp) and the rater
 * votes and feedback (KissRater*Interactor). It is written only from those callers. The JVM flag
 * -Djdk.net.hosts.file=stubs/hosts points the host names at 127.0.0.1, where this server listens
 * on port 80 (HTTP) and 443 (HTTPS, certificate made at build time by the pom with keytool).
 *
 * Answers (the host name is ignored, only the path counts):
 *   GET  /AddonsMC/mobs/json.php                        -> data/catalogue.json
 *   GET  any path ending in .png                        -> data/images/<mob>.png, where <mob> is
 *        the file name without ".png" and without trailing digits ("cow1.png" -> cow.png),
 *        or data/images/default.png when there is no such file
 *   GET  /android/publi/interj.php                      -> {"active":N}, N from setPopupActive
 *   GET  /mcpub/androidj_ban.php                        -> data/more_apps.html
 *   POST /rate/api/v1/{positive,negative,feedback}/create -> body recorded, {"status":"ok"}
 *   anything else                                       -> 404
 *
 * Data folder: system property stubserver.data, else stubs/server/data under the working dir.
 * Key store (PKCS12): system properties stubserver.keystore / stubserver.password, else
 * target/stub-tls/server.p12 / changeit under the working dir.
 *
 * Under Robolectric each sandbox class loader gets its own copy of this class. So that start()
 * stays idempotent and the settings reach the running server whichever copy a test calls, the
 * copy that owns the sockets registers a JMX bean (JDK types only); the other copies talk to it.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.lang.management.ManagementFactory;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.StandardMBean;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {

    public static final String CATALOGUE_PATH = "/AddonsMC/mobs/json.php";
    public static final String POPUP_PATH = "/android/publi/interj.php";
    public static final String MORE_APPS_PATH = "/mcpub/androidj_ban.php";
    public static final String RATE_POSITIVE_PATH = "/rate/api/v1/positive/create";
    public static final String RATE_NEGATIVE_PATH = "/rate/api/v1/negative/create";
    public static final String RATE_FEEDBACK_PATH = "/rate/api/v1/feedback/create";

    private static final String BEAN_NAME = "stubserver:type=StubServer";

    private static HttpServer http;
    private static HttpsServer https;
    private static ExecutorService pool;
    private static Path dataDir;
    private static final AtomicInteger popupActive = new AtomicInteger(0);
    private static final Map<String, List<String>> postedBodies = new ConcurrentHashMap<>();

    private StubServer() {
    }

    /**
     * The control operations, as a JMX bean, so every class-loader copy reaches the owner. No
     * get/set names: JMX would take those as attributes, not operations.
     */
    public interface ControlMBean {
        void popupActive(int n);

        String[] posted(String path);

        void clearPosted();

        void stop();
    }

    private static final class Control implements ControlMBean {
        @Override
        public void popupActive(int n) {
            popupActive.set(n);
        }

        @Override
        public String[] posted(String path) {
            List<String> list = postedBodies.get(path);
            return list == null ? new String[0] : list.toArray(new String[0]);
        }

        @Override
        public void clearPosted() {
            postedBodies.clear();
        }

        @Override
        public void stop() {
            stopOwned();
        }
    }

    /**
     * Starts both listeners (127.0.0.1:80 and :443) unless they are already up, in this or another
     * class-loader copy. Every call resets the popup setting to 0 and clears the recorded bodies.
     */
    public static synchronized void start() {
        if (http != null || beanRegistered()) {
            invoke("popupActive", new Object[] {0}, new String[] {int.class.getName()});
            invoke("clearPosted", new Object[0], new String[0]);
            return;
        }
        popupActive.set(0);
        postedBodies.clear();
        dataDir = Paths.get(System.getProperty("stubserver.data", "stubs/server/data"));
        InetAddress loopback = InetAddress.getLoopbackAddress();
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        try {
            http = HttpServer.create(new InetSocketAddress(loopback, 80), 0);
            http.createContext("/", StubServer::handle);
            http.setExecutor(pool);

            https = HttpsServer.create(new InetSocketAddress(loopback, 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            https.createContext("/", StubServer::handle);
            https.setExecutor(pool);

            http.start();
            https.start();
            ManagementFactory.getPlatformMBeanServer().registerMBean(
                    new StandardMBean(new Control(), ControlMBean.class), new ObjectName(BEAN_NAME));
        } catch (Exception e) {
            stopOwned();
            throw new IllegalStateException("stub server could not start on 127.0.0.1:80/443: " + e, e);
        }
    }

    /** Stops the server, whichever class-loader copy started it. No-op when it is not running. */
    public static synchronized void stop() {
        if (http != null) {
            stopOwned();
        } else if (beanRegistered()) {
            invoke("stop", new Object[0], new String[0]);
        }
    }

    /** What interj.php answers as {"active":n}; 1 makes the app open its popup. */
    public static void setPopupActive(int n) {
        if (http == null && beanRegistered()) {
            invoke("popupActive", new Object[] {n}, new String[] {int.class.getName()});
        } else {
            popupActive.set(n);
        }
    }

    /** The bodies posted to a path such as "/rate/api/v1/positive/create", oldest first. */
    public static List<String> posted(String path) {
        String[] bodies;
        if (http == null && beanRegistered()) {
            bodies = (String[]) invoke("posted", new Object[] {path},
                    new String[] {String.class.getName()});
        } else {
            bodies = new Control().posted(path);
        }
        return Collections.unmodifiableList(new ArrayList<>(Arrays.asList(bodies)));
    }

    public static void clearPosted() {
        if (http == null && beanRegistered()) {
            invoke("clearPosted", new Object[0], new String[0]);
        } else {
            postedBodies.clear();
        }
    }

    private static synchronized void stopOwned() {
        try {
            MBeanServer mbs = ManagementFactory.getPlatformMBeanServer();
            ObjectName name = new ObjectName(BEAN_NAME);
            if (http != null && mbs.isRegistered(name)) {
                mbs.unregisterMBean(name);
            }
        } catch (Exception ignored) {
        }
        if (http != null) {
            http.stop(0);
            http = null;
        }
        if (https != null) {
            https.stop(0);
            https = null;
        }
        if (pool != null) {
            pool.shutdownNow();
            pool = null;
        }
    }

    private static boolean beanRegistered() {
        try {
            return ManagementFactory.getPlatformMBeanServer().isRegistered(new ObjectName(BEAN_NAME));
        } catch (Exception e) {
            return false;
        }
    }

    private static Object invoke(String op, Object[] args, String[] signature) {
        try {
            return ManagementFactory.getPlatformMBeanServer()
                    .invoke(new ObjectName(BEAN_NAME), op, args, signature);
        } catch (Exception e) {
            throw new IllegalStateException("stub server control failed: " + op, e);
        }
    }

    /** Conscrypt's TLS with SunJSSE's key managers: SunJSSE's own TLS breaks inside Robolectric. */
    private static SSLContext sslContext() throws Exception {
        String file = System.getProperty("stubserver.keystore", "target/stub-tls/server.p12");
        char[] password = System.getProperty("stubserver.password", "changeit").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file)) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS", org.conscrypt.Conscrypt.newProvider());
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            byte[] body = readAll(exchange.getRequestBody());
            boolean get = method.equals("GET") || method.equals("HEAD");

            if (path.equals(CATALOGUE_PATH) && get) {
                sendFile(exchange, dataDir.resolve("catalogue.json"), "application/json; charset=utf-8");
            } else if (path.endsWith(".png") && get) {
                sendFile(exchange, imageFor(path), "image/png");
            } else if (path.equals(POPUP_PATH) && get) {
                send(exchange, 200, "application/json; charset=utf-8",
                        ("{\"active\":" + popupActive.get() + "}").getBytes(StandardCharsets.UTF_8));
            } else if (path.equals(MORE_APPS_PATH) && get) {
                sendFile(exchange, dataDir.resolve("more_apps.html"), "text/html; charset=utf-8");
            } else if (path.equals(RATE_POSITIVE_PATH) || path.equals(RATE_NEGATIVE_PATH)
                    || path.equals(RATE_FEEDBACK_PATH)) {
                if (!method.equals("POST")) {
                    send(exchange, 405, "text/plain; charset=utf-8", "POST only\n".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                postedBodies.computeIfAbsent(path, k -> new CopyOnWriteArrayList<>())
                        .add(new String(body, StandardCharsets.UTF_8));
                send(exchange, 200, "application/json; charset=utf-8",
                        "{\"status\":\"ok\"}".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, "text/plain; charset=utf-8", "not found\n".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException | IOException e) {
            try {
                send(exchange, 500, "text/plain; charset=utf-8", (e + "\n").getBytes(StandardCharsets.UTF_8));
            } catch (IOException | RuntimeException ignored) {
            }
        } finally {
            exchange.close();
        }
    }

    /** "/AddonsMC/mobs/preview/cow1.png" -> images/cow.png, else images/default.png. */
    private static Path imageFor(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        String mob = name.substring(0, name.length() - ".png".length()).replaceAll("[0-9]+$", "");
        if (mob.matches("[A-Za-z0-9_-]+")) {
            Path file = dataDir.resolve("images").resolve(mob + ".png");
            if (Files.isRegularFile(file)) {
                return file;
            }
        }
        return dataDir.resolve("images").resolve("default.png");
    }

    private static void sendFile(HttpExchange exchange, Path file, String type) throws IOException {
        if (!Files.isRegularFile(file)) {
            send(exchange, 404, "text/plain; charset=utf-8",
                    ("missing stub data: " + file + "\n").getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, type, Files.readAllBytes(file));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        if (exchange.getRequestMethod().equals("HEAD")) {
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }
}
