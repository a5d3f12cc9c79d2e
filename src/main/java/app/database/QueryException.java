/*
 * An unchecked exception that pairs a FallbackReason with the Throwable behind it. getCause
 * returns the stored field, which is the same object handed to super.
 */
package app.database;

public final class QueryException extends RuntimeException {
	
	public final FallbackReason statement;
	public final Throwable cause;
	
	public QueryException(FallbackReason statement, Throwable cause) {
		super(cause);
		this.statement = statement;
		this.cause = cause;
	}
	
	@Override
	public final Throwable getCause() {
		return this.cause;
	}
	
}
