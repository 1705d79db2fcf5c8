// Stand-in for the ad server: answers the SDK's calls from the files of a data dir and records each request.
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

/**
 * Serves HTTP on loopback and logs one line of method, path and flattened body per request. It
 * answers /profig with settings.json, /ad with ads.json and other GET paths with that data-dir
 * file, with ${server} replaced by its own base URL. Missing files give 404; anything else gets an
 * empty 200.
 */
public final class AdServer {
    private final File dataDir;
    private final File recordFile;
    private HttpServer server;

    public AdServer(File dataDir, File recordFile) {
        this.dataDir = dataDir;
        this.recordFile = recordFile;
    }

    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        record(method + " " + path + " " + body.replace('\n', ' ') + "\n");
        String name = path.equals("/profig") ? "settings.json" : path.equals("/ad") ? "ads.json"
            : method.equals("GET") ? path.substring(1) : null;
        byte[] answer = new byte[0];
        int status = 200;
        if (name != null) {
            File file = new File(dataDir, name);
            if (file.isFile()) {
                String base = "http://127.0.0.1:" + server.getAddress().getPort();
                answer = Files.readString(file.toPath()).replace("${server}", base).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", name.endsWith(".html") ? "text/html" : "application/json");
            } else {
                status = 404;
            }
        }
        exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private synchronized void record(String line) throws IOException {
        if (recordFile == null) {
            System.out.print(line);
        } else {
            Files.writeString(recordFile.toPath(), line, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        }
    }

    public static void main(String[] args) throws IOException {
        AdServer server = new AdServer(new File(args[1]), args.length > 2 ? new File(args[2]) : null);
        System.out.println("ad server stand-in on http://127.0.0.1:" + server.start(Integer.parseInt(args[0])));
    }
}
