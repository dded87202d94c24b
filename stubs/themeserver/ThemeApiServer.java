// Stand-in for the app maker's theme API server (wallpaper list + image files), which can't be had.
// A small HTTP server on 127.0.0.1:PORT that lists the image files of a folder (default
// stubs/themeserver/images, or the system property "themeserver.dir") as
// {"data":[{"thumbnail_img","Img_name","Img_full_url"}...]} at /themes and serves those files at
// /images/<file>. The app's base URL is the string resource theme_api_base_url, which names PORT.
package themeserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public final class ThemeApiServer {
    public static final int PORT = 8287;
    private static HttpServer server;

    /** Starts the server once (per JVM); returns the port. */
    public static synchronized int start() throws IOException {
        if (server != null) {
            return PORT;
        }
        HttpServer s;
        try {
            s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        } catch (BindException e) {
            return PORT; // already served by this JVM (another class loader) or a running stand-in
        }
        s.createContext("/themes", ThemeApiServer::list);
        s.createContext("/images/", ThemeApiServer::file);
        s.start();
        server = s;
        return PORT;
    }

    static File folder() {
        return new File(System.getProperty("themeserver.dir", "stubs/themeserver/images"));
    }

    static void list(HttpExchange ex) throws IOException {
        String base = "http://127.0.0.1:" + PORT + "/images/";
        File[] files = folder().listFiles((d, n) -> n.matches("(?i).+\\.(png|jpe?g|webp)"));
        StringBuilder json = new StringBuilder("{\"data\":[");
        if (files != null) {
            Arrays.sort(files);
            for (int i = 0; i < files.length; i++) {
                String n = files[i].getName();
                json.append(i == 0 ? "" : ",").append("{\"thumbnail_img\":\"").append(base).append(n)
                        .append("\",\"Img_name\":\"").append(n.substring(0, n.lastIndexOf('.')))
                        .append("\",\"Img_full_url\":\"").append(base).append(n).append("\"}");
            }
        }
        send(ex, 200, "application/json", json.append("]}").toString().getBytes(StandardCharsets.UTF_8));
    }

    static void file(HttpExchange ex) throws IOException {
        File f = new File(folder(), new File(ex.getRequestURI().getPath()).getName());
        if (!f.isFile()) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, f.getName().endsWith(".png") ? "image/png" : "image/jpeg", Files.readAllBytes(f.toPath()));
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        System.out.println("theme server on http://127.0.0.1:" + start() + "/");
    }
}
