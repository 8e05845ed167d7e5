/* Stand-in for the Banner library's indicator settings (com.youth.banner, an outside library that no registry
 * serves): sizes, colours, spacing and margins of the page indicator. */
package com.youth.banner.config;

import android.graphics.Color;

import com.youth.banner.util.BannerUtils;

/**
 * Banner hands its one instance to each indicator it is given, and RectangleIndicator keeps that
 * reference, so a setter called through either side is seen by both; indicatorSize and
 * currentPosition are written by the indicator's page updates, not by Banner's setters.
 */
public class IndicatorConfig {
    private int normalWidth = (int) BannerUtils.dp2px(5);
    private int selectedWidth = (int) BannerUtils.dp2px(7);
    private int height = (int) BannerUtils.dp2px(3);
    private int radius = (int) BannerUtils.dp2px(3);
    private int indicatorSpace = (int) BannerUtils.dp2px(5);
    private int normalColor = 0x88FFFFFF;
    private int selectedColor = Color.WHITE;
    private Margins margins = new Margins((int) BannerUtils.dp2px(5));
    private int indicatorSize;
    private int currentPosition;

    public static class Margins {
        public int leftMargin;
        public int topMargin;
        public int rightMargin;
        public int bottomMargin;

        public Margins(int margin) {
            this(margin, margin, margin, margin);
        }

        public Margins(int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
            this.leftMargin = leftMargin;
            this.topMargin = topMargin;
            this.rightMargin = rightMargin;
            this.bottomMargin = bottomMargin;
        }
    }

    public int getNormalWidth() { return normalWidth; }
    public void setNormalWidth(int normalWidth) { this.normalWidth = normalWidth; }
    public int getSelectedWidth() { return selectedWidth; }
    public void setSelectedWidth(int selectedWidth) { this.selectedWidth = selectedWidth; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
    public int getRadius() { return radius; }
    public void setRadius(int radius) { this.radius = radius; }
    public int getIndicatorSpace() { return indicatorSpace; }
    public void setIndicatorSpace(int indicatorSpace) { this.indicatorSpace = indicatorSpace; }
    public int getNormalColor() { return normalColor; }
    public void setNormalColor(int normalColor) { this.normalColor = normalColor; }
    public int getSelectedColor() { return selectedColor; }
    public void setSelectedColor(int selectedColor) { this.selectedColor = selectedColor; }
    public Margins getMargins() { return margins; }
    public void setMargins(Margins margins) { this.margins = margins; }
    public int getIndicatorSize() { return indicatorSize; }
    public void setIndicatorSize(int indicatorSize) { this.indicatorSize = indicatorSize; }
    public int getCurrentPosition() { return currentPosition; }
    public void setCurrentPosition(int currentPosition) { this.currentPosition = currentPosition; }
}
