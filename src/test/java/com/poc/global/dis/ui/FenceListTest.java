package com.poc.global.dis.ui;

import static com.poc.global.dis.ui.FencePages.fenceList;
import static com.poc.global.dis.ui.FencePages.rowTexts;
import static com.poc.global.dis.ui.LoginPages.waitFor;
import static com.poc.global.dis.ui.LoginPages.click;
import static com.poc.global.dis.ui.LoginPages.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.poc.global.dis.R;

import java.time.Duration;
import java.util.Arrays;

import standin.dispatch.DispatchServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// The fence list shows the server's fences; a keyword searches them (after typing or on Enter), an empty one does not.
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MapPages.PlayServices.class)
public class FenceListTest {

    @Test
    public void listShowsFencesAndSearchFiltersByKeyword() throws Exception {
        DispatchServer.start();
        DispatchServer.addFence("North gate", 1, "116.30,39.90|116.31,39.90|116.31,39.91", 1002);
        DispatchServer.addFence("South yard", 0, "116.30,39.80|116.31,39.80|116.31,39.81", 1002, 1003);
        Activity list = fenceList();
        RecyclerView rows = list.findViewById(R.id.fenceListData);
        waitFor("two fences", () -> rows.getChildCount() == 2);
        assertEquals(Arrays.asList("North gate", "South yard"), rowTexts(rows, R.id.fenceItemName));
        assertEquals(Arrays.asList("Enter fence", "Leave fence"), rowTexts(rows, R.id.fenceItemType));
        assertEquals(Arrays.asList("1", "2"), rowTexts(rows, R.id.fenceItemMember));

        click(list, R.id.fenceListSearchLay);
        type(list, R.id.fenceListSearchInput, "yard");
        waitFor("the search", () -> rowTexts(rows, R.id.fenceItemName).equals(Arrays.asList("South yard")));

        // an emptied keyword asks nothing, after the typing pause or on Enter: the last result stays
        EditText input = list.findViewById(R.id.fenceListSearchInput);
        type(list, R.id.fenceListSearchInput, "");
        quiet();
        assertEquals(Arrays.asList("South yard"), rowTexts(rows, R.id.fenceItemName));
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        quiet();
        assertEquals(Arrays.asList("South yard"), rowTexts(rows, R.id.fenceItemName));

        DispatchServer.addFence("Yard east", 1, "116.32,39.80|116.33,39.80|116.33,39.81");
        type(list, R.id.fenceListSearchInput, "YARD");
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        waitFor("the search on Enter", () -> rowTexts(rows, R.id.fenceItemName).equals(Arrays.asList("South yard", "Yard east")));
    }

    // past the search's typing pause, and time for a reply
    private static void quiet() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
