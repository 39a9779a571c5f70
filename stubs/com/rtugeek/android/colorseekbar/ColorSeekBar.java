// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
// Stand-in for the colour seek bar library view (not served), written from the app's callers:
// a hue bar drawn with a gradient; touching or dragging picks the colour under the finger.
package com.rtugeek.android.colorseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Horizontal hue bar with a thumb. getColor gives the colour last set or picked.
 */
public class ColorSeekBar extends View {

    /** Told of every colour the user picks. */
    public interface OnColorChangeListener {
        void onColorChanged(int color);
    }

    public static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};
    public final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bar = new RectF();
    public int color = Color.RED;
    public float hue;
    public OnColorChangeListener listener;

    public ColorSeekBar(Context context) {
        this(context, null);
    }

    public ColorSeekBar(Context context, AttributeSet attrs) {
        // Here attrs reach only View. The library's own XML attributes, such as its colour list
        // and bar height, are not read.
        super(context, attrs);
        this.thumbPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    public int getColor() {
        return this.color;
    }

    /** Shows the colour's hue on the bar; the listener is not called. */
    public void setColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        this.color = color;
        this.hue = hsv[0];
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (32 * getResources().getDisplayMetrics().density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        float radius = (h - getPaddingTop() - getPaddingBottom()) / 2f;
        float barHalf = radius / 2;
        float centerY = getPaddingTop() + radius;
        this.bar.set(getPaddingLeft() + radius, centerY - barHalf, w - getPaddingRight() - radius, centerY + barHalf);
        this.barPaint.setShader(new LinearGradient(this.bar.left, 0, this.bar.right, 0, HUES, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = this.bar.height();
        canvas.drawRoundRect(this.bar, radius / 2, radius / 2, this.barPaint);
        float x = this.bar.left + this.bar.width() * this.hue / 360f;
        this.thumbPaint.setStyle(Paint.Style.FILL);
        this.thumbPaint.setColor(this.color);
        canvas.drawCircle(x, this.bar.centerY(), radius * 0.9f, this.thumbPaint);
        this.thumbPaint.setStyle(Paint.Style.STROKE);
        this.thumbPaint.setColor(Color.WHITE);
        canvas.drawCircle(x, this.bar.centerY(), radius * 0.9f, this.thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || this.bar.width() <= 0) {
            return false;
        }
        getParent().requestDisallowInterceptTouchEvent(true);
        float fraction = Math.max(0f, Math.min(1f, (event.getX() - this.bar.left) / this.bar.width()));
        this.hue = fraction * 360f;
        this.color = Color.HSVToColor(new float[] {this.hue, 1f, 1f});
        invalidate();
        if (this.listener != null) {
            this.listener.onColorChanged(this.color);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }
}
