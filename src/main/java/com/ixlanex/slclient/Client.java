/*
 * Gives an app one shared handle for starting, stopping and binding to SLPocService, and copies
 * the bundled configuration into app storage. create requests permissions and builds the
 * singleton, and start and stop send the service intents. bind connects through m_connection,
 * whose onServiceConnected wraps the binder as an SLPoc, starts an EventReceiver on the endpoint
 * the service reports, calls startup and then notifies the IConnectedCallback. The static
 * copyConfig needs no instance: it writes slclient.json with its path placeholders filled in, plus
 * each file in the slclient asset folder.
 */
package com.ixlanex.slclient;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Client {
    public static final String TAG = "SLPocService";
    private static Client s_instance = null;

    private final Context m_context;
    private EventReceiver m_event_listener;

    /**
     * True from the first start call until stop. unbind does not reset it, and neither does the
     * service ending on its own, so start does nothing until stop has been called.
     */
    private boolean m_start = false;
    /**
     * Null until onServiceConnected runs, and null again after unbind, a disconnect or a dead
     * binding. Callers of getInterface must handle null.
     */
    private SLPoc m_interface;
    private IConnectedCallback m_connect_cb;

    /**
     * Permissions are requested and the instance created only on the first call. Later calls
     * return the existing Client and ignore the activity. The application context is stored, so
     * the singleton keeps no reference to the activity.
     */
    public static Client create(Activity activity) {
        if (s_instance == null) {
            PermissionUtils.requestPermissions(activity, 618, new String[]{
                    Manifest.permission.INTERNET,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                    Manifest.permission.ACCESS_NETWORK_STATE,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_WIFI_STATE,
                    Manifest.permission.VIBRATE,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.RECORD_AUDIO,
                    "com.android.alarm.permission.SET_ALARM",
                    Manifest.permission.WAKE_LOCK,
                    Manifest.permission.FOREGROUND_SERVICE,
                    Manifest.permission.CHANGE_NETWORK_STATE,
                    Manifest.permission.CHANGE_WIFI_STATE,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.RECEIVE_BOOT_COMPLETED,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS",
                    Manifest.permission.MODIFY_AUDIO_SETTINGS
                    }
                    );

            Context context = activity.getApplicationContext();
            s_instance = new Client(context);
        }
        return s_instance;
    }

    /**
     * After destroy, instance returns null and the next create requests permissions again.
     */
    public static void destroy() {
        if (s_instance != null) {
            s_instance.unbind();
            s_instance = null;
        }
    }

    public static Client instance() {
        return s_instance;
    }

    private Client(Context context) {
        m_context = context;
    }

    /**
     * Android O and later use startForegroundService with the start_foreground action. Older
     * versions use startService with the plain start action.
     */
    public void start() {
        if (!m_start) {
            m_start = true;
            Intent intent = new Intent(m_context, SLPocService.class);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Log.d(TAG, "startForegroundService");

                intent.setAction("com.ixlanex.slclient.SLPocService.start_foreground");
                m_context.startForegroundService(intent);
            }else{
                Log.d(TAG, "startService");
                intent.setAction("com.ixlanex.slclient.SLPocService.start");
                m_context.startService(intent);
            }
        }
    }

    /**
     * Title and content are added as extras only when they are non-empty, and only on the
     * foreground path. Below Android O they are dropped.
     */
    public void start(String title, String content) {
        if (!m_start) {
            m_start = true;
            Intent intent = new Intent(m_context, SLPocService.class);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Log.d(TAG, "startForegroundService");
                intent.setAction("com.ixlanex.slclient.SLPocService.start_foreground");
                if(title != null && !title.isEmpty()) {
                    intent.putExtra("title", title);
                }
                if(content != null && !content.isEmpty()) {
                    intent.putExtra("content", content);
                }
                m_context.startForegroundService(intent);
            }else{
                Log.d(TAG, "startService");
                intent.setAction("com.ixlanex.slclient.SLPocService.start");
                m_context.startService(intent);
            }
        }
    }

    public void stop() {
        if (m_start) {
            Log.d(TAG, "stopService");
            m_start = false;
            Intent intent = new Intent(m_context, SLPocService.class);
            intent.setAction("com.ixlanex.slclient.SLPocService.stop");
            m_context.stopService(intent);
        }
    }

    /**
     * Binds only while m_interface is null. It stays null until onServiceConnected, so a second
     * call before then binds again and replaces the callback. BIND_AUTO_CREATE creates the service
     * if it is not running.
     */
    public void bind(IConnectedCallback cb) {
        if(m_interface == null) {
            m_connect_cb = cb;
            Intent intent = new Intent(m_context, SLPocService.class);
            intent.setAction("com.ixlanex.slclient.SLPocService.bind");
            m_context.bindService(intent, m_connection, Context.BIND_AUTO_CREATE);
            Log.d(TAG, "try bind service...");
        }
    }

    public void unbind() {
        if (m_interface != null) {
            m_connect_cb = null;
            m_interface = null;
            m_context.unbindService(m_connection);
        }

        // The listener is shut down even when no interface is held, for example after
        // onBindingDied has cleared it.
        if (m_event_listener != null) {
            m_event_listener.shutdown();
            m_event_listener = null;
        }
    }

    public SLPoc getInterface() {
        return m_interface;
    }

    private final ServiceConnection m_connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            Log.i(TAG, "service connected");
            m_interface = SLPoc.Stub.asInterface(iBinder);
            try {
                // The event listener is started before startup is called, and a null endpoint
                // means no listener. A RemoteException from either call is only printed.
                String pubEndpoint = m_interface.getEventPubEndpoint();
                Log.d(TAG, "event pub endpoint=" + pubEndpoint);
                if (pubEndpoint != null) {
                    m_event_listener = new EventReceiver(pubEndpoint);
                    m_event_listener.start();
                    Log.i(TAG, "event listener started");
                }

                m_interface.startup();
                Log.i(TAG, "interface started");
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            // onConnected(true) is sent even if one of the remote calls above threw.
            if (m_connect_cb != null) {
                m_connect_cb.onConnected(true);
            }
            Log.i(TAG, "service connected done.");
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            Log.i(TAG, "service disconnected");
            m_interface = null;
            if (m_event_listener != null) {
                m_event_listener.shutdown();
                m_event_listener = null;
            }
            if (m_connect_cb != null) {
                m_connect_cb.onConnected(false);
            }
        }

        // Only the interface is cleared. The event listener and callback are left as they are, and
        // no disconnect callback fires.
        @Override
        public void onBindingDied(ComponentName name) {
            Log.i(TAG, "service binding die");
            m_interface = null;
        }

        @Override
        public void onNullBinding(ComponentName name) {
            // A null binding leaves m_interface null, and the callback is never called.
            Log.i(TAG, "service null binding");
        }
    };

    /**
     * Returns the absolute path of slclient.json under the files directory, or null if the
     * slclient.json asset cannot be opened. Readable existing files are kept unless force is set.
     */
    public static String copyConfig(Context context, boolean force) {
        String root_dir = context.getFilesDir().getAbsolutePath();
        String rw_dir = context.getFilesDir().getAbsolutePath() + "/rw";

        AssetManager asset = context.getAssets();
        Log.d(TAG, "roPath: " + root_dir + ", rwPath: " + rw_dir);

        String mainCfgAbsPath = null;
        try {
            // main config
            mainCfgAbsPath = copyMainConfig(asset.open("slclient.json"), root_dir, rw_dir, force);

            // other asset files; a failure on one file does not stop the rest
            for (final String filename : asset.list("slclient")) {
                // Asset files are written flat into the files directory, not into an slclient
                // subfolder.
                final File outFile = new File(root_dir, filename);

                if (!outFile.canRead() || force) {
                    FileOutputStream os = null;
                    InputStream is = null;
                    try {
                        try {
                            Log.d(TAG, "copy assets file " + filename + " to " + root_dir);
                            os = new FileOutputStream(outFile);
                            is = asset.open("slclient/" + filename);
                            copyFile(os, is);
                        } finally {
                            // The streams are closed in finally before an IOException reaches the
                            // catch below. A partly written file stays readable, so without force
                            // it is not copied again.
                            if (os != null) os.close();
                            if (is != null) is.close();
                        }
                    } catch (final IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.d(TAG, outFile.getAbsolutePath() + " exists" );
                }
            }
        } catch (final IOException e) {
            e.printStackTrace();
        }
        return mainCfgAbsPath;
    }

    private static String copyMainConfig(final InputStream src, String ro_dir, String rw_dir, boolean force) {
        final File mainCfg = new File(ro_dir, "slclient.json");

        // When the file exists and force is false, src is left unread.
        if (mainCfg.canRead() && !force) {
            return mainCfg.getAbsolutePath();
        }

        final Pattern rw_replacement = Pattern.compile("<RW_PATH>");
        final Pattern ro_replacement = Pattern.compile("<RO_PATH>");
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(src));
             FileOutputStream os = new FileOutputStream(mainCfg)) {
            // In each line, <RO_PATH> is replaced with ro_dir first and then <RW_PATH> with
            // rw_dir. For example, "<RW_PATH>/db" with rw_dir "/files/rw" becomes "/files/rw/db".
            // readLine drops line terminators and none are written back, so the output is the
            // lines joined without separators.
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                final Matcher ro = ro_replacement.matcher(line);
                final Matcher rw = rw_replacement.matcher(ro.replaceAll(ro_dir));
                // getBytes uses the platform default charset.
                byte[] entry = rw.replaceAll(rw_dir).getBytes();
                os.write(entry, 0, entry.length);
            }
        } catch (IOException e) {
            // On an IOException the path is still returned, even if the file was only partly
            // written.
            e.printStackTrace();
        }

        return mainCfg.getAbsolutePath();
    }

    /**
     * Copies in 1 KB chunks until read returns -1 at the end of the stream. Neither stream is
     * closed here.
     */
    private static void copyFile(final OutputStream out, final InputStream in) throws IOException {
        byte[] buf = new byte[1024];
        for (int len = in.read(buf); len > 0; len = in.read(buf)) {
            out.write(buf, 0, len);
        }
    }

    /**
     * onConnected(true) is sent after a connection and its startup attempt, and onConnected(false)
     * after the service disconnects.
     */
    public interface IConnectedCallback {
        void onConnected(boolean bind);
    }
}
