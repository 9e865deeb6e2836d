/*
 * Stand-in for the studio's app server and the birthday song site, which can't be had here. It
 * serves on 127.0.0.1:80; stubs/hosts points appserver.example and birthdaysongswithnames.com at it
 * (the jdk.net.hosts.file setting). The app catalogue (apps.tsv, or the file that the standin.apps
 * property names) and the known names (names.txt) are data files beside this one. Icons are solid
 * PNGs and songs short tones, both made from the package or the name.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import javax.imageio.ImageIO;

public class StandInServer implements HttpHandler {
    static final Path DATA = Paths.get("stubs/server/standin");
    static final String APP_SERVER = "http://appserver.example";
    static final String SONG_SITE = "http://birthdaysongswithnames.com";

    private static boolean started;

    /** Starts the server once per JVM; a server already on the port is taken as this one. */
    public static synchronized void start() throws IOException {
        if (started) {
            return;
        }
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
            server.createContext("/", new StandInServer());
            server.start();
        } catch (BindException alreadyServed) {
            // another class loader of this JVM started it
        }
        started = true;
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("Stand-in server on 127.0.0.1:80");
    }

    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        exchange.getRequestBody().readAllBytes();
        byte[] body = null;
        String type = "text/html; charset=utf-8";
        if (path.equals("/studio/mynamebdaysong/mynamebdaysong.php")) {
            body = catalogue(false);
            type = "application/json";
        } else if (path.equals("/studio/exitlink.php")) {
            body = catalogue(true);
            type = "application/json";
        } else if (path.startsWith("/icons/") && path.endsWith(".png")) {
            body = icon(path.substring("/icons/".length(), path.length() - 4));
            type = "image/png";
        } else if (path.startsWith("/person-names/") && path.endsWith("/")) {
            String name = path.substring("/person-names/".length(), path.length() - 1);
            if (known(name)) {
                body = ("<html><body><h1>Happy birthday " + name + "</h1>"
                        + "<audio id=\"player2\" src=\"" + SONG_SITE + "/songs/" + name + ".mp3\"></audio>"
                        + "</body></html>").getBytes(StandardCharsets.UTF_8);
            }
        } else if (path.startsWith("/songs/") && path.endsWith(".mp3")) {
            String name = path.substring("/songs/".length(), path.length() - 4);
            if (known(name)) {
                body = tone(name);
                type = "audio/wav";
            }
        }
        if (body == null) {
            body = "Not found".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/plain");
            exchange.sendResponseHeaders(404, body.length);
        } else {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
        }
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    static boolean known(String name) throws IOException {
        return Files.readAllLines(DATA.resolve("names.txt")).contains(name);
    }

    /** {"data":[{app_name, package_name, app_icon[, app_desc]}]} of every app in apps.tsv. */
    static byte[] catalogue(boolean withDescription) throws IOException {
        StringBuilder json = new StringBuilder("{\"data\":[");
        List<String> apps = Files.readAllLines(DATA.resolve(System.getProperty("standin.apps", "apps.tsv")));
        for (int i = 0; i < apps.size(); i++) {
            String[] app = apps.get(i).split("\t");
            json.append(i == 0 ? "{" : ",{")
                    .append("\"app_name\":").append(quote(app[1]))
                    .append(",\"package_name\":").append(quote(app[0]))
                    .append(",\"app_icon\":").append(quote(APP_SERVER + "/icons/" + app[0] + ".png"));
            if (withDescription) {
                json.append(",\"app_desc\":").append(quote(app[2]));
            }
            json.append('}');
        }
        return json.append("]}").toString().getBytes(StandardCharsets.UTF_8);
    }

    static String quote(String text) {
        return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    /** A 96x96 PNG in one colour taken from the package name. */
    public static byte[] icon(String packageName) throws IOException {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((packageName.hashCode() & 0xff) / 255f, 0.6f, 0.85f);
        for (int y = 0; y < 96; y++) {
            for (int x = 0; x < 96; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    /** Half a second of a square tone, 8 kHz 8-bit mono WAV, its pitch taken from the name. */
    public static byte[] tone(String name) {
        int rate = 8000;
        int samples = rate / 2;
        int period = 8 + (name.hashCode() & 0x1f);
        ByteArrayOutputStream wav = new ByteArrayOutputStream();
        wav.writeBytes("RIFF".getBytes(StandardCharsets.US_ASCII));
        littleEndian(wav, 36 + samples, 4);
        wav.writeBytes("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        littleEndian(wav, 16, 4);
        littleEndian(wav, 1, 2);
        littleEndian(wav, 1, 2);
        littleEndian(wav, rate, 4);
        littleEndian(wav, rate, 4);
        littleEndian(wav, 1, 2);
        littleEndian(wav, 8, 2);
        wav.writeBytes("data".getBytes(StandardCharsets.US_ASCII));
        littleEndian(wav, samples, 4);
        for (int i = 0; i < samples; i++) {
            wav.write((i / period) % 2 == 0 ? 0xa0 : 0x60);
        }
        return wav.toByteArray();
    }

    private static void littleEndian(ByteArrayOutputStream out, int value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            out.write(value >> (8 * i));
        }
    }
}
