package com.poc.global.dis.ui;

import static com.poc.global.dis.ui.LoginPages.waitFor;
import static com.poc.global.dis.ui.MapPages.kept;
import static com.poc.global.dis.ui.MapPages.mapReady;
import static com.poc.global.dis.ui.MapPages.openMapPage;
import static com.poc.global.dis.ui.MapPages.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galdetia.pocstar.common.biz.wrapper.MemberWrapper;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.poc.global.dis.R;
import com.poc.global.dis.google.GoogleMapMarker;
import com.poc.global.dis.ui.fragment.XinDisLocationFragment;

import java.util.List;

import harness.Start;
import standin.EngineStandIn;
import standin.dispatch.DispatchServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// Job 18: the location page asks the server for the last positions of the current group's members and builds one
// marker per member with a position, online and offline told apart; the hemisphere and "online only" controls rebuild
// them. Drawing them (GoogleMap.addMarker with BitmapDescriptorFactory icons, the camera) needs a device with Google
// Play services: the test checks the marker list and the bounds the page keeps for the map.
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MapPages.PlayServices.class)
public class MapMembersTest {

    @Test
    public void theCurrentGroupsMembersWithAPositionGetMarkers() throws Exception {
        long now = System.currentTimeMillis();
        DispatchServer.start();
        DispatchServer.reportLocation(1002, 22.54, 114.05, now - 60000);
        DispatchServer.reportLocation(1003, 22.60, 114.10, now - 30000);
        XinDisLocationFragment page = openMapPage();
        EngineStandIn.setOnline(1002, true);
        waitFor("Patrol 1 online", () -> MemberWrapper.instance().getMemberByUserId(1002).user.online);
        assertTrue(Start.visibleTexts(page.requireView()).contains("Dispatch")); // the current group is searched

        mapReady(page);
        List<GoogleMapMarker> markers = kept(page, "markerResultList");
        waitFor("markers", () -> markers.size() == 2);
        for (GoogleMapMarker marker : markers) {
            boolean first = marker.getUser().uid == 1002;
            assertEquals(first ? "Patrol 1" : "Patrol 2", marker.getUser().name);
            assertEquals(first ? new LatLng(22.54, 114.05) : new LatLng(22.60, 114.10), marker.getLatLng(0));
            assertEquals(first ? R.mipmap.location_member_online : R.mipmap.location_member_offline, marker.getIcon());
        }
        assertEquals(new LatLngBounds(new LatLng(22.54, 114.05), new LatLng(22.60, 114.10)), kept(page, "latLngBounds"));

        tap("Hemisphere");
        tap("Southwest");
        assertEquals(new LatLngBounds(new LatLng(-22.60, -114.10), new LatLng(-22.54, -114.05)), kept(page, "latLngBounds"));
        tap("All"); // shows online members only
        assertTrue(Start.visibleTexts(page.requireView()).contains("Online"));
        assertEquals(new LatLngBounds(new LatLng(-22.54, -114.05), new LatLng(-22.54, -114.05)), kept(page, "latLngBounds"));

        EngineStandIn.setOnline(1002, false); // now no one with a position is online: nothing to show
        waitFor("Patrol 1 offline", () -> !MemberWrapper.instance().getMemberByUserId(1002).user.online);
        mapReady(page);
        waitFor("no bounds", () -> kept(page, "latLngBounds") == null);
        assertEquals(2, markers.size());
    }
}
