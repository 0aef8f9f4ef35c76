package hashing;

/** Hash step of a data class's hashCode: adds a field's hash to the running value and multiplies. */
public final class HashCodes {
    private HashCodes() {}

    public static int combine(String s, int acc, int mul) {
        return (s.hashCode() + acc) * mul;
    }
}
