// Stand-in for the picture servers www.bildserver.example and www.fahrzeugbilder.example, which
// cannot be had here: it serves the files of one folder (stubs/bilder) by their URL path, for
// every host name, and answers 404 for a file it lacks. stubs/hosts points both host names at
// 127.0.0.1. Run by hand (as root, for port 80):
//   java -cp target/classes bildserver.BildServer [folder] [port]
package bildserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public final class BildServer {
	private BildServer() {
	}

	public static HttpServer start(final File folder, int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			File file = new File(folder, exchange.getRequestURI().getPath());
			if (file.isFile()) {
				byte[] body = Files.readAllBytes(file.toPath());
				exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
				exchange.sendResponseHeaders(200, body.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			} else {
				exchange.sendResponseHeaders(404, -1);
			}
			exchange.close();
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		File folder = new File(args.length > 0 ? args[0] : "stubs/bilder");
		int port = args.length > 1 ? Integer.parseInt(args[1]) : 80;
		start(folder, port);
		System.out.println("BildServer: " + folder.getAbsolutePath() + " on 127.0.0.1:" + port);
	}
}
