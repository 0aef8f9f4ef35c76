// Stand-in for Google Mobile Ads' RequestConfiguration (the ads SDK is not served).
package adrequest;

import java.util.List;

/**
 * Unlike RequestConfiguration, which its Builder makes and getters read.
 */
public final class AdRequestConfig {
    public final int tagForChildDirectedTreatment;
    public final int tagForUnderAgeOfConsent;
    public final String maxAdContentRating;
    public final List<String> testDeviceIds;

    public AdRequestConfig(int tagForChildDirectedTreatment, int tagForUnderAgeOfConsent, String maxAdContentRating, List<String> testDeviceIds) {
        this.tagForChildDirectedTreatment = tagForChildDirectedTreatment;
        this.tagForUnderAgeOfConsent = tagForUnderAgeOfConsent;
        this.maxAdContentRating = maxAdContentRating;
        this.testDeviceIds = testDeviceIds;
    }
}
