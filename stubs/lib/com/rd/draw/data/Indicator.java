/*
 * Stand-in for PageIndicatorView (com.rd), which no registry serves: the indicator's measures and
 * colours that the app's slide-progress drawer reads, written from its callers.
 */
package com.rd.draw.data;

public class Indicator {
    private int height;
    private int width;
    private int radius;
    private int padding;
    private int paddingLeft;
    private int paddingRight;
    private int unselectedColor;
    private int selectedColor;
    private int count;

    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public int getRadius() { return radius; }
    public void setRadius(int radius) { this.radius = radius; }
    /** The space between two neighbouring dots. */
    public int getPadding() { return padding; }
    public void setPadding(int padding) { this.padding = padding; }
    public int getPaddingLeft() { return paddingLeft; }
    public void setPaddingLeft(int paddingLeft) { this.paddingLeft = paddingLeft; }
    public int getPaddingRight() { return paddingRight; }
    public void setPaddingRight(int paddingRight) { this.paddingRight = paddingRight; }
    public int getUnselectedColor() { return unselectedColor; }
    public void setUnselectedColor(int unselectedColor) { this.unselectedColor = unselectedColor; }
    public int getSelectedColor() { return selectedColor; }
    public void setSelectedColor(int selectedColor) { this.selectedColor = selectedColor; }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
}
