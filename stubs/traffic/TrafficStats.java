// Stand-in for the VPN core's traffic stats: send and receive rates and totals, in bytes.
package traffic;

public final class TrafficStats {
    public long txRate;
    public long rxRate;
    public long tx;
    public long rx;

    /** The last argument is the default-argument mask of the compiled form; every default is 0, as the zeros given. */
    public TrafficStats(long txRate, long rxRate, long tx, long rx, int defaults) {
        this.txRate = txRate;
        this.rxRate = rxRate;
        this.tx = tx;
        this.rx = rx;
    }
}
