package app.util2;

public final class MessageBuilder {
    /**
     * capacity only sets the starting size. The builder grows if the text is longer.
     */
    public static String buildMessage(int capacity, String prefix, int value) {
        StringBuilder sb = new StringBuilder(capacity);
        sb.append(prefix);
        sb.append(value);
        return sb.toString();
    }
}
