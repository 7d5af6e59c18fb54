package com.poc.global.dis.ui;

import static com.poc.global.dis.ui.MainPages.mainPage;
import static com.poc.global.dis.ui.MainPages.names;
import static com.poc.global.dis.ui.MainPages.page;
import static com.poc.global.dis.ui.MainPages.pressKey;
import static com.poc.global.dis.ui.MainPages.tap;
import static com.poc.global.dis.ui.MainPages.title;
import static com.poc.global.dis.ui.LoginPages.waitFor;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;

import com.poc.global.dis.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The device keys that input.json names enter_member_list (F2) and enter_group_list (F1): the engine reports them,
// the app opens the main page with type 2 / 1, and the group page shows the current group's members / the groups.
@RunWith(RobolectricTestRunner.class)
public class MainKeysTest {

    @Test
    public void memberAndGroupListKeysOpenTheGroupPage() throws Exception {
        Activity main = mainPage();
        tap(main.findViewById(R.id.xinDisMainSetTip));
        assertTrue(!main.findViewById(R.id.groupMemberList).isShown());

        assertSame(main, pressKey(main, KeyEvent.KEYCODE_F2));
        waitFor("the current group's members", () -> main.findViewById(R.id.groupMemberList).isShown() && page(main) == 2
                && title(main).equals("Dispatch") && names(main).equals(Arrays.asList("Patrol 1", "Patrol 2", "Patrol 3")));

        assertSame(main, pressKey(main, KeyEvent.KEYCODE_F1));
        waitFor("the group list", () -> page(main) == 1 && names(main).equals(Arrays.asList("All members", "Dispatch", "Patrol A")));
    }
}
