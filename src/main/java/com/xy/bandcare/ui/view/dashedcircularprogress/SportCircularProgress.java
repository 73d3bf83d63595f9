/*
 * Draws a dashed circular sport gauge onto the canvas of a layout container, with each visual
 * layer handled by its own painter object. init reads styled attributes or defaults, then builds
 * the painters while advancing a shared vertical offset, top, so each layer sits below the last,
 * and then creates the value animator. onSizeChanged gives every painter one fixed square size,
 * and onLayout adds the text-tag painter once the tv_now_data child has a height. onDraw calls the
 * painters in a fixed order, and the setters store values and forward them to the matching
 * painter.
 */
package com.xy.bandcare.ui.view.dashedcircularprogress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import com.xy.bandcare.R;
import com.xy.bandcare.ui.view.dashedcircularprogress.impl.OnValueChangeListener;
import com.xy.bandcare.ui.view.dashedcircularprogress.painter.IconPainter;
import com.xy.bandcare.ui.view.dashedcircularprogress.painter.InternalCirclePainterImp;
import com.xy.bandcare.ui.view.dashedcircularprogress.painter.ProgressBackPainterImp;
import com.xy.bandcare.ui.view.dashedcircularprogress.painter.ProgressPainterImp;
import com.xy.bandcare.ui.view.dashedcircularprogress.painter.TexttagPainter;
import com.xy.bandcare.ui.view.dashedcircularprogress.painter.TitlePainter;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import my.base.library.utils.L;

public class SportCircularProgress extends AutoRelativeLayout {

    /**
     * Measured height of the tv_now_data child, captured in onLayout and used to push the text tag
     * below it.
     */
    private int show_data_height;

    private Bitmap image;
    private InternalCirclePainterImp internalCirclePainterImp;
    private ProgressBackPainterImp progressBackPainterImp;
    private ProgressPainterImp progressPainter;
    private IconPainter iconPainterImp;
    private TitlePainter titlePainter;
    private TexttagPainter textPainter;
    /**
     * These field initialisers for colours, sizes and limits are overwritten by init on both of
     * its paths, so changing them here has no effect.
     */
    private int externalCircleColor = Color.argb(0x7a, 0xff, 0xff, 0xff); //圆环颜色
    private int progress_color = Color.argb(0xff, 0xff, 0xff, 0xff);//从圆外圈的颜色
    private int background_color = Color.argb(0x7a, 0xff, 0xff, 0xff);//背景圆环的颜色
    private int image_size = AutoUtils.getPercentHeightSize(50);//图标尺寸
    private String titile;
    private String text;
    private ValueAnimator valueAnimator;
    private Interpolator interpolator = new AccelerateDecelerateInterpolator();
    private float min = 0;
    private float max = 100;
    private float value;
    private int duration = 1000;
    private int bar_width = AutoUtils.getPercentWidthSize(10);
    private OnValueChangeListener valueChangeListener;
    private Float last = min;

    /**
     * Running y offset: initPainters advances it past each layer, and its final value (the title
     * baseline) is what onLayout uses to place the text tag.
     */
    private int top;//最大圆的上点坐标
    private int height;
    private int width;
    /**
     * Text for the tag painter, kept here so setTextContext can be called before onLayout creates
     * that painter.
     */
    private String showtextmsg;


    /**
     * All four constructors end in init, so the painters and animator exist before the first size
     * change, layout or draw.
     */
    public SportCircularProgress(Context context) {
        super(context);
        init(context, null);
    }

    public SportCircularProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SportCircularProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);

    }


    public SportCircularProgress(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // A ViewGroup skips onDraw by default, and this flag lets the painters run.
        setWillNotDraw(false);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SportCircularProgress);
            initAttributes(typedArray);
        } else {
            externalCircleColor = Color.argb(0x7a, 0xff, 0xff, 0xff); //圆环颜色
            background_color = Color.argb(0x7a, 0xff, 0xff, 0xff);//背景圆环的颜色
            progress_color = Color.argb(0xff, 0xff, 0xff, 0xff);//从圆外圈的颜色
            max = 100;
            min = 0;
            value = 0;
            duration = 1000;
            bar_width = AutoUtils.getPercentWidthSize(4);
            image = BitmapFactory.decodeResource(getResources(), R.mipmap.running_icon_normal);
            image_size = AutoUtils.getPercentHeightSize(48);
            titile = getResources().getString(R.string.data_type_sport);
            showtextmsg = "";
        }
        // Painters are built after the attributes because their constructors copy the colours,
        // value, image and title at that moment.
        initPainters();
        initValueAnimator();
    }

    /**
     * The animator gets only an interpolator and the update listener here; no values, duration or
     * start are set on it in this class.
     */
    private void initValueAnimator() {
        valueAnimator = new ValueAnimator();
        valueAnimator.setInterpolator(interpolator);
        valueAnimator.addUpdateListener(new ValueAnimatorListenerImp());
    }

    /**
     * Attributes are read by index, so each index must match the attribute order in
     * R.styleable.SportCircularProgress: 0 externalCircleColor, 1 progress colour, 2 background
     * colour, 3 max, 4 min, 5 value, 6 duration, 7 bar width, 8 icon, 9 icon size, 10 title.
     */
    private void initAttributes(TypedArray typedArray) {
        externalCircleColor = typedArray.getColor(0, Color.argb(0x7a, 0xff, 0xff, 0xff)); //圆环颜色
        background_color = typedArray.getColor(2, Color.argb(0x7a, 0xff, 0xff, 0xff));//背景圆环的颜色
        progress_color = typedArray.getColor(1, Color.argb(0xff, 0xff, 0xff, 0xff));//从圆外圈的颜色
        max = typedArray.getFloat(3, 100);
        min = typedArray.getFloat(4, 0);
        value = typedArray.getFloat(5, 0);
        duration = typedArray.getInt(6, 1000);
        bar_width = typedArray.getDimensionPixelSize(7, AutoUtils.getPercentWidthSize(4));
        image = BitmapFactory.decodeResource(getResources(), typedArray.getResourceId(8, R.mipmap.running_icon_normal));
        image_size = typedArray.getDimensionPixelSize(9, AutoUtils.getPercentHeightSize(48));
        titile = getResources().getString(typedArray.getResourceId(10, R.string.data_type_sport));
        // recycle releases the array, so it must come after the last read.
        typedArray.recycle();
    }

    private void initPainters() {


        // In design units before AutoUtils scaling, the internal circle starts at 7, both rings at
        // 7 + 2 + 38 = 47, the icon at 47 + 58 = 105, and the title baseline at 105 + 48 (default
        // icon size) + 42 = 195.
        top = AutoUtils.getPercentHeightSize(7);//当前整个圆的上点坐标
        L.d("top:" + top);
        int externalCircleSpace = AutoUtils.getPercentHeightSize(2);//距离圆的最大圆的距离
        internalCirclePainterImp = new InternalCirclePainterImp(externalCircleColor, externalCircleSpace, top);//小圆环

        top = top + externalCircleSpace + AutoUtils.getPercentHeightSize(38);//加上圆环距离圆的最大圆的距离加上38,等于进度条圆的上点坐标
        int progress_bar_back_width = AutoUtils.getPercentHeightSize(24);//进度条的宽度

        progressBackPainterImp = new ProgressBackPainterImp(progress_bar_back_width, background_color, top);
        // The progress ring gets the same stroke width and inset as the background ring, so its
        // dashes lie exactly over the background dashes.
        progressPainter = new ProgressPainterImp(progress_bar_back_width, progress_color, value, min, max, top);//画进度条

        // The constructor stores value unclamped; setValue caps it at max.
        progressPainter.setValue(value);
        int icon_space = AutoUtils.getPercentHeightSize(58);//图标距离进度条的上点坐标

        top = top + icon_space;

        iconPainterImp = new IconPainter(image, image_size, top);//设置图标图
        int title_margin = AutoUtils.getPercentHeightSize(42);//标题距离图标的上间隔
        int title_height = AutoUtils.getPercentHeightSize(30);//标题高度

        top = top + image_size + title_margin;
        titlePainter = new TitlePainter(titile, background_color, title_height, top);//标题显示
    }

    /**
     * 确定子View的位置，在onMeasure后回调到此方法
     *
     * @param changed 当子View的size或者位置发生变化时为True
     * @param l       相当于当前子View的getLeft()
     * @param t       相当于当前子View的getTop()
     * @param r       相当于当前子View的getRight()
     * @param b       相当于当前子View的getBottom()
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are laid out first so the child height read below is current.
        super.onLayout(changed, l, t, r, b);
        //获取数据显示区域的高度
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            switch (child.getId()) {
                case R.id.tv_now_data:
                    show_data_height = child.getHeight();
                    L.d("数据内容显示的高" + show_data_height);
                    // The tag painter is created only once, the first time the data view has a
                    // height; its baseline is top plus 18 units plus that height, and later height
                    // changes do not move it.
                    if (show_data_height > 0 && textPainter == null) {// 显示状态
                        textPainter = new TexttagPainter(showtextmsg, background_color, AutoUtils.getPercentHeightSize(22), top + AutoUtils.getPercentHeightSize(18) + show_data_height);
                        // onSizeChanged skipped this painter while it was null, so it receives the
                        // stored size here.
                        textPainter.onSizeChanged(width, height);
                        invalidate();
                    }
                    break;
                default:

                    break;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //画布的大小
        width = AutoUtils.getPercentHeightSize(440);
        height = AutoUtils.getPercentHeightSize(440);
        L.d("width:" + width + ",height:" + height);
        internalCirclePainterImp.onSizeChanged(width, height);
        progressBackPainterImp.onSizeChanged(width, height);
        progressPainter.onSizeChanged(width, height);
        iconPainterImp.onSizeChanged(width, height);
        titlePainter.onSizeChanged(width, height);
        if (textPainter != null) {
            textPainter.onSizeChanged(width, height);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Order matters: each painter draws over the previous ones, so the progress dashes cover
        // the background dashes.
        internalCirclePainterImp.draw(canvas);
        progressBackPainterImp.draw(canvas);
        progressPainter.draw(canvas);
        iconPainterImp.draw(canvas);
        titlePainter.draw(canvas);
        if (textPainter != null) {
            textPainter.draw(canvas);
        }
    }

    /**
     * Neither this nor the other setters call invalidate, so a change appears on the next redraw.
     */
    public void setTitle(String title) {
        this.titile = title;
        if (titlePainter != null) {
            titlePainter.setText(title);
        }

    }

    /**
     * Before the tag painter exists the text is only stored; onLayout passes it in when it creates
     * the painter.
     */
    public void setTextContext(String text) {
        this.showtextmsg = text;
        if (textPainter != null) {
            textPainter.setText(text);
        }
    }

    /**
     * 设置中间图标
     *
     * @param drawable
     */
    public void setIcon(int drawable) {
        // The previous bitmap is recycled before the new one is decoded; the icon painter rescales
        // the new bitmap on its next draw.
        if (image != null && !image.isRecycled()) {
            image.recycle();
            image = null;
        }
        image = BitmapFactory.decodeResource(getContext().getResources(), drawable);
        if (iconPainterImp != null) {
            iconPainterImp.setImage(image);
        }
    }

    /**
     * Only the animator's last value is reset; the drawn progress is unchanged.
     */
    public void reset() {

        last = min;
    }

    public float getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    private void animateValue() {
        progressPainter.setValue(value);
    }

    public void setOnValueChangeListener(OnValueChangeListener valueChangeListener) {
        this.valueChangeListener = valueChangeListener;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        if (valueAnimator != null) {
            valueAnimator.setInterpolator(interpolator);
        }
    }

    /**
     * Only the background ring is recoloured; the title and tag painters keep the colour they were
     * built with.
     */
    public void setBackground_color(int background_color) {
        this.background_color = background_color;
        if (progressBackPainterImp != null) {
            progressBackPainterImp.setColor(background_color);
        }
    }

    public void setExternalCircleColor(int externalCircleColor) {
        this.externalCircleColor = externalCircleColor;
        if (internalCirclePainterImp != null) {
            internalCirclePainterImp.setColor(externalCircleColor);
        }
    }


    public void setProgress_color(int progress_color) {
        this.progress_color = progress_color;
        if (progressPainter != null) {
            progressPainter.setColor(progress_color);
        }

    }


    /**
     * The stored progress is not re-clamped against the new max; the arc length is recomputed from
     * it on the next draw.
     */
    public void setMax(float max) {
        this.max = max;
        if (progressPainter != null) {
            progressPainter.setMax(max);
        }
    }

    public void setMin(float min) {
        this.min = min;
        if (progressPainter != null) {
            progressPainter.setMin(min);
        }
    }

    /**
     * The painter caps values above max; values below min are passed through as given.
     */
    public void setValue(float value) {
        this.value = value;
        if (value <= max || value >= min) {
            animateValue();
        }
    }

    /**
     * Listener，监听值发生变化
     */
    private class ValueAnimatorListenerImp implements ValueAnimator.AnimatorUpdateListener {

        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            // getAnimatedValue is cast to Float, so the animator must be fed float values; int
            // values would fail the cast.
            Float value = (Float) valueAnimator.getAnimatedValue();
            progressPainter.setValue(value);
            if (valueChangeListener != null) {
                valueChangeListener.onValueChange(value);
            }
            last = value;
        }
    }

}
