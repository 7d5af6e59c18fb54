/*
 * Mutable holder for a polyline's start and end MarkerOptions, its PolylineOptions, a LatLngBounds
 * and a list of marker options. Setters store references as given and getters return them
 * directly, except for the marker list, which is handed out as a copy.
 */
package com.poc.global.dis.task.bean;

import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class GooglePolylineBean {

  private MarkerOptions startOptions;
  private MarkerOptions endOptions;
  private PolylineOptions lineOptions;
  private LatLngBounds latLngBuilder;
  private List<MarkerOptions> lineMarker;

  public MarkerOptions getStartOptions() {
    return startOptions;
  }

  public void setStartOptions(MarkerOptions startOptions) {
    this.startOptions = startOptions;
  }

  public MarkerOptions getEndOptions() {
    return endOptions;
  }

  public void setEndOptions(MarkerOptions endOptions) {
    this.endOptions = endOptions;
  }

  public PolylineOptions getLineOptions() {
    return lineOptions;
  }

  public void setLineOptions(PolylineOptions lineOptions) {
    this.lineOptions = lineOptions;
  }

  public LatLngBounds getLatLngBuilder() {
    return latLngBuilder;
  }

  public void setLatLngBuilder(LatLngBounds latLngBuilder) {
    this.latLngBuilder = latLngBuilder;
  }

  /**
   * Returns a new ArrayList on every call, and an empty one when no list was set, so adding to or
   * removing from the result never changes the stored list. To change the markers, pass a whole
   * list to setLineMarker.
   */
  public List<MarkerOptions> getLineMarker() {
    return lineMarker == null ? new ArrayList<>() : new ArrayList<>(lineMarker);
  }

  /**
   * Keeps the caller's list object itself, so later edits the caller makes to that list show
   * through getLineMarker.
   */
  public void setLineMarker(List<MarkerOptions> lineMarker) {
    this.lineMarker = lineMarker;
  }

  @Override
  public String toString() {
    // Builds JSON-shaped text preceded by a newline; each field is inserted through its own
    // toString, so nested values appear unquoted and null fields print as null.
    return "\n"
        + "{\"startOptions\":" + startOptions
        + ",\"endOptions\":" + endOptions
        + ",\"lineOptions\":" + lineOptions
        + ",\"latLngBuilder\":" + latLngBuilder
        + ",\"lineMarker\":" + lineMarker +
        '}';
  }
}
