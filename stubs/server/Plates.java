// Stand-in for the app's plate lookup servers: answers `?placatexto=<plate>` for each server host from its own data,
// the file placas/<host>.csv of the server's folder (a header line naming the fields, then one vehicle a line, fields
// separated by ';'). A host without such a file has no lookup: 404 Not Found. The answers are the ones placasveiculos
// reads: a JSON object of the vehicle holding "#SUCCESS#", or "#NOT_EXIST#", or "#FAIL#" for a plate that isn't 7
// letters and digits.
package server;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

class Plates {
	/** Answers the exchange when it is a plate query; false when it isn't one. */
	static boolean answer(AppServer server, HttpExchange ex) throws IOException {
		String query = ex.getRequestURI().getRawQuery();
		if (query == null || !query.startsWith("placatexto="))
			return false;
		String plate = URLDecoder.decode(query.substring("placatexto=".length()), StandardCharsets.UTF_8);
		String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
		File data = new File(new File(server.folder, "placas"), host + ".csv");
		AppServer.body(ex);
		if (!data.isFile()) {
			AppServer.send(ex, 404, "Not Found".getBytes(StandardCharsets.UTF_8));
			return true;
		}
		AppServer.send(ex, 200, lookup(Files.readAllLines(data.toPath(), StandardCharsets.UTF_8), plate).getBytes(StandardCharsets.UTF_8));
		return true;
	}

	private static String lookup(List<String> lines, String plate) {
		if (!plate.matches("[A-Za-z0-9]{7}"))
			return "#FAIL#";
		String[] names = lines.get(0).split(";", -1);
		for (String line : lines.subList(1, lines.size())) {
			String[] fields = line.split(";", -1);
			if (!fields[0].equalsIgnoreCase(plate))
				continue;
			JSONObject vehicle = new JSONObject();
			try {
				vehicle.put("resultado", "#SUCCESS#");
				for (int i = 0; i < names.length && i < fields.length; i++)
					vehicle.put(names[i], fields[i]);
			} catch (org.json.JSONException e) {
				throw new RuntimeException(e);
			}
			return vehicle.toString();
		}
		return "#NOT_EXIST#";
	}
}
