package app.monitor;

import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;

import com.google.android.gms.internal.ads.xnx;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Set;

import lists.ListUtil;
import logging.Logger;
import readers.ReaderUtil;
import sets.SetUtil;
import app.running.lifecycle.Messages;
import text.Splitter;
import text.TextEncoding;

public final class ProcessKiller {
    public static final ProcessKiller INSTANCE = new ProcessKiller();
    public static final Set<String> processNames;

    static {
        Messages.get("", "");
        Messages.get("", "");
        Messages.get("", "");
        processNames = SetUtil.of(new String[]{Messages.get("", ""), Messages.get("", ""), Messages.get("", "")});
    }

    public final void killStaleProcesses() {
        File[] listFiles = new File(Messages.get("", "")).listFiles(DigitsFilter.INSTANCE);
        if (listFiles != null) {
            for (File file : listFiles) {
                try {
                    File file2 = new File(file, Messages.get("", ""));
                    Charset charset = TextEncoding.DEFAULT_CHARSET;
                    String content = ReaderUtil.readText(new BufferedReader(new InputStreamReader(new FileInputStream(file2), charset), 8192));
                    char[] cArr = new char[1];
                    cArr[0] = 0;
                    File file3 = new File((String) ListUtil.first(Splitter.split(content, cArr, false, 2, 2)));
                    if (processNames.contains(file3.getName())) {
                        try {
                            String name = file.getName();
                            xnx.on(name, Messages.get("", ""));
                            Os.kill(Integer.parseInt(name), OsConstants.SIGKILL);
                        } catch (ErrnoException e) {
                            if (e.errno != OsConstants.ESRCH) {
                                Logger.Tree tree = Logger.tree;
                                tree.log("SIGKILL " + file3.getAbsolutePath() + " (" + file.getName() + ") failed");
                                tree.logException(e);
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
