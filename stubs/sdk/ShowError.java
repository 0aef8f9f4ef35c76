// Stand-in for Google Mobile Ads' AdError (the ads SDK is not served).
package sdk;

public class ShowError {
    private final int code;
    private final String message;

    public ShowError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() { return code; }

    public String getMessage() { return message; }

    @Override
    public String toString() { return "Code: " + code + " Message: " + message; }
}
