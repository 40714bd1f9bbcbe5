// Stand-in for MPAndroidChart 1.x XLabels: settings of the x-axis labels.
package com.github.mikephil.charting.utils;

public class XLabels extends LabelBase {

    public enum XLabelPosition { TOP, BOTTOM }

    private XLabelPosition mPosition = XLabelPosition.TOP;
    private boolean mCenterXLabelText;

    public void setPosition(XLabelPosition position) {
        mPosition = position;
    }

    public XLabelPosition getPosition() {
        return mPosition;
    }

    /**
     * This stub stores the flag but never reads it, unlike the library, which centres the x labels
     * when it is set.
     */
    public void setCenterXLabelText(boolean enabled) {
        mCenterXLabelText = enabled;
    }
}
