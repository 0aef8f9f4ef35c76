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
import kotlin.io.TextStreamsKt;
import kotlin.collections.SetsKt;
import app.running.lifecycle.Messages;
import kotlin.text.StringsKt;
import kotlin.text.Charsets;

public final class ProcessKiller {
    public static final ProcessKiller INSTANCE = new ProcessKiller();
    public static final Set<String> processNames;

    static {
        Messages.get("", "");
        Messages.get("", "");
        Messages.get("", "");
        processNames = SetsKt.setOf(new String[]{Messages.get("", ""), Messages.get("", ""), Messages.get("", "")});
    }

    public final void killStaleProcesses() {
        File[] listFiles = new File(Messages.get("", "")).listFiles(DigitsFilter.INSTANCE);
        if (listFiles != null) {
            for (File file : listFiles) {
                try {
                    File file2 = new File(file, Messages.get("", ""));
                    Charset charset = Charsets.UTF_8;
                    String content = TextStreamsKt.readText(new BufferedReader(new InputStreamReader(new FileInputStream(file2), charset), 8192));
                    char[] cArr = new char[1];
                    cArr[0] = 0;
                    File file3 = new File((String) CollectionsKt.first(StringsKt.split(content, cArr, false, 2)));
                    if (processNames.contains(file3.getName())) {
                        try {
                            String name = file.getName();
                            Intrinsics.checkNotNullExpressionValue(name, Messages.get("", ""));
                            Os.kill(Integer.parseInt(name), OsConstants.SIGKILL);
                        } catch (ErrnoException e) {
                            if (e.errno != OsConstants.ESRCH) {
                                Timber.Tree tree = Timber.asTree();
                                tree.w("SIGKILL " + file3.getAbsolutePath() + " (" + file.getName() + ") failed");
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
