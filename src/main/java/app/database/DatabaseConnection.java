package app.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.io.Closeable;

public interface DatabaseConnection extends Closeable {

	Cursor query(Query query);

	void beginTransaction();

	Cursor rawQuery(String sql);

	boolean isOpen();

	void endTransaction();

	void setTransactionSuccessful();

	void execSQLWithArgs(String formatted, Object[] args);

	void execSQL(String query);

	void beginTransactionNonExclusive();

	boolean isReadOnly();

	boolean isDbLockedByCurrentThread();

	Statement compileStatement(String sql);

	Cursor queryWithSignal(Query query, CancellationSignal signal);
}
