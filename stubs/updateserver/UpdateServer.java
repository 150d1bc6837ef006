// Stand-in for the vendor's update and survey server, which can't be had; it is not part of NortaNia.
// Run: java stubs/updateserver/UpdateServer.java <folder> [port]   (port 0 or none: a free one)
// and start NortaNia with -Dnortania.updateServer=http://localhost:<port>.
// GET /path answers with the file <folder>/path (the query is ignored; 404 where there is none): put the product
// XML at <folder>/nortania/autoupdate and the surveys where the product XML's survey locations point.
// POST /path (a submitted survey) appends the request's body as one line to <folder>/submissions.txt.
// Prints "listening on http://localhost:<port>" once it serves.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;

public class UpdateServer {
    public static void main(String[] args) throws IOException {
        Path folder = Path.of(args[0]).toAbsolutePath().normalize();
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> answer(folder, exchange));
        server.start();
        System.out.println("listening on http://localhost:" + server.getAddress().getPort());
        System.out.flush();
    }

    private static synchronized void answer(Path folder, HttpExchange exchange) throws IOException {
        try (exchange) {
            if (exchange.getRequestMethod().equals("POST")) {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                Files.writeString(folder.resolve("submissions.txt"), body.replace('\n', ' ') + "\n", StandardCharsets.UTF_8,
                                  StandardOpenOption.CREATE, StandardOpenOption.APPEND);
                send(exchange, 200, "OK".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Path file = folder.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            if (!file.startsWith(folder) || !Files.isRegularFile(file)) {
                send(exchange, 404, "no such file".getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(exchange, 200, Files.readAllBytes(file));
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream output = exchange.getResponseBody()) {
            output.write(body);
        }
    }
}
