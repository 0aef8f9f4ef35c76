package strings;

public final class StringUtils {

    /**
     * int + String 拼接
     */
    public static String appendIntAndString(StringBuilder sb, int i, String str) {
        sb.append(i);
        sb.append(str);
        return sb.toString();
    }
}
