/*
 * Stand-in for the app-update server, which cannot be had here. It serves the files of one folder
 * as GET /api/btpservice/apps/{name}.apk; a file that is not there is a 404. It listens on this
 * machine at the port of the app's download base URL setting (AppModule.ESHOP_TEST_BASE_URL).
 *
 * Start: java stubs/servers/AppServer.java FOLDER   (FOLDER holds btpservice.apk; default: .)
 */
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class AppServer {
    static final int PORT = 8082;
    static final String PREFIX = "/api/btpservice/apps/";

    public static void main(String[] args) throws Exception {
        Path folder = Paths.get(args.length > 0 ? args[0] : ".").toAbsolutePath();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.createContext(PREFIX, exchange -> {
            String name = exchange.getRequestURI().getPath().substring(PREFIX.length());
            Path file = folder.resolve(name);
            boolean found = "GET".equals(exchange.getRequestMethod()) && name.endsWith(".apk")
                    && !name.contains("/") && Files.isRegularFile(file);
            System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + ": " + (found ? 200 : 404));
            if (found) {
                byte[] body = Files.readAllBytes(file);
                exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } else {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
            }
        });
        server.start();
        System.out.println("app server stand-in on http://localhost:" + PORT + PREFIX + " serving " + folder);
    }
}
