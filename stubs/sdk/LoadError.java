// Stand-in for Google Mobile Ads' LoadAdError (the ads SDK is not served).
package sdk;

public class LoadError extends ShowError {
    public LoadError(int code, String message) {
        super(code, message);
    }
}
