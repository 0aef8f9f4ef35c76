/*
 * Declares no members; an empty interface that types can implement as a tag.
 */
package app.monitor;

public interface Marker {
}
