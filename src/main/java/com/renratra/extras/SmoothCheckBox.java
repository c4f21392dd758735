/*
 * Draws a round check box and keeps a single checked flag. A click calls toggle, toggle goes
 * through setChecked, and setChecked repaints and tells the one listener only when the value
 * really changes.
 */
package com.renratra.extras;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * A round check box: a green disc when checked, a white ring when unchecked. A
 * tap toggles it, and every change of state is told to its listener.
 */
public class SmoothCheckBox extends View implements Checkable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean checked;
    private OnCheckedChangeListener listener;

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> toggle());
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the same value does nothing, so the listener never hears a repeat, and a
        // listener that calls setChecked with the value it was given does not recurse.
        if (this.checked != checked) {
            this.checked = checked;
            invalidate();
            if (listener != null) {
                listener.onCheckedChanged(this, checked);
            }
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The circle fits the smaller side. For a 40 x 60 view, size is 40, the stroke is 4 and
        // the radius is 16, centred at (20, 20), so the ring's outer edge sits 2 px inside the
        // view.
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 10;
        paint.setStrokeWidth(stroke);
        paint.setStyle(checked ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setColor(checked ? Color.rgb(0x2E, 0x7D, 0x32) : Color.WHITE);
        canvas.drawCircle(size / 2, size / 2, size / 2 - stroke, paint);
    }
}
