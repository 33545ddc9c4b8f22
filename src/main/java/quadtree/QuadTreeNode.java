/*
 * Point quadtree that stores Items in leaves and splits a leaf into four quadrants once it holds
 * more than 50 items, unless it is already at depth 40. insert and remove descend by comparing the
 * given point with each node's centre, so both need the coordinates the item was stored under.
 * collectWithin visits only the nodes whose bounds overlap a query rectangle. After a split a node
 * keeps children and no items.
 */
package quadtree;

import items.Item;
import geometry.Bounds;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public final class QuadTreeNode {
    private static final int MAX_ITEMS = 50;
    private static final int MAX_DEPTH = 40;

    public final Bounds bounds;
    public final int depth;

    /**
     * Null while the node is a leaf; once set it holds four children: 0 low x/low y, 1 high x/low
     * y, 2 low x/high y, 3 high x/high y.
     */
    public ArrayList<QuadTreeNode> children = null;
    /**
     * Created on first insert; as a LinkedHashSet it ignores an equal item added twice and
     * iterates in insertion order.
     */
    public LinkedHashSet<Item> items;

    public QuadTreeNode(double minX, double maxX, double minY, double maxY, int depth) {
        this(new Bounds(minX, maxX, minY, maxY), depth);
    }

    public QuadTreeNode(Bounds bounds, int depth) {
        this.bounds = bounds;
        this.depth = depth;
    }

    public final void insert(double x, double y, Item item) {
        if (children != null) {
            // Only values strictly below the centre route low, so a point exactly at (centerX,
            // centerY) lands in child 3.
            if (y < bounds.centerY) {
                if (x < bounds.centerX) {
                    children.get(0).insert(x, y, item);
                } else {
                    children.get(1).insert(x, y, item);
                }
            } else {
                if (x < bounds.centerX) {
                    children.get(2).insert(x, y, item);
                } else {
                    children.get(3).insert(x, y, item);
                }
            }
        } else {
            if (items == null) {
                items = new LinkedHashSet<>();
            }
            items.add(item);
            // A full leaf splits into four quadrants and hands its items down.
            if (items.size() > MAX_ITEMS && depth < MAX_DEPTH) {
                // The split comes on the 51st item; if all 51 share one point they all fall into
                // one child, which splits again, down to depth 40, where a leaf grows without
                // limit.
                children = new ArrayList<>(4);
                children.add(new QuadTreeNode(bounds.minX, bounds.centerX, bounds.minY, bounds.centerY, depth + 1));
                children.add(new QuadTreeNode(bounds.centerX, bounds.maxX, bounds.minY, bounds.centerY, depth + 1));
                children.add(new QuadTreeNode(bounds.minX, bounds.centerX, bounds.centerY, bounds.maxY, depth + 1));
                children.add(new QuadTreeNode(bounds.centerX, bounds.maxX, bounds.centerY, bounds.maxY, depth + 1));
                // Redistribution reads each item's point field, not the x, y of this call, so
                // callers should pass item.point for later removes to find the item.
                Set<Item> oldItems = items;
                items = null;
                for (Item i: oldItems) {
                    insert(i.point.x, i.point.y, i);
                }
            }
        }
    }

    /**
     * Uses the same routing as insert and returns whether the leaf's set held the item; a split
     * node stays split even after its children empty out.
     */
    public final boolean remove(double x, double y, Item item) {
        if (children != null) {
            if (y < bounds.centerY) {
                if (x < bounds.centerX) {
                    return children.get(0).remove(x, y, item);
                } else {
                    return children.get(1).remove(x, y, item);
                }
            } else {
                if (x < bounds.centerX) {
                    return children.get(2).remove(x, y, item);
                } else {
                    return children.get(3).remove(x, y, item);
                }
            }
        }
        if (items == null) {
            return false;
        }
        return items.remove(item);
    }

    public final void collectWithin(Bounds where, ArrayList<Item> collector) {
        // Skip nodes whose bounds don't intersect the query area.
        if (!(where.minX < bounds.maxX && bounds.minX < where.maxX && where.minY < bounds.maxY && bounds.minY < where.maxY)) {
            return;
        }
        if (children != null) {
            for (QuadTreeNode child: children) {
                child.collectWithin(where, collector);
            }
        } else if (items != null){
            // When the leaf's whole box lies inside the query area, every item is added without
            // testing its point; otherwise each point goes through where.contains.
            if ((bounds.minX >= where.minX) && (bounds.maxX <= where.maxX) && (bounds.minY >= where.minY) && (bounds.maxY <= where.maxY)) {
                collector.addAll(items);
            } else {
                for (Item i: items) {
                    if (where.contains(i.point.x, i.point.y)) {
                        collector.add(i);
                    }
                }
            }
        }
    }
}
