/*
 * Sets up and runs the SL talk client service for the app through static helpers, plus a lazily
 * created singleton whose only job is to hand out the SLPoc interface. copyConfig and copySLClient
 * put slclient.json and related files in place: the first copies bundled config and keeps one
 * board-specific input file, and the second rewrites a pushed file's path placeholders into the
 * files directory. initClientSdk creates Client, starts its service if it is not running, then
 * binds. A successful bind registers the config and volume receivers, and every bind result goes
 * to the single static callback. destroyClientSdk unbinds first and then stops the service.
 */
package com.galdetia.pocstar.common.biz.wrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ServiceUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.Switcher;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.ui.receiver.PocConfigReceiver;
import com.galdetia.pocstar.common.ui.receiver.VolumeBroadcastReceiver;
import com.galdetia.pocstar.common.utils.AssetUtils;
import com.ixlanex.slclient.Client;
import com.ixlanex.slclient.SLPoc;
import com.ixlanex.slclient.SLPocService;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.regex.Pattern;

/**
 * des 实时对讲服务
 */
public class SLPocWrapper {

    /**
     * Volatile makes the double-checked locking in instance() publish a fully constructed object
     * to other threads.
     */
    private static volatile SLPocWrapper instance;

    private SLPocWrapper() {
    }

    public static SLPocWrapper instance() {
        // The outer check skips locking once the singleton exists; the inner check stops two
        // racing threads from each creating one.
        if (instance == null) {
            synchronized (SLPocWrapper.class) {
                if (instance == null) {
                    instance = new SLPocWrapper();
                }
            }
        }
        return instance;
    }

    /**
     * Copies only when forced, when the developer switch is on, when AssetUtils reports a version
     * upgrade, or in a debug build that also uses one of the three Xin screen configs. After
     * copying, the matching "input-<board>.json" becomes input.json, and the current version code
     * is saved under "versionCode".
     */
    public static void copyConfig(Context context, boolean force) {
        LogManger.print(Log.INFO, "LOG_TAG_CLIENT", "SLClient 初始化之前先检测是否有配置文件，没有就复制到sdcard");
        int versionCode = AppUtils.getAppVersionCode();
        boolean debug = AppUtils.isAppDebug();
        if (debug) {
            // A debug build alone is not enough; it counts only together with one of these screen
            // configurations.
            debug = ConfigWrapper.instance().isScreenSmallXin() || ConfigWrapper.instance().isScreenXinDis() || ConfigWrapper.instance().isScreenXinNone();
        }
        if (force || Switcher.onlyUseByDeveloping || debug || AssetUtils.isUpgradeVersion(versionCode)) {
            //开发环境或者是升级环境复制
            LogManger.print(Log.INFO, "LOG_TAG_CLIENT", "复制 slclient.json");
            // Client.copyConfig returns a file path, and the input files are searched for in that
            // path's parent directory.
            String dir = Client.copyConfig(context, true);
            LogManger.print("输出目录：xx--" + dir);
            try {
                File file = new File(dir);
                File parentFile = file.getParentFile();
                if (parentFile != null && parentFile.exists() && parentFile.isDirectory()) {
                    LogManger.print("输出目录：" + parentFile.getAbsolutePath());
                    // Example: if Build.BOARD is "MSM8937", the kept file is "input-msm8937.json".
                    // When it exists, every other file whose name starts with "input", including
                    // an old input.json, is deleted, and the kept file is renamed to input.json.
                    // When it does not exist, nothing is deleted or renamed.
                    File[] files = parentFile.listFiles((dir1, name) -> name.startsWith("input"));
                    if (files != null) {
                        String board = Build.BOARD.toLowerCase();
                        File boardFile = new File(parentFile, "input-" + board + ".json");
                        if (boardFile.exists()) {
                            for (File f : files) {
                                if (f != null && !ObjectUtils.equals(boardFile.getName(), f.getName())) {
                                    f.delete();
                                }
                            }
                            LogManger.print("输出目录：dd" + boardFile.getAbsolutePath());
                            FileUtils.rename(boardFile, "input.json");
                        }
                    }
                }
            } catch (Exception e) {
            }
            // Exceptions from the file trimming are swallowed, so the tones are still copied and
            // the version code is still saved even if that step fails.
            LogManger.print(Log.DEBUG, "LOG_TAG_CLIENT", " copyConfig 复制结束后的文件目录 " + dir);
            PlayToneWrapper.copyAssertWavToSdcard();
            SPStaticUtils.put("versionCode", versionCode);
        }
    }

    /**
     * 将文件复制到应用的 files 目录
     */
    public static boolean copyToSLFile(@NonNull Context context, File tempFile) {
        // Writes the file under the app's files directory with the same name; returns false if
        // FileUtils.copy reports failure or anything throws.
        try {
            String destPath = context.getFilesDir().getAbsolutePath();
            return FileUtils.copy(tempFile, new File(destPath, tempFile.getName()));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private static void copyFile(OutputStream o, InputStream i) throws IOException {
        byte[] tmp = new byte[1024];
        int l;
        // Copies in 1024-byte chunks until read returns 0 or -1; the caller opens and closes both
        // streams.
        while ((l = i.read(tmp)) > 0) {
            o.write(tmp, 0, l);
        }
    }

    /**
     * Replace <RO_PATH> <RW_PATH> in slclient.json。
     *
     * @param tempFile ：ADB 传输过来的临时 slclient.json
     * @param context  ：上下文。
     * @return 是否复制成功
     */
    public static boolean copySLClient(@NonNull Context context, File tempFile) {
        // The pushed file must exist; otherwise a toast is shown and false is returned before any
        // output is created.
        String slclient_json = "slclient.json";

        String destPath = context.getFilesDir().getAbsolutePath();
        // Read-write path used to replace "<RW_PATH>": the files directory plus "/rw".
        String rwPath = context.getFilesDir().getAbsolutePath() + "/rw";
        LogManger.print(Log.INFO, "LOG_TAG_CLIENT", "ADB操作：复制ADB传输过来的" + slclient_json + "\n" + "adb缓存目录:" + tempFile.getAbsolutePath() + "\n" + "写入目录:" + destPath);
        LogManger.print(Log.INFO, "LOG_TAG_CLIENT", "ADB操作：" + "开始复制 " + slclient_json);
        if (!tempFile.exists()) {
            ToastUtils.showShort("复制 " + slclient_json + " 失败");
            LogManger.print(Log.INFO, "LOG_TAG_CLIENT", "ADB操作：" + "复制 " + slclient_json + " 失败，" + tempFile.getAbsolutePath() + "中不存在临时" + slclient_json + "文件");
            return false;
        }
        Pattern ro_path_ptn = Pattern.compile("<RO_PATH>");
        Pattern rw_path_ptn = Pattern.compile("<RW_PATH>");

        // Try-with-resources closes the reader and the output file in every case. The output is
        // created at filesDir/slclient.json before reading starts, so an exception can leave that
        // file in place while the method returns false.
        try (InputStreamReader is = new InputStreamReader(new FileInputStream(tempFile));
             BufferedReader br = new BufferedReader(is);
             FileOutputStream o = new FileOutputStream(new File(destPath, slclient_json))) {
            String line;
            while ((line = br.readLine()) != null) {
                // Each line is rewritten: for example, "<RO_PATH>/x" becomes "<filesDir>/x" and
                // "<RW_PATH>/y" becomes "<filesDir>/rw/y".
                line = ro_path_ptn.matcher(line).replaceAll(destPath);
                line = rw_path_ptn.matcher(line).replaceAll(rwPath);
                byte[] bytes = line.getBytes();
                o.write(bytes, 0, bytes.length);
            }
            LogManger.print(Log.INFO, "LOG_TAG_CLIENT", "ADB操作：" + "复制 " + slclient_json + " 成功");
            return true;
        } catch (Exception e) {
            LogManger.print(Log.INFO, "LOG_TAG_CLIENT", "ADB操作：" + "复制 " + slclient_json + " 失败");
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Only one listener is held at a time; setClientCallback replaces it and removeClientCallback
     * clears it.
     */
    private static IServiceBindCallback clientCallback;

    public static void setClientCallback(@NonNull IServiceBindCallback callback) {
        SLPocWrapper.clientCallback = callback;
    }

    public static void removeClientCallback() {
        SLPocWrapper.clientCallback = null;
    }

    /**
     * 初始化对讲SDK
     */
    public static void initClientSdk(Activity activity) {
        LogManger.print(Log.INFO, "LOG_TAG_CLIENT", "开始启动底层公版库sdk服务  ");
        // Client must be created first, because the start and bind helpers return early while
        // Client.instance() is null.
        Client.create(activity);
        startSlPocService();
        // The callback field is read when the bind result arrives, not when init runs, so a
        // listener set or removed after initClientSdk still takes effect.
        bindSlPocService(isConnected -> {
            IServiceBindCallback callback = clientCallback;
            if (callback != null) {
                callback.onConnected(isConnected);
            }
        });
    }

    /**
     * 关闭对讲SDK
     */
    public static void destroyClientSdk() {
        LogManger.print(Log.INFO, "LOG_TAG_CLIENT", "开始销毁释放底层公版库sdk服务  ");
        // Unbinds before stopping, the reverse of the start-then-bind order used by initClientSdk.
        unbindSlPocService();
        stopSlPocService();
    }

    /**
     * 启动slpoc服务
     */
    private static void startSlPocService() {
        if (Client.instance() == null) {
            return;
        }
        // An already running SLPocService is left alone, so calling init again does not restart
        // it.
        boolean running = ServiceUtils.isServiceRunning(SLPocService.class);
        if (!running) {
            LogManger.print(Log.INFO, "LOG_TAG_CLIENT", "开始启动底层公版库服务 Service  ");
            BaseApplication app = BaseApplication.context();
            String app_name = app == null ? null : app.getString(R.string.app_name);
            String content = app == null ? null : app.getString(R.string.notification_content);
            // With the XinDis screen config, the notification title comes from the "xin_app_name"
            // string resource instead of app_name; if there is no application context, both title
            // and content are null.
            app_name = ConfigWrapper.instance().isScreenXinDis() ? app == null ? null : app.getString(ResourceUtils.getStringIdByName("xin_app_name")) : app_name;
            Client.instance().start(app_name, content);
            LogManger.print(Log.INFO, "LOG_TAG_CLIENT", "底层公版库sdk服务 启动成功 ");
        }
    }

    /**
     * 绑定slPoc服务
     *
     * @param callback 绑定结果回调
     */
    private static void bindSlPocService(IServiceBindCallback callback) {
        if (Client.instance() == null) {
            return;
        }
        LogManger.print(Log.INFO, "LOG_TAG_CLIENT", "开始绑定底层公版库sdk服务   ");
        Client.instance().bind(isConnected -> {
            // The receivers are registered only on a successful connection, but the result is
            // passed to the callback in either case.
            if (isConnected) {
                //注册配置检测监听
                PocConfigReceiver.registerConfig();
                //注册音量广播
                VolumeBroadcastReceiver.register();
            }
            LogManger.print(Log.INFO, "LOG_TAG_CLIENT", "绑定底层公版库sdk服务  " + "结果:" + isConnected);
            if (callback != null) {
                callback.onConnected(isConnected);
            }
        });
    }

    /**
     * 停止sl服务
     */
    private static void stopSlPocService() {
        if (Client.instance() == null) {
            LogManger.print(Log.INFO, "LOG_TAG_CLIENT", "开始停止底层公版库sdk服务  " + "Client.instance() == null ");
            return;
        }
        LogManger.print(Log.INFO, "LOG_TAG_CLIENT", "开始停止底层公版库sdk服务  ");
        Client.instance().stop();
        LogManger.print(Log.INFO, "LOG_TAG_CLIENT", "底层公版库sdk服务 停止成功 ");
    }

    /**
     * 解绑slPoc服务
     */
    private static void unbindSlPocService() {
        if (Client.instance() == null) {
            return;
        }
        LogManger.print(Log.INFO, "LOG_TAG_CLIENT", "开始解绑底层公版库sdk服务   ");
        Client.instance().unbind();
        LogManger.print(Log.INFO, "LOG_TAG_CLIENT", "解绑底层公版库sdk服务  " + "结束111");
    }

    /**
     * 获取SL接口，Client 未创建时返回 null
     */
    public SLPoc client() {
        // Returns null until Client.create has run.
        Client client = Client.instance();
        if (client == null) return null;
        return client.getInterface();
    }

    /**
     * Receives the bind result: true when the service connected.
     */
    public interface IServiceBindCallback {
        void onConnected(boolean isConnected);
    }

}
