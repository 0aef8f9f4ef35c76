/*
 * Joins its four arguments with no separator: ("a",1,"b",2) gives "a1b2".
 */
package app.database;

public final class KeyFormatter
{

	public static String format(String attr, int xmlNs, String lineNumber, int i)
	{
		return attr + xmlNs + lineNumber + i;
	}
}
