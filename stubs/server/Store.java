// Stand-in for the app's backend: tables of rows kept in memory, with generated ids, loaded at
// start from the reference data in stubs/server/data.json.
package server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {

	private final Map<String, List<Map<String, String>>> tables;
	private int nextId = 1000;
	/** Where stored files (pictures) lie; they are served at their path under the server's url. */
	public final File files;

	Store() {
		try {
			tables = new Gson().fromJson(new String(Files.readAllBytes(new File("stubs/server/data.json").toPath()), "UTF-8"),
					new TypeToken<Map<String, List<Map<String, String>>>>() {}.getType());
			files = Files.createTempDirectory("stand-in").toFile();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public synchronized List<Map<String, String>> table(String name) {
		List<Map<String, String>> table = tables.get(name);
		if (table == null) {
			table = new ArrayList<Map<String, String>>();
			tables.put(name, table);
		}
		return table;
	}

	/** Adds a copy of the row, with a new id under idField, and returns it. */
	public synchronized Map<String, String> insert(String name, String idField, Map<String, String> row) {
		Map<String, String> copy = new LinkedHashMap<String, String>(row);
		copy.put(idField, String.valueOf(nextId++));
		table(name).add(copy);
		return copy;
	}

	/** The rows whose fields hold the given values, given as name, value, name, value... */
	public synchronized List<Map<String, String>> find(String name, String... match) {
		List<Map<String, String>> found = new ArrayList<Map<String, String>>();
		for (Map<String, String> row : table(name)) {
			boolean all = true;
			for (int i = 0; i < match.length; i += 2) {
				all &= match[i + 1] != null && match[i + 1].equals(row.get(match[i]));
			}
			if (all) {
				found.add(row);
			}
		}
		return found;
	}

	public Map<String, String> first(String name, String... match) {
		List<Map<String, String>> found = find(name, match);
		return found.isEmpty() ? null : found.get(0);
	}

	/** "Sends" a new code to a phone or an address: keeps it, and prints it for a person. */
	public synchronized String sendCode(String to) {
		String code = String.valueOf(100000 + new java.util.Random().nextInt(900000));
		table("codes").add(row("TO", to, "CODE", code));
		System.out.println("stand-in: code " + code + " sent to " + to);
		return code;
	}

	/** True when the code is the last one sent to that phone or address. */
	public synchronized boolean checkCode(String to, String code) {
		String last = null;
		for (Map<String, String> row : find("codes", "TO", to)) {
			last = row.get("CODE");
		}
		return last != null && last.equals(code);
	}

	/** Page "current" (from 1) of "pageSize" rows. */
	static List<Map<String, String>> page(List<Map<String, String>> rows, Map<String, String> p) {
		int size = Integer.parseInt(p.get("pageSize"));
		int from = Math.min(rows.size(), (Integer.parseInt(p.get("current")) - 1) * size);
		return new ArrayList<Map<String, String>>(rows.subList(from, Math.min(rows.size(), from + size)));
	}

	/** Stores each Base64 picture (several are joined by "@@@@@") as a file; returns their paths. */
	public synchronized List<String> savePictures(String pictures) {
		List<String> paths = new ArrayList<String>();
		for (String picture : pictures.split("@@@@@")) {
			String path = "upload/" + (nextId++) + ".jpg";
			File file = new File(files, path);
			file.getParentFile().mkdirs();
			try {
				Files.write(file.toPath(), java.util.Base64.getMimeDecoder().decode(picture));
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			paths.add(path);
		}
		return paths;
	}

	/** "0" stands for an empty value in the replies. */
	static String or0(String value) {
		return value == null || value.isEmpty() ? "0" : value;
	}

	static String today() {
		return new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
	}

	static String now() {
		return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
	}

	static Map<String, String> row(String... fields) {
		Map<String, String> row = new HashMap<String, String>();
		for (int i = 0; i < fields.length; i += 2) {
			row.put(fields[i], fields[i + 1]);
		}
		return row;
	}
}
