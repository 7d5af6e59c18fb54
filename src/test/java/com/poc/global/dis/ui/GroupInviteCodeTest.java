package com.poc.global.dis.ui;

import static com.poc.global.dis.ui.GroupPages.asOther;
import static com.poc.global.dis.ui.MainPages.mainPage;
import static com.poc.global.dis.ui.GroupPages.row;
import static com.poc.global.dis.ui.GroupPages.swipeOpen;
import static com.poc.global.dis.ui.LoginPages.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.poc.global.dis.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Swiping a custom group's row shows its invite code, the one the group server gives for it.
@RunWith(RobolectricTestRunner.class)
public class GroupInviteCodeTest {

    @Test
    public void swipeShowsInviteCode() throws Exception {
        Activity main = mainPage();

        swipeOpen(main, "Patrol A");
        TextView code = row(main, "Patrol A").findViewById(R.id.groupMemberCodeValue);
        waitFor("invite code", () -> code.getText().length() == 6);

        assertEquals(asOther("/code/getCode", "uId=1001&cgId=2002"), code.getText().toString());
    }
}
