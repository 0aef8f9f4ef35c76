/*
 * Appends an int and then a string to a caller's builder and returns all its contents, earlier
 * text included.
 */
package strings;

public final class StringUtils {

    /**
     * int + String 拼接
     */
    public static String appendIntAndString(StringBuilder sb, int number, String text) {
        sb.append(number);
        sb.append(text);
        return sb.toString();
    }
}
