// Stand-in for Google Mobile Ads' AdValue, the value of a paid event (the ads SDK is not served).
package adsdk;

public final class AdValueInfo {
    private final long valueMicros;
    private final String currencyCode;
    private final int precisionType;

    public AdValueInfo(long valueMicros, String currencyCode, int precisionType) {
        this.valueMicros = valueMicros;
        this.currencyCode = currencyCode;
        this.precisionType = precisionType;
    }

    public long getValueMicros() { return valueMicros; }

    public String getCurrencyCode() { return currencyCode; }

    public int getPrecisionType() { return precisionType; }
}
