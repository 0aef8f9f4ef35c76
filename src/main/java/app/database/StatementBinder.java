/*
 * A closeable binder that sets a statement's indexed parameters to a long, string, byte array or
 * null.
 */
package app.database;

import java.io.Closeable;

public interface StatementBinder
		extends Closeable
{

	void bindLong(int index, long value);

	void bindString(int index, String value);

	void bindBlob(int index, byte[] bytes);

	void bindNull(int index);
}
