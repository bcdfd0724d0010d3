/*
 * Installs itself as the process's default handler for uncaught exceptions the first time
 * getInstance is called. It writes each crash's stack trace to fusion_crash.log in the app's files
 * directory, then passes the crash on to the handler that was there before. tryReportLog, called
 * later with the channel name and version, posts the file's text to the log/crash URL from table
 * index 3 and deletes the file.
 */
package fusion.zy.communal.utils;

import android.content.Context;

import fusion.zy.communal.urlRequest.PolymerApiUtil;
import fusion.zy.communal.urlRequest.PolymerUrls;
import fusion.zy.communal.utils.various.FLogger;
import fusion.zy.means.proxy.FusionCommonSdk;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

/** Keeps the last crash of the app in a file and reports it to the fusion server on the next init. */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static CrashHandler instance;
    private final Thread.UncaughtExceptionHandler previous;

    /**
     * The previous handler is saved before it is replaced, so it can still be called.
     * getInstance's null check makes this private constructor run at most once per process.
     */
    private CrashHandler() {
        previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public static synchronized CrashHandler getInstance() {
        if (instance == null) instance = new CrashHandler();
        return instance;
    }

    private static File logFile() {
        Context context = FusionCommonSdk.getInstance().getContext();
        return context == null ? null : new File(context.getFilesDir(), "fusion_crash.log");
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        File file = logFile();
        if (file != null) {
            // A new FileOutputStream truncates the file, so only the latest crash is kept. Nothing
            // is written while FusionCommonSdk has no context.
            try (PrintStream out = new PrintStream(new FileOutputStream(file))) {
                e.printStackTrace(out);
            } catch (Exception ignored) {
                FLogger.e("fusion_sdk", "crash log not written");
            }
        }
        // Handing the crash on to the previous handler keeps the platform's usual crash behaviour.
        if (previous != null) previous.uncaughtException(thread, e);
    }

    /** Sends a kept crash log (log/crash), then drops it. */
    public void tryReportLog(String channelName, String channelVersion) {
        File file = logFile();
        if (file == null || !file.exists()) return;
        try (Scanner in = new Scanner(file, "UTF-8")) {
            Map<String, String> params = new HashMap<String, String>();
            // The \A delimiter makes next return the whole file as one token. An empty file sends
            // an empty log.
            params.put("log", in.useDelimiter("\\A").hasNext() ? in.next() : "");
            PolymerApiUtil.postNafCommonApi(channelName, channelVersion,
                    PolymerUrls.getInstance().getUrl(3, "log", "crash"), params, Object.class);
        } catch (Exception e) {
            FLogger.Ex("fusion_sdk", e);
        }
        // The file is deleted even when sending failed, since postNafCommonApi returns null
        // instead of throwing. Each kept log is therefore tried only once.
        file.delete();
    }
}
