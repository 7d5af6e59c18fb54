package com.poc.global.dis.ui;

import static com.poc.global.dis.ui.MainPages.PATROL_A;
import static com.poc.global.dis.ui.MainPages.mainPage;
import static com.poc.global.dis.ui.MainPages.row;
import static com.poc.global.dis.ui.MainPages.shownColor;
import static com.poc.global.dis.ui.MainPages.tapRow;
import static com.poc.global.dis.ui.LoginPages.waitFor;

import android.app.Activity;

import com.galdetia.pocstar.common.biz.wrapper.SLPocWrapper;
import com.poc.global.dis.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

// The eye of a group row: the engine watches the group and the eye turns blue; tapped again, the engine stops
// watching it and the eye turns grey. Native graphics draws the eye.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainWatchTest {
    private static final int BLUE = 0xFF2776C3, GREY = 0xFFADADAD;

    @Test
    public void theEyeWatchesAndStopsWatchingAGroup() throws Exception {
        Activity main = mainPage();
        waitFor("grey eye", () -> eye(main) == GREY);

        tapRow(main, "Patrol A", R.id.groupWatch);
        waitFor("engine watches Patrol A", MainWatchTest::watched);
        waitFor("blue eye", () -> eye(main) == BLUE);

        tapRow(main, "Patrol A", R.id.groupWatch);
        waitFor("engine stops watching Patrol A", () -> !watched());
        waitFor("grey eye", () -> eye(main) == GREY);
    }

    private static int eye(Activity main) throws Exception {
        return shownColor(row(main, "Patrol A").findViewById(R.id.groupWatch));
    }

    private static boolean watched() throws Exception {
        return SLPocWrapper.instance().client().getWatchGroupList(false).stream().anyMatch(g -> g.gid == PATROL_A);
    }
}
