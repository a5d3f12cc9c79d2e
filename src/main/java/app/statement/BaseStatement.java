/*
 * A shared base for SQL statements that holds the connection, the SQL text and a closed flag, and
 * checks that flag before the statement is used.
 */
package app.statement;

import app.database.SqlConnection;
import app.sql.SqlStatement;
import app.ui.DatabaseHelpers;

public abstract class BaseStatement implements SqlStatement {

    public final SqlConnection connection;
    public final String sql;
    /**
     * Nothing in this class sets the flag. Once it is true, reset and every other caller of
     * checkNotClosed fail with the misuse error.
     */
    public boolean closed;

    public BaseStatement(SqlConnection connection, String sql) {
        this.connection = connection;
        this.sql = sql;
    }

    @Override
    public void reset() {
        checkNotClosed();
    }

    public final void checkNotClosed() {
        if (closed) {
            // 21 is SQLITE_MISUSE
            DatabaseHelpers.throwSqlError(21, "statement is closed");
            throw null;
        }
    }

    @Override
    public boolean isNonZero() {
        // Reads the first column through getLong: 0 gives false and any other value gives true, so
        // -1 also counts as true.
        return getLong(0) != 0;
    }
}
