/*
 * Declares a closeable database connection with cursor queries (one form takes a
 * CancellationSignal), transaction control, plain and argument-bound SQL execution, lock and
 * read-only checks, and compilation of SQL into Statement objects.
 */
package app.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.sqlite.db.SupportSQLiteQuery;

import java.io.Closeable;

public interface DatabaseConnection extends Closeable {

	Cursor query(SupportSQLiteQuery query);

	void beginTransaction();

	Cursor rawQuery(String sql);

	boolean isOpen();

	void endTransaction();

	void setTransactionSuccessful();

	void execSQLWithArgs(String sql, Object[] args);

	void execSQL(String query);

	void beginTransactionNonExclusive();

	boolean isReadOnly();

	boolean isDbLockedByCurrentThread();

	Statement compileStatement(String sql);

	Cursor queryWithSignal(SupportSQLiteQuery query, CancellationSignal signal);
}
