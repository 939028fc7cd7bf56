// Stand-in for the MPAndroidChart line chart, which no registry here serves: a part of the chart,
// which draws nothing.
package com.github.mikephil.charting.components;

public class ComponentBase {
    public void setEnabled(boolean enabled) {
    }
}
