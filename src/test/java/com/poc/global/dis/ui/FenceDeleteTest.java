package com.poc.global.dis.ui;

import static com.poc.global.dis.ui.FencePages.clickIn;
import static com.poc.global.dis.ui.FencePages.dialog;
import static com.poc.global.dis.ui.FencePages.fenceList;
import static com.poc.global.dis.ui.FencePages.rowTexts;
import static com.poc.global.dis.ui.FencePages.swipeMenu;
import static com.poc.global.dis.ui.LoginPages.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.poc.global.dis.R;

import java.util.Arrays;

import standin.dispatch.DispatchServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// A fence's swipe menu "Delete" asks first; cancelled nothing goes, confirmed the row goes and the server drops the fence.
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MapPages.PlayServices.class)
public class FenceDeleteTest {

    @Test
    public void deleteFromSwipeMenuAfterConfirm() throws Exception {
        DispatchServer.start();
        DispatchServer.addFence("North gate", 1, "116.30,39.90|116.31,39.90|116.31,39.91", 1002);
        DispatchServer.addFence("South yard", 0, "116.30,39.80|116.31,39.80|116.31,39.81");
        Activity list = fenceList();
        RecyclerView rows = list.findViewById(R.id.fenceListData);
        waitFor("two fences", () -> rows.getChildCount() == 2);

        swipeMenu(rows, R.id.fenceItemName, "North gate", R.id.fence_delete);
        Dialog confirm = dialog();
        assertEquals("Delete this fence?\nNorth gate", ((TextView) confirm.findViewById(R.id.confirmTittle)).getText().toString());
        clickIn(confirm, R.id.confirmCancel);
        assertNotNull(DispatchServer.fence("North gate"));

        swipeMenu(rows, R.id.fenceItemName, "North gate", R.id.fence_delete);
        clickIn(dialog(), R.id.confirmSure);
        waitFor("the row to go", () -> rowTexts(rows, R.id.fenceItemName).equals(Arrays.asList("South yard")));
        assertNull(DispatchServer.fence("North gate"));
        assertNotNull(DispatchServer.fence("South yard"));
    }
}
