/*
 * Installs itself as the process-wide default uncaught-exception handler and turns every crash
 * into a saved report followed by a restart. init() must run first: it saves the previously
 * installed handler and then replaces it with this singleton. On a crash, uncaughtException logs
 * the error, and handleException shows a long toast on the UI thread and writes a timestamped
 * report file. It then calls the finish-activities and reboot helpers. The saved previous handler
 * is used only when handleException returns false, which happens only for a null throwable.
 */
package com.galdetia.pocstar.common.utils;

import android.util.Log;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.CachePathWrapper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public static final String TAG = "CrashHandler";

    private static final CrashHandler INSTANCE = new CrashHandler();

    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init() {
        // The handler that was installed before this one, kept so the null-throwable case can
        // still be passed on to it.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // 将当前实例设为系统默认的异常处理器
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {

        // The LogManger path logs the exception through string concatenation, so only its toString
        // (class and message) appears there. The Log.e path receives the throwable itself and logs
        // the full stack trace.
        if (LogManger.isLogEnable()) {
            LogManger.error("LOG_TAG_COMM", " 程序异常 " + e);
        } else {
            Log.e("LOG_TAG_COMM", "程序异常", e);
        }

        // 如果自定义的没有处理则让系统默认的异常处理器来处理
        if (!handleException(e)) {
            if (mDefaultHandler != null) {
                // handleException(e) 处理了就为 true
                // 没处理就执行系统默认的异常处理
                mDefaultHandler.uncaughtException(t, e);
            } else {
                // No earlier handler existed when init ran, so even the unhandled case ends in the
                // restart path.
                killProcessAndRestartApp();
            }
        } else {
            // Reached for every non-null throwable, even if writing the report file failed,
            // because handleException returns true regardless.
            killProcessAndRestartApp();
        }
    }

    private static void killProcessAndRestartApp() {
        LogManger.debug("处理完崩溃异常后（将崩溃日志和信息保存到文件），停止所有服务并强杀 APP");

        // Activities are finished before the reboot helper is called.
        CommUtils.finishAllActivities();

        AppUtils.rebootAPPForNow();
    }

    /**
     * 自定义处理崩溃问题
     *
     * @param ex 异常，闪退的 bug
     * @return true：已处理；false：未处理
     */
    private boolean handleException(Throwable ex) {
        if (ex == null) return false;
        // 使用 Toast 提示程序异常
        ThreadUtils.runOnUiThread(() -> ToastUtils.showLong(R.string.app_err));
        // 保存日志到文件
        saveCrashInfo2File(ex);

        return true;
    }

    /**
     * 保存崩溃的日志到文件
     *
     * @param ex 异常
     */
    private void saveCrashInfo2File(Throwable ex) {
        // Report layout: service info, then phone info, then a blank line, then the stack text
        // collected below.
        StringBuffer sb = new StringBuffer();
        sb.append(BizUtil.debugServiceInfo());
        sb.append(BizUtil.debugPhoneInfo());
        sb.append("\n");
        // 导出 ex 的错误信息
        StringWriter writer = new StringWriter();
        PrintWriter pw = new PrintWriter(writer);
        // printStackTrace already lists the "Caused by" chain. The loop below prints each cause
        // again as its own full trace, so a chain of depth two yields three trace blocks.
        ex.printStackTrace(pw);
        Throwable cause = ex.getCause();
        // 循环着把所有的异常信息写入 pw
        while (cause != null) {
            cause.printStackTrace(pw);
            cause = cause.getCause();
        }
        // Closing flushes the PrintWriter into the StringWriter, so toString returns the complete
        // text.
        pw.close();
        String result = writer.toString();
        LogManger.print(Log.ERROR, "LOG_TAG_COMM", "崩溃: result = " + result);
        sb.append(result);
        FileOutputStream fos = null;
        try {
            // 保存文件，设置文件名
            String time = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyyMMdd-HH-mm-ss"));
            String fileName = "crash_" + time + ".log.txt";
            File dir = new File(CachePathWrapper.getCrashLogCacheFile());
            if (!dir.exists()) {
                // The mkdirs result is not checked. If the directory still does not exist, the
                // FileOutputStream constructor throws and the catch below logs it.
                dir.mkdirs();
            }
            File file = new File(dir, fileName);
            fos = new FileOutputStream(file);
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            fos.write(sb.toString().getBytes());
            fos.close();
        } catch (Exception e) {
            LogManger.print(Log.ERROR, "LOG_TAG_COMM", "CrashHandler cache exception: an none occured while writing file..." + e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
