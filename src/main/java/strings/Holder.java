/*
 * Declares an empty class Holder with no fields or methods.
 */
package strings;

public class Holder {
}
