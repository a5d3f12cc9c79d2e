/*
 * Wraps an Android SQLiteStatement: it passes the statement to SqliteStatementBase and also keeps
 * it in a public field for direct use.
 */
package app.database;

import android.database.sqlite.SQLiteStatement;

public final class SqliteStatementWrapper extends SqliteStatementBase implements y6.c_2 {
	public final SQLiteStatement statement;
	public SqliteStatementWrapper(SQLiteStatement stmt) {
		super(stmt);
		this.statement = stmt;
	}
}
