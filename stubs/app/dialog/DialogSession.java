// Stand-in for Facebook's dialog call session (facebook-common, not served); BaseViewHelper only names the type.
package app.dialog;

public class DialogSession {
}
