// Stand-in for the B4A runtime's SQL: an Android SQLite database, and CursorWrapper over its query results.
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.AbsObjectWrapper;

public class SQL extends AbsObjectWrapper<SQLiteDatabase> {
	public void Initialize(String dir, String fileName, boolean createIfNecessary) {
		String path = new java.io.File(dir, fileName).toString();
		setObject(SQLiteDatabase.openDatabase(path, null,
				createIfNecessary ? SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.CREATE_IF_NECESSARY : SQLiteDatabase.OPEN_READWRITE));
	}

	@Override
	public boolean IsInitialized() {
		return getObjectOrNull() != null && getObjectOrNull().isOpen();
	}

	public void ExecNonQuery(String statement) {
		getObject().execSQL(statement);
	}

	public void ExecNonQuery2(String statement, anywheresoftware.b4a.objects.collections.List args) {
		Object[] a = new Object[args.getSize()];
		for (int i = 0; i < a.length; i++)
			a[i] = args.Get(i);
		getObject().execSQL(statement, a);
	}

	public Cursor ExecQuery(String query) {
		return getObject().rawQuery(query, null);
	}

	public Cursor ExecQuery2(String query, String[] args) {
		return getObject().rawQuery(query, args);
	}

	public void Close() {
		if (getObjectOrNull() != null)
			getObject().close();
	}

	public static class CursorWrapper extends AbsObjectWrapper<Cursor> {
		public int getRowCount() {
			return getObject().getCount();
		}

		public void setPosition(int row) {
			getObject().moveToPosition(row);
		}

		/** A NULL column gives null. */
		public String GetString(String column) {
			return getObject().getString(getObject().getColumnIndexOrThrow(column));
		}

		public int GetInt(String column) {
			return getObject().getInt(getObject().getColumnIndexOrThrow(column));
		}

		public long GetLong(String column) {
			return getObject().getLong(getObject().getColumnIndexOrThrow(column));
		}

		public byte[] GetBlob(String column) {
			return getObject().getBlob(getObject().getColumnIndexOrThrow(column));
		}

		public void Close() {
			getObject().close();
		}
	}
}
