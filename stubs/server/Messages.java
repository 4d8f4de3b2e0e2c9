// Stand-in for the app's messages endpoint (acesso_blocked_sql.php): runs the posted SQL with sqlite-jdbc on its own
// `mensagem` table (mensagem.db in the server's folder) and answers a JSON array of row objects, [] for none.
package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

public class Messages {
	/** Opens the messages database in the server's folder, creating its table when missing. */
	public static Connection open(File folder) throws SQLException {
		Connection c = DriverManager.getConnection("jdbc:sqlite:" + new File(folder, "mensagem.db").getPath());
		try (Statement s = c.createStatement()) {
			s.execute("CREATE TABLE IF NOT EXISTS mensagem (numero INTEGER, numero_comando INTEGER, msghtml TEXT,"
					+ " datapostagem TEXT, titulo_notificacao TEXT, Notificacao TEXT, vibrar INTEGER, som INTEGER, comando TEXT)");
		} catch (SQLException e) {
			c.close();
			throw e;
		}
		return c;
	}

	/** Runs the statement that is the request's body; a query answers its rows, anything else []. */
	static void handle(HttpExchange ex, File folder) throws IOException {
		String sql = AppServer.body(ex);
		StringBuilder json = new StringBuilder("[");
		try (Connection c = open(folder); Statement s = c.createStatement()) {
			if (s.execute(sql)) {
				ResultSet rs = s.getResultSet();
				ResultSetMetaData md = rs.getMetaData();
				while (rs.next()) {
					json.append(json.length() > 1 ? ",{" : "{");
					for (int i = 1; i <= md.getColumnCount(); i++) {
						quote(json.append(i > 1 ? "," : ""), md.getColumnLabel(i)).append(':');
						Object v = rs.getObject(i);
						if (v == null || v instanceof Number)
							json.append(v);
						else
							quote(json, String.valueOf(v));
					}
					json.append('}');
				}
			}
		} catch (SQLException e) {
			AppServer.send(ex, 500, String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
			return;
		}
		AppServer.send(ex, 200, json.append(']').toString().getBytes(StandardCharsets.UTF_8));
	}

	private static StringBuilder quote(StringBuilder b, String s) {
		b.append('"');
		for (char ch : s.toCharArray()) {
			if (ch == '"' || ch == '\\')
				b.append('\\').append(ch);
			else if (ch < 0x20)
				b.append(String.format("\\u%04x", (int) ch));
			else
				b.append(ch);
		}
		return b.append('"');
	}
}
