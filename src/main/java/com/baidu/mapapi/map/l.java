package com.baidu.mapapi.map;

import android.graphics.Point;

/**
 * Bounds of a QuadTree node: a..c on x, b..d on y, with the midpoints e (x) and f (y) where a node
 * splits.
 */
class l {
    public final double a;
    public final double b;
    public final double c;
    public final double d;
    public final double e;
    public final double f;

    public l(double minX, double maxX, double minY, double maxY) {
        a = minX;
        b = minY;
        c = maxX;
        d = maxY;
        e = (minX + maxX) / 2;
        f = (minY + maxY) / 2;
    }

    /**
     * Whether the point lies inside, edges included.
     */
    public boolean a(double x, double y) {
        return a <= x && x <= c && b <= y && y <= d;
    }

    public boolean a(Point point) {
        return a(point.x, point.y);
    }

    /**
     * Whether the two bounds overlap or touch.
     */
    public boolean a(l other) {
        return other.a <= c && a <= other.c && other.b <= d && b <= other.d;
    }

    /**
     * Whether other lies wholly inside these bounds.
     */
    public boolean b(l other) {
        return other.a >= a && other.c <= c && other.b >= b && other.d <= d;
    }
}
