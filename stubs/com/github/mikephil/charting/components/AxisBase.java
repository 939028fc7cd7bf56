// Stand-in for the MPAndroidChart line chart, which no registry here serves: an axis, which draws
// nothing.
package com.github.mikephil.charting.components;

public class AxisBase extends ComponentBase {
    public void setDrawAxisLine(boolean enabled) {
    }

    public void setDrawGridLines(boolean enabled) {
    }
}
