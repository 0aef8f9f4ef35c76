/*
 * Accepts only file names made entirely of digits, through one shared stateless instance.
 */
package app.monitor;

import android.text.TextUtils;

import java.io.File;
import java.io.FilenameFilter;

public final class DigitsFilter implements FilenameFilter {
    public static final DigitsFilter INSTANCE = new DigitsFilter();

    @Override
    public final boolean accept(File dir, String name) {
        return TextUtils.isDigitsOnly(name);
    }
}
