/*
 * Turns map-engine callbacks into calls on the listeners a BaiduMap holds: taps, double and long
 * clicks, touches, load and render events, status changes, frames and indoor mode. Tap payloads
 * arrive as JSON and are routed by the ty of their first dataset entry. A marker drag runs
 * b(String), then d(GeoPoint) repeatedly, then e(GeoPoint), passing the dragged marker through
 * map.M. Status changes run a(short_), b(short_) and c(short_) in turn, hiding info-window views
 * at the start and showing them at the end.
 */
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.model.CoordUtil;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapsdkplatform.comapi.map.short_;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.map.ai;

import java.util.Iterator;
import java.util.Set;

import javax.microedition.khronos.opengles.GL10;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MapEventDispatcher implements ai {

    final BaiduMap map;

    MapEventDispatcher(BaiduMap map) {
        this.map = map;
    }

    /**
     * Converts px and py into a GeoPoint through map.j.if__5. It reads ty from the first dataset
     * entry; when the array or the entry is missing, ty stays -1 and no case matches. Any
     * exception is caught and dropped, so a malformed payload produces no callback.
     */
    @Override
    public void a(String json) {
        try {
            JSONObject jb = new JSONObject(json);
            GeoPoint pt = map.j.if__5(jb.optInt("px"), jb.optInt("py"));
            JSONArray ja = jb.optJSONArray("dataset");
            JSONObject j = null;
            int ty = -1;
            if (ja != null) {
                j = ja.optJSONObject(0);
                if (j != null) {
                    ty = j.optInt("ty");
                }
            }
            switch (ty) {
                case 90909:
                    // An id that is a key of map.K is taken as an info-window tap and ends the
                    // method. Only other ids reach the marker scan.
                    Iterator<Overlay> minfo = map.k.iterator();
                    String mid = "";
                    if (j != null) {
                        mid = j.optString("marker_id");
                    }
                    // infowindow部分
                    Set<String> keys = map.K.keySet();
                    //判断是否点击了infowindow
                    if (!keys.isEmpty() && keys.contains(mid)) {
                        Iterator<String> infoKeys = keys.iterator();
                        while (infoKeys.hasNext()) {
                            String keyTmp = infoKeys.next();
                            if (keyTmp != null && keyTmp.equals(mid)) {
                                InfoWindow window = map.K.get(keyTmp);
                                // A window without d falls back to a plain map click at the tapped
                                // point through a(GeoPoint).
                                if (window == null || window.d == null) {
                                    a(pt);
                                    return;
                                }
                                window.d.onInfoWindowClick();
                                return;
                            }
                        }
                        return;
                    }
                    // Looks for a Marker in map.k whose z equals the id. If map.x has listeners,
                    // each one is told and the method returns. Otherwise map.s gets a map click
                    // and the scan goes on.
                    while (minfo.hasNext()) {
                        Overlay o = minfo.next();
                        if (o instanceof Marker) {
                            Marker m = (Marker) o;
                            if (m.z.equals(mid)) {
                                if (!map.x.isEmpty()) {
                                    Iterator<BaiduMap.OnMarkerClickListener> iMarker = map.x
                                            .iterator();
                                    while (iMarker.hasNext()) {
                                        BaiduMap.OnMarkerClickListener markerClickListener = iMarker
                                                .next();
                                        markerClickListener.onMarkerClick(m);
                                    }
                                    return;
                                } else {
                                    if (map.s != null) {
                                        LatLng ll = CoordUtil.mc2ll(pt);
                                        map.s.onMapClick(ll);
                                    }
                                }
                            }
                        }
                    }
                    break;
                // Polylines match on polyline_id in the same way. After the map.y listeners are
                // told, the scan continues rather than returning.
                case 90910:
                    String lid = "";
                    if (j != null) {
                        lid = j.optString("polyline_id");
                    }
                    for (Overlay overlay : map.k) {
                        if (overlay instanceof Polyline) {
                            Polyline m = (Polyline) overlay;
                            if (m.z.equals(lid)) {
                                if (!map.y.isEmpty()) {
                                    Iterator<BaiduMap.OnPolylineClickListener> iMarker = map.y
                                            .iterator();
                                    while (iMarker.hasNext()) {
                                        BaiduMap.OnPolylineClickListener polylineClickListener = iMarker
                                                .next();
                                        polylineClickListener.onPolylineClick(m);
                                    }
                                } else {
                                    if (null != map.s) {
                                        LatLng ll = CoordUtil
                                                .mc2ll(pt);
                                        map.s.onMapClick(ll);
                                    }
                                }
                            }
                        }
                    }
                    break;
                // j is non-null here, because ty could only be 17 if it was read from j.
                case 17:
                    if (null != map.s) {
                        MapPoi poi = new MapPoi();
                        poi.a(j);
                        map.s
                                .onMapPoiClick(poi);
                    }
                    break;
                // Takes the current status from map.j.public__2 and zeroes its c and b fields. It
                // adds 0x10 to the reason so that a(short_) reports 2, then passes the status to
                // do__24 with 300.
                case 19:
                    if (map.j != null) {
                        short_ ms = map.j.public__2();
                        if (ms == null) {
                            break;
                        }
                        ms.c = 0;
                        ms.b = 0;
                        BaiduMap.mapStatusReason |= 0x10;
                        map.j.do__24(ms, 300);
                    }
                    break;
                // Goes to the my-location listener when one is set; otherwise it becomes a plain
                // map click.
                case 18:
                    if (null != map.A) {
                        map.A.onMyLocationClick();
                        return;
                    } else {
                        if (null != map.s) {
                            LatLng ll = CoordUtil.mc2ll(pt);
                            map.s.onMapClick(ll);
                        }
                    }
                    break;
                default:
                    break;
            }
        } catch (java.lang.Exception e) {
        }
    }

    /**
     * The click, double-click and long-click callbacks convert the GeoPoint with CoordUtil.mc2ll
     * and then call map.s, map.v or map.w, doing nothing when that listener is null.
     */
    @Override
    public void a(GeoPoint point) {
        if (map.s != null) {
            LatLng ll = CoordUtil.mc2ll(point);
            map.s.onMapClick(ll);
        }
    }

    @Override
    public void b(GeoPoint point) {
        if (map.v != null) {
            LatLng ll = CoordUtil.mc2ll(point);
            map.v.onMapDoubleClick(ll);
        }
    }

    @Override
    public void c(GeoPoint point) {
        if (map.w != null) {
            LatLng ll = CoordUtil.mc2ll(point);
            map.w.onMapLongClick(ll);
        }
    }

    /**
     * Moves map.M while it is set and its f is true. The touch point is shifted 60 pixels up on
     * screen through map.f, matching the offset b(String) applies at drag start. Example: a touch
     * at (200, 500) places the marker at the LatLng of (200, 440).
     */
    @Override
    public void d(GeoPoint point) {
        if (map.M != null && map.M.f) {
            LatLng ll = CoordUtil.mc2ll(point);
            android.graphics.Point bdll = map.f.toScreenLocation(ll);
            Point bd = new Point(bdll.x, bdll.y - 60);
            ll = map.f.fromScreenLocation(bd);
            map.M.setPosition(ll);
            if (map.z != null && map.M.f) {
                map.z.onMarkerDrag(map.M);
            }
        }
    }

    /**
     * Places the marker as d does, reports onMarkerDragEnd, then clears map.M. Later d and e calls
     * then do nothing until b(String) picks a marker again.
     */
    @Override
    public void e(GeoPoint point) {
        if (map.M != null && map.M.f) {
            LatLng ll = CoordUtil.mc2ll(point);
            android.graphics.Point bdll = map.f.toScreenLocation(ll);
            Point bd = new Point(bdll.x, bdll.y - 60);
            ll = map.f.fromScreenLocation(bd);
            map.M.setPosition(ll);
            if (map.z != null && map.M.f) {
                map.z.onMarkerDragEnd(map.M);
            }
            map.M = null;
        }
    }

    @Override
    public void a(MotionEvent e) {

        if (map.r != null) {
            map.r.onTouch(e);
        }
    }

    @Override
    public void a() {
        return;

    }

    /**
     * Assigns map.f from map.j. d, e and b(String) dereference map.f. map.S is set before
     * onMapLoaded fires.
     */
    @Override
    public void b() {
        map.f = new Projection(map.j);
        map.S = true;
        if (map.t != null) {
            map.t.onMapLoaded();
        }

    }

    @Override
    public void c() {
        if (map.u_2 != null) {
            map.u_2.onMapRenderFinished();
        }
    }

    /**
     * Calls map.j.if__8(false), then passes map.H to map.a under the map.I lock, so this cannot
     * overlap BaseLayerDataProvider.a.
     */
    @Override
    public void d() {
        if (map.j != null) {
            map.j.if__8(false);
        }
        map.I.lock();
        try {
            if (map.H != null) {
                map.a(map.H);
            }
        } finally {
            map.I.unlock();
        }
    }

    /**
     * Hides each info-window view whose i is false. It then turns BaiduMap.mapStatusReason into a
     * reason, with 0x100 checked before 0x10. For example, 0x110 gives 3, 0x10 gives 2 and 0 gives
     * 1.
     */
    @Override
    public void a(short_ ms) {
        if (!map.K.values().isEmpty()) {
            for (InfoWindow info : map.K.values()) {
                if (info.b != null && !info.i) {
                    info.b.setVisibility(View.INVISIBLE);
                }
            }
        }
        int reason;
        if ((BaiduMap.mapStatusReason & 0x100) == 256) {
            reason = 3;
        } else if ((BaiduMap.mapStatusReason & 0x10) == 16) {
            reason = 2;
        } else {
            reason = 1;
        }
        if (map.q != null) {
            MapStatus mapStatus = MapStatus.a(ms);
            map.q.onMapStatusChangeStart(mapStatus);
            map.q.onMapStatusChangeStart(mapStatus, reason);
        }
        if (map.F != null) {
            map.F.onMapStatusChangeReason(reason);
        }
        // Cleared after reporting, so bits set for this change, such as by the zoom buttons, do
        // not carry into the next one.
        BaiduMap.mapStatusReason = 0;
    }

    @Override
    public void b(short_ ms) {
        if (map.q != null) {
            MapStatus mapStatus = MapStatus.a(ms);
            map.q.onMapStatusChange(mapStatus);
        }

    }

    /**
     * Makes every info-window view visible again before onMapStatusChangeFinish.
     */
    @Override
    public void c(short_ ms) {
        if (!map.K.values().isEmpty()) {
            Iterator<InfoWindow> iterator = map.K.values()
                    .iterator();
            while (iterator.hasNext()) {
                InfoWindow infoWindow = iterator.next();
                View view = infoWindow.b;
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        }
        if (map.q != null) {
            MapStatus mapStatus = MapStatus.a(ms);
            map.q.onMapStatusChangeFinish(mapStatus);
        }

    }

    /**
     * Returns true only when a press starts a marker drag. Only ty 90909 is examined, and ids that
     * are keys of map.K never start a drag.
     */
    @Override
    public boolean b(String json) {
        boolean handled = false;
        try {
            JSONObject jb = new JSONObject(json);
            JSONArray ja = jb.optJSONArray("dataset");
            JSONObject j = ja == null ? null : ja.optJSONObject(0);
            if (j == null) {
                return false;
            }
            int ty = j.optInt("ty");
            switch (ty) {
                case 90909:
                    String mid = j.optString("marker_id");
                    Set<String> keys = map.K.keySet();
                    // a press on an info window starts no drag
                    if (!keys.isEmpty() && keys.contains(mid)) {
                        break;
                    }

                    Iterator<Overlay> minfo = map.k.iterator();
                    while (minfo.hasNext()) {
                        Overlay o = minfo.next();
                        if (o instanceof Marker) {
                            Marker m = (Marker) o;
                            if (m.z.equals(mid)) {
                                // A marker whose f is true becomes map.M, moves 60 pixels up on
                                // screen, and triggers onMarkerDragStart.
                                if (m.f) {
                                    map.M = m;
                                    android.graphics.Point bdll = map.f
                                            .toScreenLocation(map.M.a);
                                    Point bd = new Point(bdll.x, bdll.y - 60);
                                    LatLng ll = map.f
                                            .fromScreenLocation(bd);
                                    map.M.setPosition(ll);
                                    if (map.z != null) {
                                        map.z
                                                .onMarkerDragStart(map.M);
                                    }
                                    handled = true;
                                }
                                // The first marker with a matching id ends the scan, whether or
                                // not it can be dragged.
                                break;
                            }
                        }
                    }

                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return handled;
    }

    @Override
    public void a(GL10 gl, short_ mapStatus) {
        if (map.C != null) {
            MapStatus ms = MapStatus.a(mapStatus);
            map.C.onMapDrawFrame(ms);
        }
    }

    /**
     * Passes the mode together with the focused indoor map info from getFocusedBaseIndoorMapInfo.
     */
    @Override
    public void a(boolean on) {
        if (map.D != null) {
            MapBaseIndoorMapInfo mapBaseIndoorMapInfo = map
                    .getFocusedBaseIndoorMapInfo();
            map.D.onBaseIndoorMapMode(on,
                    mapBaseIndoorMapInfo);
        }
    }

}
