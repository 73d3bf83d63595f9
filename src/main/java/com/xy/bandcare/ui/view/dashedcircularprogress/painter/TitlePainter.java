/*
 * Draws a bold title centred horizontally at a baseline equal to the offset passed to the
 * constructor; unlike the tag painter, it applies no adjustment. The width used for centring comes
 * from onSizeChanged, and the text width from init or setText.
 */
package com.xy.bandcare.ui.view.dashedcircularprogress.painter;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.xy.bandcare.ui.view.dashedcircularprogress.painter.impl.TextPainter;

/**
 * 显示标题
 */
public class TitlePainter implements TextPainter {


    private int width, height;
    private Paint textPaint;
    private int text_color = Color.argb(0x7a, 0xff, 0xff, 0xff);
    private float textsize;
    private String title;
    private float startx, starty, text_lenght;
    private int space;

    public TitlePainter(String titile, int background_color, int textsize, int space) {
        this.text_color = background_color;
        this.title = titile;
        this.textsize = textsize;
        // Used unchanged as the text baseline.
        this.space = space;
        init();

    }

    private void init() {
        textPaint = new Paint();
        textPaint.setColor(text_color);
        textPaint.setAntiAlias(false);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(textsize);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        // Measured once here so onSizeChanged can centre without measuring again.
        text_lenght = textPaint.measureText(title);
    }


    @Override
    public void draw(Canvas canvas) {
        canvas.drawText(title, startx, starty, textPaint);
    }


    @Override
    public void setColor(int color) {
        this.text_color = color;
        textPaint.setColor(color);
    }

    @Override
    public int getColor() {
        return this.text_color;
    }

    @Override
    public void onSizeChanged(int height, int width) {
        this.width = width;
        this.height = height;
        // Example: width 440 and a 120-pixel title give startx = 220 - 60 = 160.
        startx = width / 2 - text_lenght / 2;
        starty = space;

    }

    @Override
    public void setText(String text) {
        title = text;
        text_lenght = textPaint.measureText(title);
        // Re-centres on the stored width; the baseline stays where onSizeChanged put it.
        startx = width / 2 - text_lenght / 2;
    }
}
