package com.poc.global.dis.ui;

import static com.poc.global.dis.ui.FencePages.fenceList;
import static com.poc.global.dis.ui.FencePages.tap;
import static com.poc.global.dis.ui.LoginPages.waitFor;
import static com.poc.global.dis.ui.LoginPages.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.poc.global.dis.R;
import com.poc.global.dis.task.bean.FenceLatLngBean;
import com.poc.global.dis.ui.activity.XinDisFenceMapActivity;
import com.poc.global.dis.ui.contract.XinDisFenceMapContract;
import com.poc.global.dis.ui.presenter.XinDisFenceMapPresenter;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import harness.Start;
import standin.dispatch.DispatchServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// Opening a fence from the list shows it on the fence map screen, which fetches its detail and computes its polygon.
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MapPages.PlayServices.class)
public class FenceDetailTest {

    @Test
    public void openedFenceIsFetchedAndItsPolygonComputed() throws Exception {
        DispatchServer.start();
        long id = DispatchServer.addFence("North gate", 1, "116.30,39.90|116.31,39.90|116.31,39.91");
        Activity list = fenceList();
        RecyclerView rows = list.findViewById(R.id.fenceListData);
        waitFor("the fence", () -> rows.getChildCount() == 1);
        tap(rows, "North gate");

        Activity map = Start.settle();
        assertTrue("fence map expected, got " + map, map instanceof XinDisFenceMapActivity);
        assertEquals("North gate", text(map, R.id.fenceMapTittle));
        assertFalse("view only: no drawing tools", map.findViewById(R.id.fenceMapDrawLay).isShown());

        // Google Maps is never ready under Robolectric; on a device its ready callback now asks the screen's presenter
        // for the fence's points: the test does that in its place, watching what reaches the screen.
        List<FenceLatLngBean> shown = new ArrayList<>();
        XinDisFenceMapContract.View screen = (XinDisFenceMapContract.View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{XinDisFenceMapContract.View.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onGetPointLatLng")) {
                        shown.add((FenceLatLngBean) args[0]);
                    }
                    return method.invoke(map, args);
                });
        assertTrue(new XinDisFenceMapPresenter(screen).queryFencePoint(id));
        waitFor("the polygon", () -> !shown.isEmpty());

        List<LatLng> corners = Arrays.asList(new LatLng(39.90, 116.30), new LatLng(39.90, 116.31), new LatLng(39.91, 116.31));
        assertEquals(corners, shown.get(0).getPolygonOptions().getPoints());
        LatLngBounds bounds = shown.get(0).getLatLngBound();
        assertEquals(new LatLngBounds(corners.get(0), corners.get(2)), bounds);
        assertTrue("the screen stays", Start.settle() == map);
    }
}
