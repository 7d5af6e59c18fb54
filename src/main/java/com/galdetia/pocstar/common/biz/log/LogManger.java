/*
 * Static logging facade in which every level and tag helper ends in print(int, String, String).
 * When the switch is on and the priority reaches the minimum level, that method writes the
 * message, cut to 3072 characters, plus the caller location to logcat, and writes the full message
 * to a per-day file through the nested LogFile. Apart from the switch and level, the message also
 * becomes a ReportEntity handed to SlReportWrapper whenever ConfigWrapper enables reporting. The
 * switch and minimum level are static state shared by all callers and changed through
 * initLogManager, toggle and setLevel.
 */
package com.galdetia.pocstar.common.biz.log;

import android.os.Build;
import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.galdetia.pocstar.base.base.BaseActivity;
import com.galdetia.pocstar.base.base.BaseFragment;
import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.common.bean.report.ReportEntity;
import com.galdetia.pocstar.common.biz.wrapper.ConfigWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SlReportWrapper;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings({"unused", "WeakerAccess"})
public class LogManger {

    public static final String LOG_XIN_HTTP = "LOG_XIN_HTTP";
    public final static String LOG_XIN_COM = "LOG_XIN_COM";

    public final static String LOG_TAG_COMM        = "LOG_TAG_COMM";
    public final static String LOG_TAG_HTTP        = "LOG_TAG_HTTP";
    public final static String LOG_TAG_MEDIA       = "LOG_TAG_MEDIA";

    public final static String LOG_TAG_SMALL_INSTALL = "LOG_TAG_SMALL_INSTALL";
    public final static String LOG_TAG_SLCLIENT      = "LOG_TAG_CLIENT";
    public final static String LOG_TAG_LOGIN         = "LOG_TAG_LOGIN";
    public final static String LOG_TAG_SOS           = "LOG_TAG_SOS";

    public final static String LOG_TAG_MEDIA_MSG   = "LOG_TAG_MEDIA_MSG";

    public static final String LOG_TAG_THIRD_PATROL    = "LOG_TAG_THIRD_PATROL";
    public static final String LOG_TAG_PATROL          = "LOG_TAG_PATROL";
    public final static String LOG_TAG_CALL            = "LOG_TAG_CALL";
    public static final String LOG_TAG_SPEAKING_STATUS = "LOG_TAG_SPEAKING_STATUS";
    public static final String LOG_TAG_MANDOWN         = "LOG_TAG_MANDOWN";
    public final static String LOG_TAG_CONFIG          = "LOG_TAG_CONFIG";
    public final static String LOG_TAG_UPLOAD_LOG      = "LOG_TAG_UPLOAD_LOG";

    public static final String LOG_TAG_STDKEY = "LOG_TAG_STDKEY";
    public static final String LOG_TAG_REPORT = "LOG_TAG_REPORT";
    public static final String LOG_TAG_TRANSMIT_MSG = "LOG_TAG_TRANSMIT_MSG";

    public static final String LOG_TAG_TALK = "LOG_TAG_TALK";
    public static final String LOG_TAG_GROUP = "LOG_TAG_GROUP";
    public static final String LOG_TAG_MEMBER = "LOG_TAG_MEMBER";
    public static final String LOG_TAG_CALL_INVITE_REMIND = "LOG_TAG_CALL_INVITE_REMIND";
    public static final String LOG_TAG_ACCOUNT = "LOG_TAG_ACCOUNT";

    public static final String LOG_TAG_COMMAND = "LOG_TAG_COMMAND";

    public final static String LOG_TAG_UPGRADE        = "LOG_TAG_UPGRADE";

    public static final String LOG_TAG_MAP = "LOG_TAG_MAP";
    public static final String LOG_TAG_LOCATION = "LOG_TAG_LOCATION";

    public static final String LOG_TAG_PLATFORM  = "LOG_TAG_PLATFORM";
    public static final String LOG_TAG_LED  = "LOG_TAG_LED";
    public static final String LOG_TAG_GROUP_BUILD = "LOG_TAG_GROUP_BUILD";
    public static final String LOG_TAG_INPUT_JSON = "LOG_TAG_INPUT_JSON";
    public static final String LOG_TAG_VIDEO_CHAT = "LOG_TAG_VIDEO_CHAT";

    public static final String LOG_TAG_BLUETOOTH = "LOG_TAG_BLUETOOTH";

    public static final String LOG_TAG_NETTEST = "LOG_TAG_NETTEST";

    public static final String LOG_TAG_VOICE_CALL_RECORD = "LOG_TAG_VOICE_CALL_RECORD";

    // These map to Android's Log priorities 2 through 7, and T is indexed by priority minus 2, so
    // only these six values may be passed as a priority.
    public static final int V = android.util.Log.VERBOSE;
    public static final int D = android.util.Log.DEBUG;
    public static final int I = android.util.Log.INFO;
    public static final int W = android.util.Log.WARN;
    public static final int E = android.util.Log.ERROR;
    public static final int A = android.util.Log.ASSERT;

    // TYPE and TAG are empty and kept only in source, so the compiler enforces no value set with
    // them.
    @Retention(RetentionPolicy.SOURCE)
    public @interface TYPE {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface TAG {
    }

    // On by default, so logging works even if initLogManager is never called.
    private static boolean logSwitch = true;

    // VERBOSE is the lowest of the six priorities, so by default nothing is filtered out.
    private static int level = V;

    // Level letters in priority order: for example, DEBUG (3) maps to T[1], which is 'D'.
    private static final char[] T = {'V', 'D', 'I', 'W', 'E', 'A'};
    // Ends each record written to the log file.
    private static final String LINE_SEP = System.getProperty("line.separator");


    public static boolean isLogEnable() {
        return logSwitch;
    }

    // Sets the switch and the minimum level together; neither setting affects reporting.
    public static void initLogManager(boolean on, @TYPE int level) {
        logSwitch = on;
        LogManger.level = level;
    }

    public static void toggle(boolean on) {
        logSwitch = on;
    }

    public static void setLevel(@TYPE int level) {
        LogManger.level = level;
    }

    // The tagless helpers all log under LOG_TAG_COMM.
    public static void verbose(String message) {
        print(V, LOG_TAG_COMM, message);
    }

    public static void debug(String message) {
        print(D, LOG_TAG_COMM, message);
    }

    public static void info(String message) {
        print(I, LOG_TAG_COMM, message);
    }

    public static void warn(String message) {
        print(W, LOG_TAG_COMM, message);
    }

    public static void error(String message) {
        print(E, LOG_TAG_COMM, message);
    }


    public static void verbose(@TAG String tag, String message) {
        print(V, tag, message);
    }

    public static void debug(@TAG String tag, String message) {
        print(D, tag, message);
    }

    public static void info(@TAG String tag, String message) {
        print(I, tag, message);
    }

    public static void warn(@TAG String tag, String message) {
        print(W, tag, message);
    }

    public static void error(@TAG String tag, String message) {
        print(E, tag, message);
    }

    /**
     * Print to logcat as debug level.
     * @param message message to log.
     */
    public static void print(String message) {
        print(LOG_TAG_COMM, message);
    }

    /**
     * Print the message to logcat as debug level.
     * @param tag the custom tag.
     * @param message message to log.
     */
    public static void print(String tag, String message) {
        print(D, tag, message);
    }

    /**
     * Print the message to logcat with the specified priority and default tag.
     * @param priority the priority/type of this log message
     * @param message message to log.
     */
    public static void print(@TYPE int priority, String message) {
        print(priority, LOG_TAG_COMM, message);
    }

    /**
     * Print the message to logcat and file with the specified priority and tag.
     * @param priority the priority/type of this log message
     * @param tag the custom tag
     * @param object message to log.
     */
    public static void print(@TYPE int priority, String tag, Object object) {
        // A null object is logged as a fixed placeholder text instead of throwing.
        print(priority, tag, object != null ? object.toString() : "打印的对象为空");
    }

    /**
     * Print the message to logcat and file with the specified priority and tag.
     * @param priority the priority/type of this log message
     * @param tag the custom tag
     * @param message message to log.
     */
    public static void print(@TYPE int priority, String tag, String message) {
        // Turning null into the text "null" keeps the length check, the file write and the report
        // from failing.
        if(message == null) message = "null";
        if(logSwitch) {
            if(priority >= level) {
                String function = getFunctionName();
                String body;
                // Only the logcat copy is shortened: a 5000-character message keeps its first 3072
                // characters plus the marker, while the file and the report receive all 5000.
                if(message.length() > 3*1024)
                    body = message.substring(0, 3*1024) + "\n---Intercepted as too long---";
                else
                    body = message;
                // The caller location from getFunctionName goes on its own line after the body.
                String msg = body + "\n" + function;
                android.util.Log.println(priority, tag, msg);

                // print2File looks up the caller location again by itself and writes the
                // untruncated message.
                LogFile.print2File(priority, tag, message);
            }
        }
        // Reporting does not depend on the log switch or level
        printReport(priority, tag, message);
    }

    public static void printReport(@TYPE int priority, String tag, String message) {
        // Public, so it can be called directly to report a message without writing to logcat or
        // the file.
        if(ConfigWrapper.instance().getReportEnable()){
            reportLog(priority, tag, message);
        }
    }

    private static void reportLog(@TYPE int priority, String tag, String message){
        // A new formatter is built on every call because SimpleDateFormat is not thread-safe and
        // this may run on any thread.
        String timestamp = new SimpleDateFormat("yyyyMMdd HH:mm:ss.SSS", Locale.getDefault()).format(new Date());
        // For example, LOG_TAG_CALL becomes CALL, while LOG_XIN_HTTP has no such prefix and stays
        // unchanged.
        String shortTag = tag.contains("LOG_TAG_") ? tag.replace("LOG_TAG_", "") : tag;
        StackTraceElement ste = getReportFunctionName();
        ReportEntity entity = new ReportEntity();
        // A priority below VERBOSE (2) or above ASSERT (7) would index outside T and throw.
        entity.level = T[priority - 2];
        entity.tag = shortTag;
        entity.msg = message.replace("%", "%%");
        entity.timestamp = timestamp;
        // If no caller frame is found, the class, method, line and thread fields are left unset.
        if(null != ste){
            // Strips the extension from the source file name, so "Foo.java" becomes "Foo".
            entity.clazz = ste.getFileName().replace(".java", "");
            entity.method = ste.getMethodName();
            entity.line = ste.getLineNumber();
            entity.thread = Thread.currentThread().getName();

        }
        SlReportWrapper.reportData(entity);
    }

    // Walks the current stack from the top and returns the first frame outside the logging
    // plumbing, or null if every frame is skipped.
    private static StackTraceElement getReportFunctionName() {
        StackTraceElement[] sts = Thread.currentThread().getStackTrace();
        for (StackTraceElement st : sts) {
            // Native frames, such as the VM's own stack-capture call, carry no useful location.
            if (st.isNativeMethod()) {
                continue;
            }
            // Skips the frame of Thread.getStackTrace itself.
            if (st.getClassName().equals(Thread.class.getName())) {
                continue;
            }
            if (st.getClassName().equals(LogManger.class.getName())) {
                continue;
            }
            // The nested class has its own binary name, LogManger$LogFile, so it is not covered by
            // the check above and needs its own.
            if (st.getClassName().equals(LogFile.class.getName())) {
                continue;
            }
            // Names are compared exactly, so only frames whose declared class is one of these
            // bases are skipped; frames in their subclasses still count as the caller.
            if (st.getClassName().equals(BasePresenter.class.getName())) {
                continue;
            }
            if (st.getClassName().equals(BaseActivity.class.getName())) {
                continue;
            }
            if (st.getClassName().equals(BaseFragment.class.getName())) {
                continue;
            }
            return st;
        }
        return null;
    }

    // Uses the same frame-skipping rules as getReportFunctionName, but formats the first caller
    // frame as text and returns null when none is found.
    private static String getFunctionName() {
        StackTraceElement[] sts = Thread.currentThread().getStackTrace();

        if (sts == null) {
            return null;
        }
        for (StackTraceElement st : sts) {
            if (st.isNativeMethod()) {
                continue;
            }

            if (st.getClassName().equals(Thread.class.getName())) {
                continue;
            }

            if (st.getClassName().equals(LogManger.class.getName())) {
                continue;
            }

            if (st.getClassName().equals(LogFile.class.getName())) {
                continue;
            }

            if (st.getClassName().equals(BasePresenter.class.getName())) {
                continue;
            }

            if (st.getClassName().equals(BaseActivity.class.getName())) {
                continue;
            }

            if (st.getClassName().equals(BaseFragment.class.getName())) {
                continue;
            }

            // When any of these three screen flags is set, a shorter form without the thread name
            // is used.
            if (ConfigWrapper.instance().isScreenXinDis()
                    || ConfigWrapper.instance().isScreenXinNone()
                    || ConfigWrapper.instance().isScreenSmallXin()) {
                return "[ " + st.getClassName() + "." + st.getMethodName()
                        + "(" + st.getFileName() + ":" + st.getLineNumber() + ")" + " ]";
            }

            // For example: "[ Thread:main, at com.x.Foo.bar(Foo.java:42) ]".
            return "[ Thread:" + Thread.currentThread().getName() + ", at " +
                    st.getClassName() + "." + st.getMethodName() +
                    "(" + st.getFileName() + ":" + st.getLineNumber() + ")" +
                    " ]";
        }
        return null;
    }

    // Joins the LogUtils directory, prefix, the given day, the process name and the file
    // extension, so each day and process gets its own file, such as dir +
    // "prefix_yyyy_MM_dd_process" + extension.
    public static String getLogPath(String fileTime) {
        return LogUtils.getConfig().getDir() + LogUtils.getConfig().getFilePrefix() + "_"
                + fileTime + "_"
                + LogUtils.getConfig().getProcessName()
                + LogUtils.getConfig().getFileExtension();
    }


    // Appends log records to the day's file, creating the file with a header and pruning expired
    // files when a new day begins.
    static class LogFile {

        private static void print2File(int type, String tag, String msg) {
            Date nowTime = new Date();
            // The pattern ends in a space: the first 10 characters give the day used in the file
            // name, and the part from index 11 is the time of day with that trailing space, which
            // separates it from the level letter.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd HH:mm:ss.SSS ", Locale.getDefault());
            String date = sdf.format(nowTime);
            String time = date.substring(0, 10);
            String timeLog = date.substring(11);

            String logPath = getLogPath(time);
            // If the file cannot be created, the record is dropped and only an error goes to
            // logcat.
            if (!createOrExistsFile(logPath, time)) {
                Log.e("LogUtils", "create " + logPath + " failed!");
                return;
            }

            // A record has the form "HH:mm:ss.SSS D/TAG[ caller ]message", followed by the line
            // separator.
            String content = timeLog + T[type - 2] + "/" + tag + getFunctionName() + msg + LINE_SEP;
            input2File(logPath, content);
        }

        private static boolean createOrExistsFile(String fullName, String timeStr) {
            File file = new File(fullName);
            // An existing path is accepted only if it is a regular file; a directory with that
            // name makes every write that day fail.
            if (file.exists()) return file.isFile();
            if (!FileUtils.createOrExistsDir(file.getParentFile())) return false;
            try {
                // Pruning runs only just before a new file is created, which means on the first
                // write of each day for this prefix and process.
                deleteDueLogs(fullName, timeStr);

                boolean isCreate = file.createNewFile();
                // The header is written only when this call created the file; if another writer
                // created it first, createNewFile returns false and the caller drops the record.
                if(isCreate) printDeviceInfo(fullName, timeStr);
                return isCreate;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }

        private static void deleteDueLogs(String filePath, String timeStr) {
            // A save-days setting of zero or less keeps every log file.
            if (LogUtils.getConfig().getSaveDays() <= 0) return;
            File file = new File(filePath);
            final File dir = file.getParentFile();
            final File[] files = dir.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    return isMatchLogFileName(name);
                }
            });
            if (files == null || files.length <= 0) return;

            SimpleDateFormat format = new SimpleDateFormat("yyyy_MM_dd",Locale.getDefault());
            try {
                // The cutoff is midnight at the start of today's date minus saveDays whole days;
                // with saveDays set to 3, any file dated three or more days earlier is removed.
                long dueMillis = format.parse(timeStr).getTime() - LogUtils.getConfig().getSaveDays() * 86400000L;
                for (final File aFile : files) {
                    String name = aFile.getName();
                    int length = name.length();
                    String date = findDate(name);
                    long aimTime = format.parse(date).getTime();
                    // Because the comparison is <=, a file exactly saveDays old is deleted.
                    if (aimTime <= dueMillis) {
                        // Each expired file is deleted on its own single-thread executor, so the
                        // deletion may still be pending when this method returns.
                        ExecutorService executorService = Executors.newSingleThreadExecutor();
                        executorService.execute(new Runnable() {
                            @Override
                            public void run() {
                                boolean delete = aFile.delete();
                                if (!delete) {
                                    Log.e("LogUtils", "delete " + aFile + " failed!");
                                }
                            }
                        });
                    }
                }

            } catch (ParseException e) {
                // One file name whose date fails to parse stops the loop, and the remaining files
                // are not checked on this pass.
                e.printStackTrace();
            }
        }

        private static boolean isMatchLogFileName(String name) {
            // Accepts names of the form prefix + "_NNNN_NN_NN_" followed by anything; the prefix
            // is put into the regex unchanged.
            return name.matches("^" + LogUtils.getConfig().getFilePrefix() + "_[0-9]{4}_[0-9]{2}_[0-9]{2}_.*$");
        }

        private static String findDate(String str) {
            Pattern pattern = Pattern.compile("[0-9]{4}_[0-9]{2}_[0-9]{2}");
            Matcher matcher = pattern.matcher(str);
            // Stays empty if no date is found; in the shown code it is called only on names that
            // passed isMatchLogFileName, which contain a date.
            String date = "";
            if (matcher.find()) {
                date = matcher.group();
            }
            return date;
        }

        private static void printDeviceInfo(String filePath, String timeStr) {
            // The header records the day, the device, the Android release and SDK level, and the
            // app version name and code.
            String head = "************* Log Head ****************" +
                    "\nDate of Log        : " + timeStr +
                    "\nDevice Manufacturer: " + Build.MANUFACTURER +
                    "\nDevice Model       : " + Build.MODEL +
                    "\nAndroid Version    : " + Build.VERSION.RELEASE +
                    "\nAndroid SDK        : " + Build.VERSION.SDK_INT +
                    "\nApp VersionName    : " + AppUtils.getAppVersionName() +
                    "\nApp VersionCode    : " + AppUtils.getAppVersionCode() +
                    "\n************* Log Head ****************\n\n";
            input2File(filePath, head);
        }

        private static void input2File(String filePath, String input) {
            // Opened in append mode, so each call adds to the end of the file and never overwrites
            // earlier records.
            FileIOUtils.writeFileFromString(filePath, input, true);
        }
    }
}
