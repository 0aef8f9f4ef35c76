package app.util2;

public final class MessageBuilder {
    /**
     * i only sets the initial capacity. The builder grows if the text is longer.
     */
    public static String buildMessage(int i, String str, int i2) {
        StringBuilder sb = new StringBuilder(i);
        sb.append(str);
        sb.append(i2);
        return sb.toString();
    }
}
