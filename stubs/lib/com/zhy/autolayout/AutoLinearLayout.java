// A small working replacement of AutoLayout's AutoLinearLayout: a LinearLayout whose children's sizes,
// margins, padding and text sizes written in px are design pixels, scaled to this screen.
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class AutoLinearLayout extends LinearLayout {

    public AutoLinearLayout(Context context) {
        super(context);
        AutoLayoutHelper.init(context);
    }

    public AutoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        AutoLayoutHelper.init(context);
    }

    public AutoLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AutoLayoutHelper.init(context);
    }
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        LayoutParams lp = super.generateLayoutParams(attrs);
        AutoLayoutHelper.scaleLayoutParams(getContext(), attrs, lp);
        return lp;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        AutoLayoutHelper.onViewAdded(child);
    }
}
