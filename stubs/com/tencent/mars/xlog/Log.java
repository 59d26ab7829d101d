// Stand-in for Tencent Mars xlog (not served): only the members this app calls.
// Log: the static front the app logs through (LogUtils: v, d, e; PdaApplication.initMarsLog:
// setLogImp, setConsoleLogOpen, appenderOpen; PdaApplication.onDestory: appenderClose). It hands
// every call to the LogImp set with setLogImp (the app sets an Xlog); before one is set, lines go
// to System.out.
package com.tencent.mars.xlog;

public class Log {
    public static final int LEVEL_VERBOSE = 0;
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARNING = 3;
    public static final int LEVEL_ERROR = 4;
    public static final int LEVEL_FATAL = 5;
    public static final int LEVEL_NONE = 6;

    /** Where Log's calls go; Xlog is the one that writes files. */
    public interface LogImp {
        void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix, int cacheDays);

        void appenderClose();

        void setConsoleLogOpen(boolean open);

        void log(int level, String tag, String msg);
    }

    private static volatile LogImp imp;

    private Log() {
    }

    /** Sets where lines go; an earlier, different LogImp is closed first so its lines reach its files. */
    public static synchronized void setLogImp(LogImp newImp) {
        LogImp old = imp;
        if (old != null && old != newImp) old.appenderClose();
        imp = newImp;
    }

    public static void setConsoleLogOpen(boolean open) {
        LogImp i = imp;
        if (i != null) i.setConsoleLogOpen(open);
    }

    /**
     * Opens the log files: lines at or above level go to logDir (through cacheDir when one is
     * given), one file per day named after namePrefix. mode 0 writes on a background thread, 1 at
     * once.
     */
    public static void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix, int cacheDays) {
        LogImp i = imp;
        if (i != null) i.appenderOpen(level, mode, cacheDir, logDir, namePrefix, cacheDays);
    }

    /** Writes out what is pending and closes the files. */
    public static void appenderClose() {
        LogImp i = imp;
        if (i != null) i.appenderClose();
    }

    public static void v(String tag, String msg) {
        log(LEVEL_VERBOSE, tag, msg);
    }

    public static void d(String tag, String msg) {
        log(LEVEL_DEBUG, tag, msg);
    }

    public static void e(String tag, String msg) {
        log(LEVEL_ERROR, tag, msg);
    }

    private static void log(int level, String tag, String msg) {
        LogImp i = imp;
        if (i != null) {
            i.log(level, tag, msg);
        } else {
            System.out.println(Xlog.formatLine(level, tag, msg, System.currentTimeMillis()));
        }
    }
}
