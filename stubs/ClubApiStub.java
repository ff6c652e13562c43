// Stand-in for the club API server, the app's backend: on loopback it answers GET
// /api/v8/franchises/{id} with the file {id}.json of the given folder, read anew each time, or 404.
// Run: java stubs/ClubApiStub.java stubs/data [port, 8089 by default]
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class ClubApiStub {
    public static void main(String[] args) throws Exception {
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8089;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/v8/franchises/", exchange -> {
            String id = exchange.getRequestURI().getPath().replaceAll(".*/", "");
            Path file = Path.of(args[0], id + ".json");
            boolean found = id.matches("\\d+") && Files.isRegularFile(file);
            byte[] body = found ? Files.readAllBytes(file)
                    : ("{\"message\":\"Franchise " + id + " not found\"}").getBytes();
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }
}
