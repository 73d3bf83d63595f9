/*
 * Draws one line of bold text centred horizontally, with its baseline 8 scaled units above the
 * offset given to the constructor. Text width is measured at creation and on setText, and
 * onSizeChanged supplies the width used for centring.
 */
package com.xy.bandcare.ui.view.dashedcircularprogress.painter;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.xy.bandcare.ui.view.dashedcircularprogress.painter.impl.TextPainter;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 显示数据tag
 */
public class TexttagPainter implements TextPainter {


    private int width, height;
    private Paint textPaint;
    private int text_color = Color.argb(0x7a, 0xff, 0xff, 0xff);
    private float textsize;
    private String title;
    private float startx, starty, text_lenght;
    private int space;


    public TexttagPainter(String titile, int background_color, int textsize, int space) {
        this.text_color = background_color;
        this.title = titile;
        this.textsize = textsize;
        this.space = space - AutoUtils.getPercentHeightSize(8);//稍微往上调整一点
        init();

    }

    private void init() {
        textPaint = new Paint();
        textPaint.setColor(text_color);
        textPaint.setAntiAlias(false);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(textsize);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        // measureText needs a non-null title, so the text passed to the constructor must not be
        // null.
        text_lenght = textPaint.measureText(title);
    }


    @Override
    public void draw(Canvas canvas) {
        // drawText positions text by its baseline, so starty is the baseline, not the top of the
        // glyphs.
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
        // Example: width 440 and text 100 pixels wide give startx = 220 - 50 = 170.
        startx = width / 2 - text_lenght / 2;
        starty = space;

    }

    @Override
    public void setText(String text) {
        title = text;
        text_lenght = textPaint.measureText(title);
        // Only the x position is recomputed, from the last stored width; before onSizeChanged that
        // width is 0, so startx comes out negative.
        startx = width / 2 - text_lenght / 2;
    }
}
