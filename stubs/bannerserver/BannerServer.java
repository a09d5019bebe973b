package bannerserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Replacement for the app's banner server, which can't be had here. It answers the banner request
 * with the JSON in banner.json of its data folder and serves the other files of that folder (the
 * banner image) by name. It listens on this machine's port 80; a hosts file handed to the JVM
 * points the server's host name here.
 */
public class BannerServer {
    private static final String BANNER_PATH = "/webapi/web/index.php/api/v3/system-info-advertisement";

    public static HttpServer start(final File dataFolder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            File file = new File(dataFolder, path.equals(BANNER_PATH) ? "banner.json" : path.substring(1));
            boolean found = file.isFile() && file.getParentFile().equals(dataFolder);
            byte[] body = found ? Files.readAllBytes(file.toPath()) : new byte[0];
            exchange.getResponseHeaders().set("Content-Type",
                    file.getName().endsWith(".json") ? "application/json" : "image/png");
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }
}
