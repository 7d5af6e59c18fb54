/*
 * Receives the engine's broadcasts and passes each one to the Engine singleton: its own alarm,
 * register and command actions, plus any extra actions the caller lists. start registers the
 * filter, and stop cancels any pending alarm before unregistering, so stop must follow a start.
 * startAlarm sets an exact wakeup alarm on the elapsed-realtime clock. When that alarm fires,
 * onReceive sets the next one from the stored trigger time and period, so the alarm repeats.
 * Register intents become three engine commands, command intents carry a JSON command that is
 * parsed and run, and every other action goes to engine.onIntent.
 */
package com.ixlanex.slclient;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import com.ixlanex.lbs.util.CompactBroadcastHelper;

import java.util.List;

public class EngineBroadcastReceiver extends BroadcastReceiver {
    public final static String TAG = "SLPocService";
    /**
     * Used for receiver registration, the alarm service and every PendingIntent built here; it is
     * held for the receiver's whole lifetime.
     */
    private final Context m_context;

    public final static String ALARM_INTENT_ACTION = "com.ixlanex.alarm";
    public final static String REGISTER_INTENT_ACTION = "com.ixlanex.register";
    public final static String COMMAND_INTENT_ACTION = "com.ixlanex.command";

    /**
     * Absolute elapsed-realtime time of the next alarm; startAlarm sets it and onReceive moves it
     * forward by whole periods.
     */
    private long m_trigger_ms = 0;
    /**
     * Repeat interval from the last startAlarm call; while it is zero, a fired alarm is passed to
     * the engine but not set again.
     */
    private long m_period_ms = 0;

    EngineBroadcastReceiver(Context context) {
        m_context = context;
    }

    /**
     * The three built-in actions are always in the filter, and a null list adds nothing more.
     */
    protected void start(List<String> actions) {
        Log.d(TAG,"Broadcast start");
        IntentFilter f = new IntentFilter(ALARM_INTENT_ACTION);
        f.addAction(REGISTER_INTENT_ACTION);
        f.addAction(COMMAND_INTENT_ACTION);
        if (actions != null) {
            for (String a : actions) {
                f.addAction(a);
            }
        }
        CompactBroadcastHelper.registerReceiver(m_context, this, f);
    }

    protected void stop() {
        stopAlarm();
        m_context.unregisterReceiver(this);
    }

    private Intent getIntent() {
        return new Intent(ALARM_INTENT_ACTION);
    }

    /**
     * Uses the same request code and intent as the lookups in startAlarm and stopAlarm, so the
     * system matches them to one PendingIntent. Above API 30 (R), FLAG_IMMUTABLE is added because
     * newer platforms require a mutability flag.
     */
    private PendingIntent getPendingIntent() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            return PendingIntent.getBroadcast(m_context, 618, getIntent(), PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return PendingIntent.getBroadcast(m_context, 618, getIntent(), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    protected void startAlarm(long ms) {
        Log.d(TAG,"Broadcast start alarm " + ms);
        AlarmManager am = (AlarmManager) m_context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = getIntent();
        PendingIntent pi = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pi = PendingIntent.getBroadcast(m_context, 618, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pi = PendingIntent.getBroadcast(m_context, 618, intent,  PendingIntent.FLAG_NO_CREATE);
        }

        // Cancels any alarm already scheduled, so the new call replaces it and no second schedule
        // runs in parallel.
        if (pi != null)
            am.cancel(pi);

        pi = getPendingIntent();
        m_period_ms = ms;
        // For example, startAlarm(60000) at elapsed time 1,000,000 stores a trigger of 1,060,000.
        m_trigger_ms = SystemClock.elapsedRealtime() + ms;
        Log.i(TAG,"set alarm period="+m_period_ms);
        // From API 23 on, setExactAndAllowWhileIdle lets the alarm fire while the device is in
        // Doze; older levels fall back to setExact.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            am.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, m_trigger_ms, pi);
        }
        else
            am.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, m_trigger_ms, pi);
    }

    protected void stopAlarm() {
        AlarmManager am = (AlarmManager) m_context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = getIntent();
        PendingIntent pi = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pi = PendingIntent.getBroadcast(m_context, 618, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pi = PendingIntent.getBroadcast(m_context, 618, intent,  PendingIntent.FLAG_NO_CREATE);
        }

        if (pi != null) {
            Log.i(TAG,"cancel alarm");
            am.cancel(pi);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The engine instance may be absent while its service is not running, and then the intent
        // is dropped.
        Engine engine = Engine.getInstance();
        if (engine  == null) {
            Log.e(TAG,"Service not start");
            return;
        }

        String action = intent.getAction();
        if (action == null) {
            Log.e(TAG, "intent has no action");
            return;
        }

        Log.d(TAG, "recv intent " + intent.toString());

        if (action.equals(ALARM_INTENT_ACTION)) {
            // Advances the trigger by whole periods until it passes now, which skips any slots
            // missed by a late delivery. For example, with trigger 1,060,000, period 60,000 and
            // delivery at 1,185,000, the trigger steps to 1,120,000, then 1,180,000, then
            // 1,240,000. The do-while adds at least one period even when delivery comes early.
            if(m_period_ms != 0) {
                //reset alarm
                AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                long cur = SystemClock.elapsedRealtime();
                do {
                    m_trigger_ms += m_period_ms;
                } while (m_trigger_ms <= cur);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    mgr.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, m_trigger_ms, getPendingIntent());
                else
                    mgr.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, m_trigger_ms, getPendingIntent());
            }
            // The next alarm is already set before the engine handles this one.
            engine.onAlarm();
        } else if (action.equals(REGISTER_INTENT_ACTION)) {
            String account = intent.getStringExtra("account");
            String password = intent.getStringExtra("password");
            // Both extras are needed; if either is missing, no command is sent.
            if (account == null || password == null) {
                Log.e(TAG, "has no account and password");
                return;
            }
            Log.i(TAG, "register account: " + account);
            // A command carrying the account, password and role 0 is sent first, followed by two
            // more commands in this fixed order.
            SlCommand cmd = new SlCommand(24);
            cmd.setAccount(account);
            cmd.setPassword(password);
            cmd.setRole(0);
            engine.doCommand(cmd);
            engine.doCommand(new SlCommand(30));
            engine.doCommand(new SlCommand(21));

        } else if (action.equals(COMMAND_INTENT_ACTION)) {
            String json = intent.getStringExtra("command");
            if (json == null) {
                Log.e(TAG, "intent command has no command string extra field");
            } else {
                Log.d(TAG, "json= " + json);
                // fromJSON returns null for text it cannot parse, and that case is only logged
                // below.
                SlCommand cmd = SlCommand.fromJSON(json);
                if (cmd != null) {
                    SlCommand reply = engine.doCommand(cmd);
                    if (reply != null) {
                        Log.i(TAG, "do intent command " + cmd.getIdName() + " reply: " + reply.toJSON());
                    } else {
                        Log.e(TAG, "do intent command " + cmd.getIdName() + " with null reply");
                    }
                } else {
                    Log.e(TAG, "parse intent command fail: " + json);
                }
            }
        } else {
            // Extra actions that were added through start arrive here.
            engine.onIntent(intent);
        }
    }
}
