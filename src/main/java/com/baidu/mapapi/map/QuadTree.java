package com.baidu.mapapi.map;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * <p>
 * <strong>QuadTree（四叉树）</strong>
 * </p>
 *
 * @param <T> point item type (点位数据Bean)
 */
class QuadTree<T extends QuadTree.QuadTreeItem> {

    /**
     * Maximum number of items before attempting to subdivide tree.
     */
    private static final int THRESHOLD = 40;

    /**
     * Maximum depth to subdivide the tree to
     */
    private static final int MAX_DEPTH = 40;

    /**
     * Current depth
     */
    private final int depth;

    /**
     * List of items in the tree. Will be null after this tree is subdivided
     */
    private List<T> items;

    /**
     * Child trees. Will be null until the tree is subdivided
     */
    private List<QuadTree<T>> children = null;

    /**
     * The bounds that this tree represents
     */
    private final l bounds;

    /**
     * Creates a tree that will hold items within the given area
     */
    private QuadTree(double minX, double maxX, double minY, double maxY, int depth) {
        // Depth is passed down so MAX_DEPTH can stop further splitting.
        this(new l(minX, maxX, minY, maxY), depth);
    }

    /**
     * Creates a tree that will hold items within the given bounds
     *
     * @param bounds
     */
    public QuadTree(l bounds) {
        this(bounds, 0);
    }

    private QuadTree(l bounds, int depth) {
        this.bounds = bounds;
        this.depth = depth;
    }

    /**
     * Subdivides the tree into sub-trees of equal size
     */
    private void subdivide() {
        // Child order must match the indices insertPoint picks: 0 and 1 for y below bounds.f, 2
        // and 3 otherwise, and the even index for x below bounds.e.
        children = new ArrayList<QuadTree<T>>(4);
        children.add(new QuadTree<T>(bounds.a, bounds.e, bounds.b, bounds.f,
                depth + 1));
        children.add(new QuadTree<T>(bounds.e, bounds.c, bounds.b, bounds.f,
                depth + 1));
        children.add(new QuadTree<T>(bounds.a, bounds.e, bounds.f, bounds.d,
                depth + 1));
        children.add(new QuadTree<T>(bounds.e, bounds.c, bounds.f, bounds.d,
                depth + 1));

        // children is already set, so each old item is routed into a child. items becomes null
        // because a split node holds no items itself.
        List<T> old = items;
        items = null;
        for (T item : old) {
            insertPoint(item.getPoint().x, item.getPoint().y, item);
        }
    }

    private void insertPoint(double x, double y, T item) {
        // If this tree is subdivided...
        if (children != null) {
            // Strict comparisons send a point lying exactly on a split line to the right or bottom
            // child.
            if (y < bounds.f) {
                if (x < bounds.e) {
                    // Left top
                    children.get(0).insertPoint(x, y, item);
                } else {
                    // Right top
                    children.get(1).insertPoint(x, y, item);
                }
            } else {
                if (x < bounds.e) {
                    // Left bottom
                    children.get(2).insertPoint(x, y, item);
                } else {
                    // Right bottom
                    children.get(3).insertPoint(x, y, item);
                }
            }
        } else {
            // Subdivide if we have too many items
            if (items == null) {
                items = new ArrayList<T>();
            }

            items.add(item);

            // The 41st item triggers a split. At depth 40 a leaf stops splitting and may hold any
            // number of items, such as many equal points.
            if (items.size() > THRESHOLD && depth < MAX_DEPTH) {
                subdivide();
            }
        }
    }

    /**
     * Collects all items within the given bounds into results.
     *
     * @param range
     * @param results
     */
    private void collectInRange(l range, Collection<T> results) {
        // If the search area is outside our bounds, we're done.
        // If not, collect the points from this tree
        // and all subtrees.
        if (!bounds.a(range)) {
            return;
        }

        // A split node only forwards the search, since its own items are null.
        if (children != null) {
            for (QuadTree<T> child : children) {
                child.collectInRange(range, results);
            }
        } else if (items != null) {
            // When the range covers the whole leaf, its items are added without testing each
            // point.
            if (range.b(bounds)) {
                results.addAll(items);
            } else {
                for (T item : items) {
                    if (range.a(item.getPoint())) {
                        results.add(item);
                    }
                }
            }
        }
    }

    /**
     * Returns all of the items in the QuadTree that are within the specified
     * range.
     *
     * @param range
     * @return
     */
    public Collection<T> query(l range) {
        Collection<T> results = new ArrayList<T>();
        collectInRange(range, results);
        return results;
    }

    /**
     * Add item to the QuadTree
     *
     * @param item
     */
    public void add(T item) {
        Point point = item.getPoint();
        // Points outside the root bounds are dropped without notice. Children never recheck
        // bounds, so this is the only filter.
        if (bounds.a(point.x, point.y)) {
            insertPoint(point.x, point.y, item);
        }
    }

    /**
     * Base class of the items held by the tree
     */
    static abstract class QuadTreeItem {

        /**
         * Get location
         *
         * @return
         */
        abstract Point getPoint();
    }

}
