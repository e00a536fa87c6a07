// Stand-in for the vendor's activation server, which cannot be had: it is not the real server.
// It answers the connection check (index.htm) and refuses every activation, demo and full alike,
// with an empty answer; it never answers with a version. The program reaches it as an HTTP proxy:
//   java stubs/VendorServer.java PORT
//   java -Dhttp.proxyHost=localhost -Dhttp.proxyPort=PORT ...
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;

public class VendorServer {
	public static void main(String[] args) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
		server.createContext("/", VendorServer::answer);
		server.start();
		System.out.println("vendor stand-in on port " + server.getAddress().getPort());
	}

	static void answer(HttpExchange exchange) throws java.io.IOException {
		String path = exchange.getRequestURI().getPath();
		exchange.getRequestBody().readAllBytes();
		byte[] body = new byte[0];
		int status = 404;
		if (path.equals("/index.htm")) {
			body = "<html><body>vendor stand-in</body></html>".getBytes("UTF-8");
			status = 200;
		} else if (path.equals("/admin/lanvovo/activedemo.php") || path.equals("/admin/lanvovo/active.php")) {
			// attivazione rifiutata: risposta vuota
			status = 200;
		}
		exchange.getResponseHeaders().set("Content-Type", "text/html");
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}
}
