/*
 * Finds and force-kills processes whose executable name is in a fixed set. killStaleProcesses
 * lists the all-digit entries of a directory whose path comes from Messages and reads each entry's
 * command-line file. It takes the file name of the first argument and sends SIGKILL when that name
 * is in processNames, using the entry name as the pid. The set is built once in the static
 * initializer from three strings. Failures are caught per entry, so one unreadable or vanished
 * entry does not stop the scan.
 */
package app.monitor;

import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;

import kotlin.jvm.internal.Intrinsics;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import timber.log.Timber;
import kotlin.io.ConstantsKt;
import kotlin.io.TextStreamsKt;
import kotlin.collections.SetsKt;
import app.running.lifecycle.Messages;
import kotlin.text.StringsKt;
import kotlin.text.Charsets;

public final class ProcessKiller {
    public static final ProcessKiller INSTANCE = new ProcessKiller();
    /**
     * Executable base names to kill, compared with File.getName() of the first command-line
     * argument.
     */
    public static final Set<String> processNames;

    static {
        Messages.get("", "");
        Messages.get("", "");
        Messages.get("", "");
        processNames = SetsKt.setOf(new String[]{Messages.get("", ""), Messages.get("", ""), Messages.get("", "")});
    }

    public final void killStaleProcesses() {
        // listFiles returns null when the path is not a listable directory, hence the check below;
        // the digits-only filter guarantees entry names that can be parsed as process ids.
        File[] processDirs = new File(Messages.get("", "")).listFiles(DigitsFilter.INSTANCE);
        if (processDirs != null) {
            for (File processDir : processDirs) {
                try {
                    File cmdlineFile = new File(processDir, Messages.get("", ""));
                    Charset charset = Charsets.UTF_8;
                    String content = TextStreamsKt.readText(new BufferedReader(new InputStreamReader(new FileInputStream(cmdlineFile), charset), ConstantsKt.DEFAULT_BUFFER_SIZE));
                    // Arguments are NUL-separated; split with limit 2 keeps only the first whole,
                    // e.g. "a/b/x\0-c\0f" gives "a/b/x", whose name is "x".
                    char[] separators = new char[1];
                    separators[0] = 0;
                    File executable = new File((String) CollectionsKt.first(StringsKt.split(content, separators, false, 2)));
                    if (processNames.contains(executable.getName())) {
                        try {
                            String pid = processDir.getName();
                            Intrinsics.checkNotNullExpressionValue(pid, Messages.get("", ""));
                            // The entry's directory name is the pid; SIGKILL cannot be caught or
                            // ignored by the target.
                            Os.kill(Integer.parseInt(pid), OsConstants.SIGKILL);
                        } catch (ErrnoException e) {
                            // ESRCH means the process exited between listing and kill, so it is
                            // not logged; any other errno is logged with the path and pid.
                            if (e.errno != OsConstants.ESRCH) {
                                Timber.Tree tree = Timber.asTree();
                                tree.w("SIGKILL " + executable.getAbsolutePath() + " (" + processDir.getName() + ") failed");
                                tree.w(e);
                            }
                        }
                    }
                } catch (IOException unused) {
                    // an entry that cannot be read is skipped
                }
            }
        }
    }
}
