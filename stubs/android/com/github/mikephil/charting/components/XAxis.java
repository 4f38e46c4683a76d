// Stand-in for MPAndroidChart (com.github.mikephil.charting): only the members the app calls, kept plain.
package com.github.mikephil.charting.components;

/** The x axis: position, clipping, label rotation and the label sizes its renderer computes. */
public class XAxis extends AxisBase {
    public enum XAxisPosition { TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE }

    public int mLabelWidth = 1;
    public int mLabelHeight = 1;
    public int mLabelRotatedWidth = 1;
    public int mLabelRotatedHeight = 1;

    private XAxisPosition position = XAxisPosition.TOP;
    private boolean avoidFirstLastClipping = false;
    private float labelRotationAngle = 0f;
    private int entryCount = 0;

    public XAxis() {
        // This is a raw 4 pixels, unlike the library, which converts 4 dp to pixels.
        mYOffset = 4f;
    }

    public XAxisPosition getPosition() { return position; }

    public void setPosition(XAxisPosition pos) { position = pos; }

    public void setAvoidFirstLastClipping(boolean enabled) { avoidFirstLastClipping = enabled; }

    public boolean isAvoidFirstLastClippingEnabled() { return avoidFirstLastClipping; }

    public float getLabelRotationAngle() { return labelRotationAngle; }

    public void setLabelRotationAngle(float rotation) { labelRotationAngle = rotation; }

    /** Set by the chart: how many x positions its data has, so the longest label can be found. */
    public void setEntryCount(int count) { entryCount = count; }

    /** The longest of the labels at the x positions 0 .. entryCount-1. */
    public String getLongestLabel() {
        String longest = "";
        for (int i = 0; i < entryCount; i++) {
            String text = getFormattedLabel(i);
            if (text != null && text.length() > longest.length()) {
                longest = text;
            }
        }
        return longest;
    }
}
