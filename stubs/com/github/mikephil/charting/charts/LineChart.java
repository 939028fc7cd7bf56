// Stand-in for the MPAndroidChart line chart, which no registry here serves: it draws nothing and
// keeps the data it is handed, so getData() returns what setData() got.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.data.LineData;

public class LineChart extends View {
    private final ComponentBase description = new ComponentBase();
    private final AxisBase axisLeft = new AxisBase(), axisRight = new AxisBase(), xAxis = new AxisBase();
    private LineData data;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        this.data = data;
    }

    public LineData getData() {
        return data;
    }

    public ComponentBase getDescription() {
        return description;
    }

    public AxisBase getAxisLeft() {
        return axisLeft;
    }

    public AxisBase getAxisRight() {
        return axisRight;
    }

    public AxisBase getXAxis() {
        return xAxis;
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setDrawBorders(boolean enabled) {
    }

    /**
     * The flag is ignored here, whereas MPAndroidChart turns touch gestures on the chart on or
     * off.
     */
    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    /**
     * Does nothing here, whereas MPAndroidChart animates the chart along X over the given
     * milliseconds.
     */
    public void animateX(int durationMillis) {
    }
}
