package my.base.library.ui.view.switchbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * An on/off switch: a rounded track with a round thumb, right and coloured when checked. A tap
 * toggles it; like every CompoundButton, setChecked also calls the OnCheckedChangeListener.
 * Disabled, it is drawn faded and ignores taps.
 */
public class SwitchButton extends CompoundButton {
    private static final int COLOR_ON = 0xFF38C5A7;
    private static final int COLOR_OFF = 0xFFCCCCCC;
    private static final int COLOR_THUMB = 0xFFFFFFFF;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private final float density;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        setClickable(true);
        setFocusable(true);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // The look is drawn in onDraw alone, with no drawable whose state change would redraw it.
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) (48 * density) + getPaddingLeft() + getPaddingRight();
        int h = (int) (28 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        if (right <= left || bottom <= top) {
            return;
        }
        float h = bottom - top;
        int alpha = isEnabled() ? 255 : 128;
        track.set(left, top, right, bottom);
        paint.setColor(isChecked() ? COLOR_ON : COLOR_OFF);
        paint.setAlpha(alpha);
        canvas.drawRoundRect(track, h / 2f, h / 2f, paint);
        float inset = 2 * density;
        float r = h / 2f - inset;
        float cx = isChecked() ? right - inset - r : left + inset + r;
        paint.setColor(COLOR_THUMB);
        paint.setAlpha(alpha);
        canvas.drawCircle(cx, top + h / 2f, r, paint);
    }
}
