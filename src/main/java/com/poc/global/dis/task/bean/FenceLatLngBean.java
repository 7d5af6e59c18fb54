/*
 * Pairs a LatLngBounds with a PolygonOptions in one mutable holder. The constructor stores both
 * references as given, with no copying or null checks, and each setter replaces one of them
 * independently of the other.
 */
package com.poc.global.dis.task.bean;

import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.PolygonOptions;

public class FenceLatLngBean {

  private LatLngBounds latLngBound;
  private PolygonOptions polygonOptions;

  public FenceLatLngBean(LatLngBounds latLngBound, PolygonOptions polygonOptions) {
    this.latLngBound = latLngBound;
    this.polygonOptions = polygonOptions;
  }

  public LatLngBounds getLatLngBound() {
    return latLngBound;
  }

  public void setLatLngBound(LatLngBounds latLngBound) {
    this.latLngBound = latLngBound;
  }

  public PolygonOptions getPolygonOptions() {
    return polygonOptions;
  }

  public void setPolygonOptions(PolygonOptions polygonOptions) {
    this.polygonOptions = polygonOptions;
  }
}
