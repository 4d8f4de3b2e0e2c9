// Stand-in for the B4A runtime's JSONParser: parses JSON text with org.json into Lists and Maps.
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JSONParser {
	private JSONTokener tokener;

	public void Initialize(String text) {
		tokener = new JSONTokener(text);
	}

	/** Reads a JSON array; its objects become java.util.Maps and its arrays java.util.Lists. */
	public List NextArray() throws JSONException {
		List l = new List();
		l.setObject((java.util.List<?>) convert(new JSONArray(tokener)));
		return l;
	}

	public Map NextObject() throws JSONException {
		Map m = new Map();
		m.setObject((java.util.Map<?, ?>) convert(new JSONObject(tokener)));
		return m;
	}

	private static Object convert(Object o) throws JSONException {
		if (o instanceof JSONObject) {
			JSONObject j = (JSONObject) o;
			LinkedHashMap<Object, Object> m = new LinkedHashMap<Object, Object>();
			for (Iterator<String> it = j.keys(); it.hasNext();) {
				String k = it.next();
				m.put(k, convert(j.get(k)));
			}
			return m;
		}
		if (o instanceof JSONArray) {
			JSONArray a = (JSONArray) o;
			ArrayList<Object> l = new ArrayList<Object>(a.length());
			for (int i = 0; i < a.length(); i++)
				l.add(convert(a.get(i)));
			return l;
		}
		return o;
	}
}
