/*
 * Stand-in for the app's content servers (content.example, www.station-app.example,
 * www.portal.example) and its weather service (api.openweathermap.org), none of which can be
 * reached here. It serves the files of one folder by path, ignoring the host and the query, over
 * http on 127.0.0.1:80 and https on 127.0.0.1:443; a missing file answers 404. stubs/hosts points
 * the four names at 127.0.0.1. It stops when its standard input closes.
 *
 * java stubs/server/stubs/StubServer.java FOLDER KEYSTORE.p12 PASSWORD
 */
package stubs;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {

	public static void main(String[] args) throws Exception {
		final Path root = Paths.get(args[0]).toAbsolutePath().normalize();
		HttpHandler files = exchange -> {
			Path file = root.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
			if (file.startsWith(root) && Files.isRegularFile(file)) {
				byte[] body = Files.readAllBytes(file);
				exchange.getResponseHeaders().set("Content-Type",
						file.toString().endsWith(".png") ? "image/png" : "application/json; charset=utf-8");
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
			} else {
				exchange.sendResponseHeaders(404, -1);
			}
			exchange.close();
		};

		char[] password = args[2].toCharArray();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = Files.newInputStream(Paths.get(args[1]))) {
			keys.load(in, password);
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, password);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keyManagers.getKeyManagers(), null, null);

		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(tls));
		http.createContext("/", files);
		https.createContext("/", files);
		http.start();
		https.start();
		System.out.println("Stub servers on 127.0.0.1:80 and :443, serving " + root);

		while (System.in.read() != -1) {
		}
		System.exit(0);
	}
}
