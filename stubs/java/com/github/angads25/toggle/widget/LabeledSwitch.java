// Stand-in for the angads25 LabeledSwitch (not served): a rounded switch labelled ON or OFF, green
// when on and grey when off.
package com.github.angads25.toggle.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.angads25.toggle.model.ToggleableView;

public class LabeledSwitch extends ToggleableView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Ignores attributes such as on, colorOn and textOn, which the library applies; the switch
     * always starts off, with fixed colours and labels.
     */
    public LabeledSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (72 * density), widthMeasureSpec),
                resolveSize((int) (32 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        paint.setColor(isOn ? Color.rgb(46, 125, 50) : Color.rgb(158, 158, 158));
        canvas.drawRoundRect(new RectF(0, 0, getWidth(), height), height / 2, height / 2, paint);
        paint.setColor(Color.WHITE);
        canvas.drawText(isOn ? "ON" : "OFF", getWidth() / 2f, height / 2 - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
