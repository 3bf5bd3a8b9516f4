// Stand-in for the game's community and user-record server. It keeps what each POST sends under its
// path and query and gives it back to a GET of the same path and query (404 when there is none).
package com.brivotor.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class A5Server implements HttpHandler {
	private final Map<String, byte[]> store = new ConcurrentHashMap<String, byte[]>();

	/** Starts the server at the port of the given url, once: a port already served is left as it is. */
	public static synchronized void start(String url) throws IOException {
		try {
			HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(url).getPort()), 0);
			server.createContext("/", new A5Server());
			server.start();
			System.out.println("A5Server: listening at " + server.getAddress());
		} catch (BindException e) {
			System.out.println("A5Server: already running at " + url);
		}
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String key = exchange.getRequestURI().getRawPath() + "?" + exchange.getRequestURI().getRawQuery();
		byte[] body;
		if ("POST".equals(exchange.getRequestMethod())) {
			body = exchange.getRequestBody().readAllBytes();
			store.put(key, body);
		} else {
			body = store.get(key);
		}
		System.out.println("A5Server: " + exchange.getRequestMethod() + " " + key
				+ (body == null ? " -> 404" : " : " + new String(body, "UTF-8")));
		exchange.sendResponseHeaders(body == null ? 404 : 200, body == null || body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		if (body != null) {
			out.write(body);
		}
		out.close();
	}
}
