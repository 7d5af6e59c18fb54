package com.poc.global.dis.ui;

import static com.poc.global.dis.ui.LoginPages.toasts;
import static com.poc.global.dis.ui.MainPages.mainPage;
import static com.poc.global.dis.ui.MainPages.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.poc.global.dis.R;
import com.poc.global.dis.ui.fragment.XinDisGroupFragment;
import com.poc.global.dis.ui.fragment.XinDisLocationFragment;
import com.poc.global.dis.ui.fragment.XinDisSetFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Each tab shows its page and its title takes the selected colour, the others the normal one; the messages tab
// only shows its tip.
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    private static final int[] TABS = {R.id.xinDisMainGroupTip, R.id.xinDisMainLocTip, R.id.xinDisMainMsgTip, R.id.xinDisMainSetTip};

    @Test
    public void eachTabShowsItsPage() throws Exception {
        Activity main = mainPage();
        assertTab(main, R.id.xinDisMainGroupTip, XinDisGroupFragment.class);

        tap(main.findViewById(R.id.xinDisMainLocTip));
        assertTab(main, R.id.xinDisMainLocTip, XinDisLocationFragment.class);

        tap(main.findViewById(R.id.xinDisMainMsgTip));
        assertTrue(toasts().toString(), toasts().contains("Messages are not available yet"));
        assertTab(main, R.id.xinDisMainLocTip, XinDisLocationFragment.class);

        tap(main.findViewById(R.id.xinDisMainSetTip));
        assertTab(main, R.id.xinDisMainSetTip, XinDisSetFragment.class);

        tap(main.findViewById(R.id.xinDisMainGroupTip));
        assertTab(main, R.id.xinDisMainGroupTip, XinDisGroupFragment.class);
    }

    private static void assertTab(Activity main, int tab, Class<? extends Fragment> page) {
        for (int id : TABS) {
            TextView title = main.findViewById(id);
            int colour = main.getColor(id == tab ? R.color.xin_dis_main_text_select : R.color.xin_dis_main_text_normal);
            assertEquals(title.getText().toString(), colour, title.getCurrentTextColor());
        }
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            assertEquals(f.getClass().getSimpleName(), f.getClass() == page, f.getView().isShown());
        }
    }
}
