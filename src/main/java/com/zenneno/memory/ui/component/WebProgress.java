/*
 * Draws a bar whose filled width is the load percentage, in the theme's accent colour or a fixed
 * fallback colour when the theme resolves none. setProgress clamps the value, hides the view at
 * 100 and asks for a redraw, and onDraw then fills that share of the width from the left edge.
 */
package com.zenneno.memory.ui.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Thin bar along the top of a web page that fills as the page loads and hides when it is done.
 */
public class WebProgress extends View {

    private final Paint paint = new Paint();

    private int progress;

    public WebProgress(Context context) {
        this(context, null);
    }

    public WebProgress(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedValue value = new TypedValue();
        // The bar takes the theme's accent colour.
        if (context.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorAccent, value, true))
            paint.setColor(value.data);
        else
            paint.setColor(0xff33b5e5);
    }

    /**
     * @param progress 0 to 100; at 100 the bar hides, below it the bar shows
     */
    public void setProgress(int progress) {
        // Clamping to 0..100 means -5 draws nothing and 150 counts as 100, which hides the bar.
        this.progress = Math.max(0, Math.min(progress, 100));
        setVisibility(this.progress < 100 ? VISIBLE : GONE);
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Float division keeps partial pixels: at progress 37 on a 1080 px wide view the bar ends
        // at 39960 / 100 = 399.6 px.
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
    }
}
