/*
 * Stand-in for the licence server, which cannot be had here. It always refuses: every request
 * gets HTTP 403 with a short JSON body, never 200. It listens on this machine at the port of the
 * app's licence base URL setting (AppModule.LICENCE_BASE_URL).
 *
 * Start: java stubs/servers/LicenceServer.java
 */
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class LicenceServer {
    static final int PORT = 8081;

    public static void main(String[] args) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.createContext("/", exchange -> {
            exchange.getRequestBody().readAllBytes();
            System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + ": refused");
            byte[] body = "{\"code\":403,\"message\":\"licence refused\"}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(403, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("licence server stand-in (always refuses) on http://localhost:" + PORT + "/");
    }
}
