// Stand-in for Google Mobile Ads' AdRequest (the ads SDK is not served).
package adsdk;

public class SdkAdRequest {
    public SdkAdRequest(Builder builder) {}

    public static class Builder {
        public Builder() {}
    }
}
