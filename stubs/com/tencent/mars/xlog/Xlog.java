// Stand-in for Tencent Mars xlog (not served): only the members this app calls.
// Xlog: the LogImp that PdaApplication.initMarsLog sets. After appenderOpen it writes each line
// at or above the open level, as plain text (no compression, no key), to one file per day,
// "<namePrefix>_<yyyyMMdd>.xlog" in the log folder (the app passes filesDir/Pump/log and prefix
// "Pump"). When a cache folder is given with cacheDays > 0, the day's file is written there and
// files older than cacheDays days are moved to the log folder when the appender opens; the app
// passes an empty cache folder, so it writes to the log folder directly. mode 0 (async) writes
// on a background thread, mode 1 (sync) before log returns. With the console open each line is
// also printed to System.out. XLogConfig is the app's record of its settings (the app fills it
// and passes the same values to Log.appenderOpen).
package com.tencent.mars.xlog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class Xlog implements Log.LogImp {
    public static final int MODE_ASYNC = 0;
    public static final int MODE_SYNC = 1;

    /** The settings of a log appender, as the app fills them. */
    public static class XLogConfig {
        public String logdir;
        public String nameprefix;
        public String pubkey;
        public int compressmode;
        public int compresslevel;
        public String cachedir;
        public int cachedays;
    }

    private static final char[] LEVEL_CHARS = {'V', 'D', 'I', 'W', 'E', 'F', 'N'};

    private final Object lock = new Object();
    private volatile boolean console;
    private volatile boolean open;
    private volatile int level = Log.LEVEL_VERBOSE;
    private int mode = MODE_ASYNC;
    private File writeDir;
    private String prefix = "";
    private ThreadPoolExecutor writer;
    // Touched only under lock (sync mode) or on the writer thread (async mode).
    private String openDay;
    private OutputStream out;

    public Xlog() {
    }

    @Override
    public void setConsoleLogOpen(boolean open) {
        console = open;
    }

    @Override
    public void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix, int cacheDays) {
        appenderClose();
        synchronized (lock) {
            File logFolder = new File(logDir);
            logFolder.mkdirs();
            prefix = namePrefix == null ? "" : namePrefix;
            writeDir = logFolder;
            if (cacheDir != null && !cacheDir.isEmpty() && cacheDays > 0) {
                File cache = new File(cacheDir);
                if (cache.mkdirs() || cache.isDirectory()) {
                    writeDir = cache;
                    moveOldCacheFiles(cache, logFolder, cacheDays);
                }
            }
            this.level = level;
            this.mode = mode;
            if (mode == MODE_ASYNC) {
                writer = new ThreadPoolExecutor(1, 1, 5, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), r -> {
                    Thread t = new Thread(r, "xlog-writer");
                    t.setDaemon(true);
                    return t;
                });
                writer.allowCoreThreadTimeOut(true);
            }
            open = true;
        }
    }

    @Override
    public void appenderClose() {
        ThreadPoolExecutor w;
        synchronized (lock) {
            if (!open) return;
            open = false;
            w = writer;
            writer = null;
        }
        if (w != null) {
            w.shutdown();
            try {
                w.awaitTermination(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        synchronized (lock) {
            closeFile();
        }
    }

    /**
     * Waits until every line logged so far is in its file (async mode); nothing to wait for in
     * sync mode. The app does not call it: it is there for tests and for a log upload that reads
     * the files.
     */
    public void appenderFlush() {
        ThreadPoolExecutor w = writer;
        if (w == null) return;
        try {
            w.submit(this::flushFile).get(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (ExecutionException | java.util.concurrent.TimeoutException | java.util.concurrent.RejectedExecutionException e) {
            // closed meanwhile, or the disk is stuck: nothing more to wait for
        }
    }

    @Override
    public void log(int level, String tag, String msg) {
        if (level < this.level || level >= Log.LEVEL_NONE) return;
        long now = System.currentTimeMillis();
        String line = formatLine(level, tag, msg, now);
        if (console) System.out.println(line);
        synchronized (lock) {
            if (!open) return;
            if (mode == MODE_ASYNC && writer != null) {
                try {
                    writer.execute(() -> write(line, now));
                } catch (java.util.concurrent.RejectedExecutionException e) {
                    // closing: the line is dropped, as after appenderClose
                }
            } else {
                write(line, now);
            }
        }
    }

    /** "[D][2025-01-31 13:05:09.123][pid, tid][TAG] message". */
    static String formatLine(int level, String tag, String msg, long time) {
        char lv = level >= 0 && level < LEVEL_CHARS.length ? LEVEL_CHARS[level] : '?';
        String stamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ROOT).format(new Date(time));
        return "[" + lv + "][" + stamp + "][" + pid() + ", " + Thread.currentThread().getId()
                + "][" + tag + "] " + msg;
    }

    private static int pid() {
        try {
            return android.os.Process.myPid();
        } catch (Throwable t) { // a plain JVM without Android's natives
            return 0;
        }
    }

    private void write(String line, long time) {
        String day = new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date(time));
        try {
            if (out == null || !day.equals(openDay)) {
                closeFile();
                writeDir.mkdirs();
                out = new FileOutputStream(new File(writeDir, prefix + "_" + day + ".xlog"), true);
                openDay = day;
            }
            out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
            if (mode == MODE_SYNC) out.flush();
        } catch (IOException e) {
            System.err.println("xlog: cannot write " + writeDir + ": " + e);
            closeFile();
        }
    }

    private void flushFile() {
        try {
            if (out != null) out.flush();
        } catch (IOException ignored) {
            // reported on the next write
        }
    }

    private void closeFile() {
        if (out != null) {
            try {
                out.close();
            } catch (IOException ignored) {
                // nothing left to save
            }
        }
        out = null;
        openDay = null;
    }

    /** Moves this prefix's day files older than cacheDays days from the cache folder to the log folder. */
    private void moveOldCacheFiles(File cache, File logFolder, int cacheDays) {
        File[] files = cache.listFiles();
        if (files == null) return;
        String oldest = new SimpleDateFormat("yyyyMMdd", Locale.ROOT)
                .format(new Date(System.currentTimeMillis() - cacheDays * 86_400_000L));
        String head = prefix + "_";
        for (File f : files) {
            String name = f.getName();
            if (!name.startsWith(head) || !name.endsWith(".xlog")) continue;
            String day = name.substring(head.length(), name.length() - ".xlog".length());
            if (day.length() == 8 && day.compareTo(oldest) < 0) {
                File target = new File(logFolder, name);
                if (!f.renameTo(target)) System.err.println("xlog: cannot move " + f + " to " + logFolder);
            }
        }
    }
}
