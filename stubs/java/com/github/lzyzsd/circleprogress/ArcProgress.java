// Stand-in for lzyzsd's ArcProgress (served only without these members): an open arc filled in
// proportion to progress / max, its text in the middle and its bottom text below.
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ArcProgress extends View {

    private static final float ARC_ANGLE = 288f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float max = 100f;
    private float progress;
    private String text = "";
    private String bottomText = "";

    /**
     * Reads none of the arc_ attributes, such as arc_max, arc_progress or arc_finished_color, that
     * the library's ArcProgress applies; here colours are fixed and the stroke is a twelfth of the
     * width.
     */
    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setMax(float max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setBottomText(String bottomText) {
        this.bottomText = bottomText;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = getWidth() / 12f;
        RectF oval = new RectF(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        float start = 270 - ARC_ANGLE / 2;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, start, ARC_ANGLE, false, paint);
        paint.setColor(Color.rgb(26, 35, 126));
        canvas.drawArc(oval, start, ARC_ANGLE * Math.min(progress / max, 1f), false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(getHeight() / 5f);
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f, paint);
        paint.setTextSize(getHeight() / 9f);
        canvas.drawText(bottomText, getWidth() / 2f, getHeight() - stroke, paint);
    }
}
