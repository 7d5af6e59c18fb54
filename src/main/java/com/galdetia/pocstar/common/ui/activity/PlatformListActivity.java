package com.galdetia.pocstar.common.ui.activity;

import android.app.Activity;

/**
 * Platform list page of the variants that switch platforms (the "switch_platform" key).
 * XinDis never opens it (needPlatform() is false): an empty page.
 */
public class PlatformListActivity extends Activity {
}
