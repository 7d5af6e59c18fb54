package com.poc.global.dis.ui;

import static com.poc.global.dis.ui.LoginPages.toasts;
import static com.poc.global.dis.ui.LoginPages.waitFor;
import static com.poc.global.dis.ui.MapPages.kept;
import static com.poc.global.dis.ui.MapPages.mapReady;
import static com.poc.global.dis.ui.MapPages.openMapPage;
import static com.poc.global.dis.ui.MapPages.search;
import static com.poc.global.dis.ui.MapPages.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.poc.global.dis.google.GoogleMapMarker;
import com.poc.global.dis.ui.fragment.XinDisLocationFragment;

import java.util.List;

import harness.Start;
import standin.dispatch.DispatchServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// Job 19: the search box finds a group or a member by name; the found one's positions are what the map centres on
// (a group with none gives "No location available", a name that matches no one "No user found"). With a ready map a
// search goes on by itself (readyToSearchLoc), and the camera move is GoogleMap's: on a device with Google Play
// services only. The test takes that step (mapReady) and checks the bounds the page centres the map on.
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MapPages.PlayServices.class)
public class MapSearchTest {

    @Test
    public void aGroupOrMemberFoundByNameIsWhereTheMapGoes() throws Exception {
        DispatchServer.start();
        DispatchServer.reportLocation(1004, -33.87, 151.21, System.currentTimeMillis() - 60000);
        XinDisLocationFragment page = openMapPage();

        search(page, "Patrol A"); // Patrol 1 and 2: no positions
        mapReady(page);
        waitFor("no location tip", () -> toasts().contains("No location available"));

        tap("Group");
        tap("Member");
        assertTrue(Start.visibleTexts(page.requireView()).contains("[Search users]"));
        search(page, "Patrol 3");
        mapReady(page);
        List<GoogleMapMarker> markers = kept(page, "markerResultList");
        waitFor("Patrol 3's marker", () -> markers.size() == 1 && markers.get(0).getUser().uid == 1004);
        LatLngBounds centre = kept(page, "latLngBounds");
        assertEquals(new LatLng(-33.87, 151.21), centre.getCenter());

        search(page, "Nobody");
        waitFor("no user tip", () -> toasts().contains("No user found"));
    }
}
