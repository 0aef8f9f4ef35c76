/*
 * A bindable compiled statement, run either as an insert returning a long or as an update/delete
 * returning an int.
 */
package app.database;

public interface Statement
		extends StatementBinder
{

	long executeInsert();

	int executeUpdateDelete();
}
