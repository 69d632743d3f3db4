/*
 * A named tree node with a type, a title, a score and children kept in insertion order; the keyed
 * constructor starts score at NaN.
 */
package app.data;

import java.util.Iterator;
import java.util.LinkedHashMap;

public final class TreeNode {
    public TreeNode(String key, String dataType, String label) {
        this.name = key;
        this.type = dataType;
        this.score = Double.NaN;

        this.title = label;
        this.children = new LinkedHashMap<>();
    }

    public String name;
    public String type;
    public Double score;
    public String title;
    public LinkedHashMap children;

    public long version;

    public boolean required;
    public int depth = 0;
    public boolean nullable;

    /**
     * A node counts as a leaf when it has no children, or a single chain of only-children that
     * ends in a childless node. Any node with two or more children, e.g. A with children B and C,
     * is not a leaf.
     */
    public final boolean isLeaf() {
        if (null != this.children && this.children.size() > 1) return false;
        if (null != this.children && 0 != this.children.size()) {
            Iterator iterator = this.children.values().iterator();
            if (iterator.hasNext())
                return ((TreeNode)iterator.next()).isLeaf();
            return false;
        }

        return true;
    }

    public TreeNode() {
    }
}
