// Stand-in for Google Mobile Ads' ResponseInfo (the ads SDK is not served).
package adsdk;

public final class ResponseDetails {
    private final String adapterName;

    public ResponseDetails(String adapterName) {
        this.adapterName = adapterName;
    }

    /** The mediation adapter that served the ad; null: the stand-in serves its ads itself. */
    public String adapterName() { return adapterName; }
}
