/*
 * Abstracts reading the current time so callers can swap time sources.
 */
package util.clock;

public interface Clock {
    public long now();
}
