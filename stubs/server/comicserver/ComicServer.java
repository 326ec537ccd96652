// A stand-in for the app's own server (http://comics.example/), written for the tests and the start
// command. The app reaches it through the JVM proxy settings http.proxyHost=127.0.0.1 and
// http.proxyPort=PORT, so requests arrive in absolute form and are routed by path.
package comicserver;

import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * POST /json: the JSON API (see Api). GET /images/NAME.png: an uploaded avatar, or a plain PNG in
 * a colour taken from NAME. Anything else: 404.
 */
public class ComicServer {
    private final HttpServer server;
    private final ExecutorService pool;
    private final Api api;

    private ComicServer(HttpServer server, ExecutorService pool, Api api) {
        this.server = server;
        this.pool = pool;
        this.api = api;
    }

    /** Starts a server with a fresh store on 127.0.0.1:port (0 picks a free port). */
    public static ComicServer start(int port) {
        try (Reader seed = new InputStreamReader(ComicServer.class.getResourceAsStream("/comics-seed.json"), StandardCharsets.UTF_8)) {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            ExecutorService pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "comic-server");
                t.setDaemon(true);
                return t;
            });
            ComicServer s = new ComicServer(http, pool, new Api(seed));
            http.createContext("/", s::handle);
            http.setExecutor(pool);
            http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** Serves on 127.0.0.1, port from -Dcomics.port (default 8089), until killed. */
    public static void main(String[] args) {
        ComicServer s = start(Integer.getInteger("comics.port", 8089));
        System.out.println("Comic server (stand-in for the app's server) on http://127.0.0.1:" + s.port() + "/");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] out;
            int status = 200;
            if (path.equals("/json")) {
                out = new GsonBuilder().disableHtmlEscaping().create().toJson(api.call(new String(read(ex.getRequestBody()), StandardCharsets.UTF_8))).getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            } else if (path.startsWith("/images/") && path.endsWith(".png")) {
                String name = path.substring("/images/".length());
                synchronized (api) {
                    out = api.uploads.get(name);
                }
                if (out == null)
                    out = png(name);
                ex.getResponseHeaders().set("Content-Type", "image/png");
            } else {
                status = 404;
                out = ("Not found: " + path).getBytes(StandardCharsets.UTF_8);
            }
            ex.sendResponseHeaders(status, out.length);
            try (OutputStream o = ex.getResponseBody()) {
                o.write(out);
            }
        } finally {
            ex.close();
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; )
            b.write(buf, 0, n);
        return b.toByteArray();
    }

    /** A plain-colour RGB PNG (banners 160x64, the rest 64x96), the colour from the name's hash. */
    static byte[] png(String name) throws IOException {
        boolean banner = name.startsWith("banner");
        int w = banner ? 160 : 64, h = banner ? 64 : 96, hash = name.hashCode();
        byte[] line = new byte[1 + 3 * w]; // filter byte 0, then RGB
        for (int x = 0; x < w; x++)
            for (int c = 0; c < 3; c++)
                line[1 + 3 * x + c] = (byte) (64 + ((hash >> (7 * c)) & 0x7f));
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < h; y++)
                z.write(line);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream png = new DataOutputStream(bytes);
        png.write(new byte[]{(byte) 137, 'P', 'N', 'G', '\r', '\n', 26, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream hd = new DataOutputStream(header);
        hd.writeInt(w);
        hd.writeInt(h);
        hd.write(new byte[]{8, 2, 0, 0, 0}); // 8 bits, RGB, deflate, no filter, no interlace
        chunk(png, "IHDR", header.toByteArray());
        chunk(png, "IDAT", pixels.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return bytes.toByteArray();
    }

    private static void chunk(DataOutputStream png, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        png.writeInt(data.length);
        png.write(t);
        png.write(data);
        png.writeInt((int) crc.getValue());
    }
}
