// Stand-in for the Baidu map SDK (service not reachable here): nothing is drawn and no tap reaches
// the map, so position, status and listeners are accepted and unused; overlays are kept, and info
// windows show as child views of the MapView.
package com.baidu.mapapi.map;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        void onMapPoiClick(MapPoi mapPoi);
    }

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Overlay> overlays = new ArrayList<>();
    private final List<InfoWindow> infoWindows = new ArrayList<>();

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationData(MyLocationData data) {
    }

    public void animateMapStatus(MapStatusUpdate update) {
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlays.add(overlay);
        return overlay;
    }

    public void removeOverLays(List<Overlay> toRemove) {
        overlays.removeAll(toRemove);
    }

    /**
     * The listener is dropped, so no marker tap is ever reported, while the Baidu SDK calls it
     * when a marker on the map is tapped.
     */
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
    }

    public void showInfoWindows(List<InfoWindow> windows) {
        for (InfoWindow window : windows) {
            infoWindows.add(window);
            View view = window.view;
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            mapView.addView(view);
        }
    }

    public void hideInfoWindow(InfoWindow window) {
        infoWindows.remove(window);
        mapView.removeView(window.view);
    }

    public InfoWindow[] getAllInfoWindows() {
        return infoWindows.toArray(new InfoWindow[0]);
    }
}
