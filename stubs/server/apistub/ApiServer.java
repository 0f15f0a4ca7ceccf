package apistub;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's API server at https://api.streamhost.example, which can't be had.
 * It serves every endpoint of com.GarneNor.data.remote.APIService (plus the media, preplay and
 * picture URLs those answers point to) from a seed catalogue and keeps users, tokens, OTPs,
 * favourites, watch list, bookmarks, searches, orders and contact messages in memory.
 * It is test-only code: the app keeps its URLs; tests reach this server through JVM settings
 * (a hosts file mapping the name to 127.0.0.1, a truststore holding this server's certificate).
 * Only the media files, the signed preplay URLs and uploaded pictures are served without a token.
 *
 * Start: ApiServer.start() (idempotent in one JVM, also across Robolectric sandbox classloaders)
 * or `java apistub.ApiServer` as its own JVM. System properties:
 *   apistub.keystore           PKCS12 keystore with the server key (alias "api"), required
 *   apistub.keystore.password  its password, required
 *   apistub.catalogue          seed data file; default <apistub.root>/catalogue.json, where
 *                              apistub.root defaults to <user.dir>/stubs/server
 *   apistub.host / apistub.port  bind address, default 127.0.0.1 / 443
 *   apistub.tokenTtl           token lifetime in seconds, default 3600
 * OTP codes are "mailed" to stdout and, in this JVM, readable with ApiServer.lastOtp(email).
 * The voucher pages (vouchers.example, voucher-service.example) have no stand-in here.
 */
public final class ApiServer {

    public static final String HOST = "api.streamhost.example";
    static final String RUNNING = "apistub.running";
    static final String OTP_PREFIX = "apistub.otp.";

    private ApiServer() {
    }

    /** Starts the server once per JVM; later calls (from any classloader) return at once. */
    public static void start() {
        synchronized (System.getProperties()) {
            if (System.getProperty(RUNNING) != null) return;
            String host = System.getProperty("apistub.host", "127.0.0.1");
            int port = Integer.parseInt(System.getProperty("apistub.port", "443"));
            try {
                String root = System.getProperty("apistub.root", Paths.get(System.getProperty("user.dir"), "stubs", "server").toString());
                Path catalogue = Paths.get(System.getProperty("apistub.catalogue", Paths.get(root, "catalogue.json").toString()));
                Api api = new Api(new Catalogue(catalogue), Long.parseLong(System.getProperty("apistub.tokenTtl", "3600")));
                HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getByAddress(address(host)), port), 50);
                server.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
                server.setExecutor(Executors.newFixedThreadPool(4, r -> {
                    Thread t = new Thread(r, "apistub");
                    t.setDaemon(true);
                    return t;
                }));
                server.createContext("/", api);
                // The dispatcher thread takes the daemon flag of the thread that starts it, so a
                // test JVM can end while the server still runs.
                Thread starter = new Thread(server::start, "apistub-start");
                starter.setDaemon(true);
                starter.start();
                starter.join();
                System.setProperty(RUNNING, host + ":" + port);
            } catch (BindException e) {
                throw new IllegalStateException("apistub: " + host + ":" + port + " is in use by another process", e);
            } catch (Exception e) {
                throw new IllegalStateException("apistub: cannot start: " + e, e);
            }
        }
    }

    /** The last OTP mailed to this address (register, send OTP, forgot password), or null. */
    public static String lastOtp(String email) {
        return email == null ? null : System.getProperty(OTP_PREFIX + email.trim().toLowerCase());
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("apistub: serving https://" + HOST + " on " + System.getProperty(RUNNING));
        Thread.currentThread().join();
    }

    static void mailOtp(String email, String code, String purpose) {
        System.setProperty(OTP_PREFIX + email, code);
        System.out.println("apistub mail to " + email + ": your " + purpose + " code is " + code);
    }

    private static byte[] address(String host) {
        String[] p = host.split("\\.");
        byte[] b = new byte[4];
        for (int i = 0; i < 4; i++) b[i] = (byte) Integer.parseInt(p[i]);
        return b;
    }

    private static SSLContext sslContext() throws Exception {
        String file = System.getProperty("apistub.keystore"), password = System.getProperty("apistub.keystore.password");
        if (file == null || password == null) throw new IllegalStateException("set apistub.keystore and apistub.keystore.password");
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file)) {
            ks.load(in, password.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    // ------------------------------------------------------------------ media the answers point to

    /** A small VOD HLS media playlist whose segments are served by ts(). */
    static String hls(String id) {
        StringBuilder sb = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:4\n#EXT-X-MEDIA-SEQUENCE:0\n");
        for (int i = 0; i < 3; i++) sb.append("#EXTINF:4.0,\n").append(id).append("/seg").append(i).append(".ts\n");
        return sb.append("#EXT-X-ENDLIST\n").toString();
    }

    /** An MPEG-TS segment of a PAT followed by null packets (188-byte packets, sync byte 0x47). */
    static byte[] ts() {
        byte[] out = new byte[188 * 8];
        for (int p = 0; p < 8; p++) {
            int o = p * 188;
            java.util.Arrays.fill(out, o, o + 188, (byte) 0xFF);
            out[o] = 0x47;
            if (p == 0) {
                out[o + 1] = 0x40; out[o + 2] = 0x00; out[o + 3] = 0x10; out[o + 4] = 0x00;
                byte[] pat = {0x00, (byte) 0xB0, 0x0D, 0x00, 0x01, (byte) 0xC1, 0x00, 0x00, 0x00, 0x01, (byte) 0xF0, 0x00};
                System.arraycopy(pat, 0, out, o + 5, pat.length);
                int crc = mpegCrc(pat);
                out[o + 17] = (byte) (crc >>> 24); out[o + 18] = (byte) (crc >>> 16); out[o + 19] = (byte) (crc >>> 8); out[o + 20] = (byte) crc;
            } else {
                out[o + 1] = 0x1F; out[o + 2] = (byte) 0xFF; out[o + 3] = 0x10;
            }
        }
        return out;
    }

    private static int mpegCrc(byte[] data) {
        int crc = 0xFFFFFFFF;
        for (byte b : data) {
            crc ^= (b & 0xFF) << 24;
            for (int i = 0; i < 8; i++) crc = (crc & 0x80000000) != 0 ? (crc << 1) ^ 0x04C11DB7 : crc << 1;
        }
        return crc;
    }

    /** A solid-colour RGB PNG, the colour taken from the name. */
    static byte[] png(String name, int w, int h) {
        int c = name.hashCode();
        byte r = (byte) (64 + (c & 0x7F)), g = (byte) (64 + ((c >> 8) & 0x7F)), b = (byte) (64 + ((c >> 16) & 0x7F));
        byte[] raw = new byte[h * (1 + 3 * w)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) { raw[i++] = r; raw[i++] = g; raw[i++] = b; }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(png, "IHDR", new byte[]{(byte) (w >>> 24), (byte) (w >>> 16), (byte) (w >>> 8), (byte) w,
                (byte) (h >>> 24), (byte) (h >>> 16), (byte) (h >>> 8), (byte) h, 8, 2, 0, 0, 0});
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        int n = data.length;
        out.writeBytes(new byte[]{(byte) (n >>> 24), (byte) (n >>> 16), (byte) (n >>> 8), (byte) n});
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.writeBytes(t);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long v = crc.getValue();
        out.writeBytes(new byte[]{(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v});
    }

    /** A one-page PDF 1.4 (Helvetica) with the given lines. */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 790 Td 16 TL\n");
        for (String l : lines) {
            String safe = l.replaceAll("[^\\x20-\\x7E]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
            text.append('(').append(safe).append(") Tj T*\n");
        }
        text.append("ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) pdf.append(String.format("%010d 00000 n \n", o));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
