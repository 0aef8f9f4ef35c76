package hashing;

/** Hash step of a data class's hashCode: adds a field's hash to the running value and multiplies. */
public final class HashCodes {
    private HashCodes() {}

    public static int combine(String value, int acc, int mul) {
        return (value.hashCode() + acc) * mul;
    }
}
