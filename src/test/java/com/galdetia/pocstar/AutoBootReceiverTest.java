package com.galdetia.pocstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.galdetia.pocstar.common.utils.AssetUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The system's BOOT_COMPLETED reaches AutoBootReceiver (manifest): it starts the launcher with the silence extra of
// the config, and starts nothing when the config does not ask for it or when the app is itself the home screen.
// No app start here: only what the receiver asks the system for.
@RunWith(RobolectricTestRunner.class)
public class AutoBootReceiverTest {

    private static Intent boot() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void bootStartsTheLauncher() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent started = boot();

        assertNotNull("nothing started on boot", started);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        assertEquals(app.getPackageManager().resolveActivity(main, 0).activityInfo.name, started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(started.hasExtra("silence"));
        assertFalse(started.getBooleanExtra("silence", true));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void bootStartsNothingWhenNotAsked() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // slclient.json is an asset of the build: a device whose config says xin.auto_launch false gets it here
        // through the asset cache the receiver reads
        String asset = AssetUtils.loadFromAssets(app, "slclient.json");
        JsonObject config = JsonParser.parseString(asset).getAsJsonObject();
        config.getAsJsonObject("xin").addProperty("auto_launch", false);
        Field cache = AssetUtils.class.getDeclaredField("CACHE");
        cache.setAccessible(true);
        ((Map<String, String>) cache.get(null)).put("slclient.json", config.toString());
        try {
            assertNull(boot());
        } finally {
            ((Map<String, String>) cache.get(null)).put("slclient.json", asset);
        }

        // the app is the home screen: the system starts it anyway
        ResolveInfo home = new ResolveInfo();
        home.activityInfo = new ActivityInfo();
        home.activityInfo.packageName = app.getPackageName();
        home.activityInfo.name = SplashActivity.class.getName();
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), home);
        assertNull(boot());
    }
}
