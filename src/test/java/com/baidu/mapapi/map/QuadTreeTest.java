/*
 * Fills a tree with a 21 by 21 grid of points five apart (441 items), plus one item at (150, 10).
 * It then checks each query's result against count(), a brute-force check of the same four numbers
 * over the grid list. The wide query must return exactly the 441 grid items, so the item at (150,
 * 10) must never come back.
 */
package com.baidu.mapapi.map;

import static org.junit.Assert.assertEquals;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuadTreeTest {

    static class Item extends QuadTree.QuadTreeItem {
        final Point point;

        Item(int x, int y) {
            point = new Point(x, y);
        }

        @Override
        Point getPoint() {
            return point;
        }
    }

    /**
     * Counts items whose point lies within the inclusive x and y limits, in the order minX, maxX,
     * minY, maxY.
     */
    private static int count(Collection<Item> items, int minX, int maxX, int minY, int maxY) {
        int n = 0;
        for (Item item : items) {
            if (item.point.x >= minX && item.point.x <= maxX && item.point.y >= minY && item.point.y <= maxY) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void queryFindsExactlyThePointsInRangeAcrossSplits() {
        QuadTree<Item> tree = new QuadTree<>(new l(0, 100, 0, 100));
        List<Item> all = new ArrayList<>();
        for (int x = 0; x <= 100; x += 5) {
            for (int y = 0; y <= 100; y += 5) {
                Item item = new Item(x, y);
                all.add(item);
                tree.add(item);
            }
        }
        tree.add(new Item(150, 10));

        assertEquals(all.size(), tree.query(new l(-10, 200, -10, 200)).size());
        Collection<Item> found = tree.query(new l(12, 63, 40, 50));
        // count(all, 12, 63, 40, 50) is 30 grid points: x from 15 to 60 (10 values) times y 40, 45
        // and 50.
        assertEquals(count(all, 12, 63, 40, 50), found.size());
        // Every returned item must itself lie inside the limits, so nothing outside slips in.
        assertEquals(found.size(), count(found, 12, 63, 40, 50));
        // a point on the split lines is found once
        assertEquals(1, tree.query(new l(49, 51, 49, 51)).size());
        // Only the item at (150, 10) has an x beyond 100, and it must not be returned.
        assertEquals(0, tree.query(new l(101, 200, 0, 100)).size());
    }
}
