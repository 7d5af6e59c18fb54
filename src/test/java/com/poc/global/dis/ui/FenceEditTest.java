package com.poc.global.dis.ui;

import static com.poc.global.dis.ui.FencePages.clickIn;
import static com.poc.global.dis.ui.FencePages.dialog;
import static com.poc.global.dis.ui.FencePages.fenceList;
import static com.poc.global.dis.ui.FencePages.rowTexts;
import static com.poc.global.dis.ui.FencePages.swipeMenu;
import static com.poc.global.dis.ui.FencePages.tap;
import static com.poc.global.dis.ui.LoginPages.waitFor;
import static com.poc.global.dis.ui.LoginPages.click;
import static com.poc.global.dis.ui.LoginPages.text;
import static com.poc.global.dis.ui.LoginPages.toasts;
import static com.poc.global.dis.ui.LoginPages.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.poc.global.dis.R;
import com.poc.global.dis.ui.activity.XinDisFenceDetailActivity;
import com.poc.global.dis.ui.activity.XinDisFenceMemberActivity;
import com.poc.global.dis.ui.activity.XinDisListFenceActivity;

import java.util.Arrays;
import java.util.List;

import harness.Start;
import standin.dispatch.DispatchServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// Editing a fence from its swipe menu: each member change is saved at once, the form on "Save"; opened again, the
// fence shows what the server now holds.
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MapPages.PlayServices.class)
public class FenceEditTest {

    @Test
    public void editedFenceAndMembersAreSavedAndShownAgain() throws Exception {
        DispatchServer.start();
        DispatchServer.addFence("North gate", 1, "116.30,39.90|116.31,39.90|116.31,39.91", 1002);
        Activity list = fenceList();
        RecyclerView rows = list.findViewById(R.id.fenceListData);
        waitFor("the fence", () -> rows.getChildCount() == 1);

        Activity detail = edit(rows, "North gate");
        waitFor("its detail", () -> shows(detail, "North gate", "Enter fence", "Drawn", "1"));

        click(detail, R.id.fenceDetailMember);
        Activity members = Start.settle();
        assertTrue("fence members expected, got " + members, members instanceof XinDisFenceMemberActivity);
        RecyclerView memberRows = members.findViewById(R.id.fenceMemberDataList);
        assertEquals(Arrays.asList("Patrol 1"), rowTexts(memberRows, R.id.fenceMemberNameValue));
        click(members, R.id.fenceMemberConfirm);
        tap(memberRows, "Patrol A");
        click(members, R.id.fenceMemberConfirm);
        waitFor("the added members saved", () -> DispatchServer.fence("North gate").get("members").toString().equals("[1002,1001,1003]"));
        swipeMenu(memberRows, R.id.fenceMemberNameValue, "Patrol 1", R.id.fence_delete);
        clickIn(dialog(), R.id.confirmSure);
        waitFor("the removal saved", () -> DispatchServer.fence("North gate").get("members").toString().equals("[1001,1003]"));
        assertEquals(Arrays.asList("Dispatcher", "Patrol 2"), rowTexts(memberRows, R.id.fenceMemberNameValue));
        click(members, R.id.fenceMemberReturn);
        assertTrue(Start.settle() == detail);

        type(detail, R.id.fenceDetailName, "North gate 2");
        click(detail, R.id.fenceDetailType);
        tap(dialog().getWindow().getDecorView(), "Leave fence");
        click(detail, R.id.fenceDetailConfirm);
        assertTrue(Start.settle() instanceof XinDisListFenceActivity);
        assertTrue(toasts().toString(), toasts().contains("Fence saved"));
        waitFor("the new name listed", () -> rowTexts(rows, R.id.fenceItemName).equals(Arrays.asList("North gate 2")));
        assertEquals(0, DispatchServer.fence("North gate 2").get("efType").getAsInt());
        assertEquals("[1001,1003]", DispatchServer.fence("North gate 2").get("members").toString());

        Activity again = edit(rows, "North gate 2");
        waitFor("the saved fence", () -> shows(again, "North gate 2", "Leave fence", "Drawn", "2"));
    }

    private static Activity edit(RecyclerView rows, String name) throws Exception {
        swipeMenu(rows, R.id.fenceItemName, name, R.id.fence_edit);
        Activity detail = Start.settle();
        assertTrue("fence detail expected, got " + detail, detail instanceof XinDisFenceDetailActivity);
        assertEquals("Edit fence", text(detail, R.id.fenceDetailTittle));
        return detail;
    }

    private static boolean shows(Activity activity, String... texts) {
        List<String> shown = Start.visibleTexts(activity.getWindow().getDecorView());
        return shown.containsAll(Arrays.asList(texts));
    }
}
