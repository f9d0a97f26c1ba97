// Stand-in for the app's backend: a small HTTP server on loopback that serves
// /<Prefix>Action_<name>.action from the class server.<Prefix>Action, whose method <name> (or,
// lacking one, handle(name, params)) does the work on the in-memory Store. Any other path is a
// stored file (pictures), but for download.html, the page that names the newest version.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class Server {

	public final Store store = new Store();
	private final Map<String, Object> actions = new HashMap<String, Object>();
	private HttpServer http;

	/** Starts on the given port of 127.0.0.1; 0 takes a free one. */
	public static Server start(int port) throws Exception {
		Server server = new Server();
		server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.http.createContext("/", server::handle);
		server.http.start();
		return server;
	}

	public String url() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
	}

	public void stop() {
		http.stop(0);
	}

	private void handle(HttpExchange ex) {
		try {
			String path = ex.getRequestURI().getPath().substring(1);
			byte[] out;
			int code = 200;
			if (path.endsWith(".action") && path.contains("Action_")) {
				Map<String, String> params = new HashMap<String, String>();
				parse(ex.getRequestURI().getRawQuery(), params);
				parse(new String(read(ex.getRequestBody()), "UTF-8"), params);
				params.put("UserKey", ex.getRequestHeaders().getFirst("UserKey"));
				String prefix = path.substring(0, path.indexOf("Action_") + 6);
				String name = path.substring(prefix.length() + 1, path.length() - ".action".length());
				out = call(prefix, name, params);
				if (out == null) {
					code = 404;
					out = ("no endpoint " + path).getBytes("UTF-8");
				}
			} else if (path.equals("download.html")) {
				out = ("<html><head><meta charset=\"utf-8\"></head><body>最新版本 " + store.table("app").get(0).get("EDITION")
						+ "</body></html>").getBytes("UTF-8");
			} else {
				File file = new File(store.files, path);
				if (file.isFile()) {
					out = Files.readAllBytes(file.toPath());
				} else {
					code = 404;
					out = ("no file " + path).getBytes("UTF-8");
				}
			}
			ex.sendResponseHeaders(code, out.length);
			OutputStream os = ex.getResponseBody();
			os.write(out);
			os.close();
		} catch (Exception e) {
			e.printStackTrace();
			ex.close();
		}
	}

	private synchronized byte[] call(String prefix, String name, Map<String, String> params) throws Exception {
		Object action = actions.get(prefix);
		if (action == null) {
			try {
				action = Class.forName("server." + prefix).getConstructor(Store.class).newInstance(store);
			} catch (ClassNotFoundException e) {
				return null;
			}
			actions.put(prefix, action);
		}
		System.out.println("stand-in: " + prefix + "_" + name + " " + (params.toString().length() > 300 ? params.toString().substring(0, 300) + "..." : params));
		Reply reply;
		try {
			reply = (Reply) action.getClass().getMethod(name, Map.class).invoke(action, params);
		} catch (NoSuchMethodException e) {
			try {
				reply = (Reply) action.getClass().getMethod("handle", String.class, Map.class).invoke(action, name, params);
			} catch (NoSuchMethodException none) {
				return null;
			}
		}
		return reply == null ? null : reply.json().getBytes("UTF-8");
	}

	/** Form and query values; a name repeated with other values keeps them joined by ",". */
	static void parse(String query, Map<String, String> params) throws Exception {
		if (query == null || query.isEmpty()) {
			return;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
			params.put(key, params.containsKey(key) && !params.get(key).equals(value) ? params.get(key) + "," + value : value);
		}
	}

	private static byte[] read(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	/** Runs the stand-in alone: java server.Server [port]. */
	public static void main(String[] args) throws Exception {
		Server server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("stand-in serving at " + server.url());
	}
}
