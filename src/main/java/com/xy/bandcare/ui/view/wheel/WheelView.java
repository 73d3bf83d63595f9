/*
 * Draws the adapter's item views straight onto its own canvas instead of adding them as children,
 * and moves them by one pixel offset, scrollingOffset, around the current item. A drag feeds
 * doScroll directly. A fling or snap runs on a Scroller, and the scrollStep runnable posts its
 * steps to doScroll. When motion ends, justify animates the remainder until the offset is back to
 * 0. Each time the offset passes a whole row, doScroll moves currentItem and notifies change
 * listeners. Scroll listeners hear start on the first drag past touch slop and finish when the
 * offset settles. The row height comes from item 0 and is cached.
 */
package com.xy.bandcare.ui.view.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * A vertical picker wheel. The adapter's item views are drawn in rows with the current item in the
 * middle; dragging or flinging scrolls the rows and always stops with one item in the middle. A
 * cyclic wheel wraps around at both ends.
 */
public class WheelView extends View {
    private static final int DEF_VISIBLE_ITEMS = 5;
    private static final int SCROLL_DURATION = 300;
    private static final int LINE_COLOR = 0xFFD0D0D0;

    private WheelViewAdapter viewAdapter;
    private int currentItem = 0;
    private int visibleItems = DEF_VISIBLE_ITEMS;
    /**
     * Cached height of item 0, where 0 means not measured yet. It is reset whenever the adapter,
     * its data or the view size changes.
     */
    private int itemHeight = 0;
    private boolean isCyclic = false;

    /** How far the rows are moved down from the rest position, in pixels. */
    private int scrollingOffset;
    /**
     * True between the started and finished scroll-listener calls, so each of them is sent once
     * per scroll.
     */
    private boolean isScrollingPerformed;

    private Scroller scroller;
    /**
     * The scroller position last applied. scrollStep passes only the difference to doScroll, so
     * this is reset to 0 before each snap or fling that starts at 0.
     */
    private int lastScrollY;
    private VelocityTracker velocityTracker;
    private float lastTouchY, downY;
    /**
     * Set once a drag passes touch slop; until then the gesture counts as a tap.
     */
    private boolean moved;
    private int touchSlop, minFlingVelocity;

    /** Parent handed to the adapter for inflating; the item views are drawn, not added. */
    private FrameLayout itemsParent;
    /**
     * recycle holds views free for the adapter to reuse. used holds the views drawn in the last
     * frame, which move back to recycle at the start of the next draw.
     */
    private List<View> recycle = new ArrayList<View>();
    private List<View> used = new ArrayList<View>();
    private Paint linePaint;

    private List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();
    private List<OnWheelScrollListener> scrollingListeners = new LinkedList<OnWheelScrollListener>();
    private List<OnWheelClickedListener> clickingListeners = new LinkedList<OnWheelClickedListener>();

    private DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Forces item 0 to be measured again, since changed data may have a different row
            // height.
            itemHeight = 0;
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    private Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            // computeScrollOffset returns false once the animation has ended, and control then
            // falls through to snap or finish.
            if (scroller.computeScrollOffset()) {
                int y = scroller.getCurrY();
                int delta = y - lastScrollY;
                lastScrollY = y;
                if (delta != 0) {
                    doScroll(delta);
                }
                // At the end of a non-cyclic wheel a fling has nothing more to show.
                if (!isCyclic && scrollingOffset == 0 && atEnd()) {
                    scroller.forceFinished(true);
                }
                if (!scroller.isFinished()) {
                    // Re-posted every frame until the scroller finishes or is stopped.
                    post(this);
                    return;
                }
            }
            // A fling can stop between rows, so justify snaps it. Its own snap ends here again
            // with the offset at 0 and then finishes.
            if (scrollingOffset != 0) {
                justify();
            } else {
                finishScrolling();
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        itemsParent = new FrameLayout(context);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(LINE_COLOR);
        // At least 1 px, and about 1 dp on denser screens.
        linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        if (this.viewAdapter != null) {
            this.viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        this.viewAdapter = viewAdapter;
        if (this.viewAdapter != null) {
            this.viewAdapter.registerDataSetObserver(dataObserver);
        }
        // Views from the old adapter are dropped, since they may not fit the new one.
        recycle.clear();
        used.clear();
        itemHeight = 0;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Selects index without animation. Outside the items a cyclic wheel wraps around; a
     * non-cyclic one ignores the call.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        // For example, with 7 items index -1 wraps to 6 and index 9 wraps to 2.
        if (index < 0 || index >= count) {
            if (isCyclic) {
                index = ((index % count) + count) % count;
            } else {
                return;
            }
        }
        // The offset is zeroed even when the index is unchanged; doScroll restores its own offset
        // after calling this.
        scrollingOffset = 0;
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private boolean atEnd() {
        // With a single item, both conditions hold at once.
        return currentItem == 0 || currentItem == getItemsCount() - 1;
    }

    /* ------------------------------------------------ size and drawing */

    private View measureItem(View view, int width) {
        // The width is exact when known and the height is unspecified, so the view reports its
        // natural height. Laying it out at 0,0 lets it draw onto a translated canvas.
        view.measure(width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }

    private int getItemHeight(int width) {
        if (itemHeight == 0 && getItemsCount() > 0) {
            // Item 0 stands in for every row, and its view is put back into recycle for reuse.
            View view = viewAdapter.getItem(0, recycle.isEmpty() ? null : recycle.remove(0), itemsParent);
            if (view != null) {
                itemHeight = measureItem(view, width).getMeasuredHeight();
                recycle.add(view);
            }
        }
        return itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode != MeasureSpec.EXACTLY) {
            // For example, 48 px rows, 5 visible and no padding ask for 240 px; AT_MOST caps this
            // at the offered size.
            int wanted = getItemHeight(width) * visibleItems + getPaddingTop() + getPaddingBottom();
            height = heightMode == MeasureSpec.AT_MOST ? Math.min(wanted, height) : wanted;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new width can change how item views wrap, so the row height is measured again on next
        // use.
        itemHeight = 0;
    }

    /**
     * The row height: the height of an item view, or an even share of the wheel when the adapter
     * gives none.
     */
    private int rowHeight() {
        int h = getItemHeight(getWidth());
        // For example, a 300 px wheel with 5 visible items and no measurable item uses 60 px rows.
        return h > 0 ? h : Math.max(1, getHeight() / visibleItems);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        int row = rowHeight();
        int width = getWidth();
        // Top of the middle row, which the two lines drawn at the end bracket.
        float centerTop = (getHeight() - row) / 2f;
        // Views drawn in the last frame become reusable before this frame asks the adapter again.
        recycle.addAll(used);
        used.clear();
        if (count > 0) {
            // Rows on each side of the middle, plus two spare so rows sliding in at an edge are
            // drawn mid-scroll. For example, a 240 px height with 48 px rows gives 4 on each side.
            int half = getHeight() / row / 2 + 2;
            for (int i = -half; i <= half; i++) {
                int index = currentItem + i;
                View view;
                if (index >= 0 && index < count) {
                    view = viewAdapter.getItem(index, recycle.isEmpty() ? null : recycle.remove(0), itemsParent);
                    if (view != null) {
                        used.add(view);
                    }
                } else if (isCyclic) {
                    index = ((index % count) + count) % count;
                    view = viewAdapter.getItem(index, recycle.isEmpty() ? null : recycle.remove(0), itemsParent);
                    if (view != null) {
                        used.add(view);
                    }
                } else {
                    // Past the ends of a non-cyclic wheel the adapter's empty item fills the slot,
                    // and it is not kept for reuse.
                    view = viewAdapter.getEmptyItem(null, itemsParent);
                }
                if (view == null) {
                    continue;
                }
                measureItem(view, width);
                canvas.save();
                // Row i sits i rows from the middle row, shifted by scrollingOffset and centred
                // vertically when the view is shorter than the row.
                canvas.translate(0, centerTop + i * row + scrollingOffset + (row - view.getMeasuredHeight()) / 2f);
                view.draw(canvas);
                canvas.restore();
            }
        }
        canvas.drawLine(0, centerTop, width, centerTop, linePaint);
        canvas.drawLine(0, centerTop + row, width, centerTop + row, linePaint);
    }

    /* ------------------------------------------------ scrolling */

    /**
     * Moves the rows by delta pixels (down when positive). Every whole row passed changes the
     * current item; a non-cyclic wheel stops at its first and last item.
     */
    private void doScroll(int delta) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        int row = rowHeight();
        scrollingOffset += delta;
        // Integer division truncates toward zero, so only whole rows count in either direction.
        // For example, a 48 px row and an offset of 100 give 2 steps and leave 4 px.
        int steps = scrollingOffset / row;
        // Moving the rows down brings earlier items to the middle, so the index drops by steps.
        int pos = currentItem - steps;
        if (isCyclic) {
            pos = ((pos % count) + count) % count;
        } else if (pos < 0) {
            // Clamped so only the rows up to the first item count. For example, current item 1 and
            // 3 steps become 1 step to position 0, and the remaining offset is trimmed below.
            steps = currentItem;
            pos = 0;
        } else if (pos >= count) {
            steps = currentItem - count + 1;
            pos = count - 1;
        }
        // Offset within the new current row. It is computed before setCurrentItem, which zeroes
        // scrollingOffset.
        int offset = scrollingOffset - steps * row;
        setCurrentItem(pos);
        scrollingOffset = offset;
        if (!isCyclic) {
            // Past the first or last item of a non-cyclic wheel the extra pull is dropped, so the
            // rows cannot be dragged beyond the ends.
            if (currentItem == 0 && scrollingOffset > 0) {
                scrollingOffset = 0;
            } else if (currentItem == count - 1 && scrollingOffset < 0) {
                scrollingOffset = 0;
            }
        }
        invalidate();
    }

    private void startScrolling() {
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
        invalidate();
    }

    /**
     * Brings the nearest item to the middle.
     */
    private void justify() {
        int row = rowHeight();
        int offset = scrollingOffset;
        int target;
        // Past half a row the snap carries on to the neighbouring row; otherwise it goes back. For
        // example, with 48 px rows an offset of 30 scrolls 18 more, and doScroll then steps to the
        // earlier item, while an offset of 10 scrolls back by 10.
        if (Math.abs(offset) > row / 2) {
            target = offset > 0 ? row - offset : -row - offset;
        } else {
            target = -offset;
        }
        lastScrollY = 0;
        // Stops any fling still running so the snap starts from a fresh origin at 0.
        scroller.forceFinished(true);
        scroller.startScroll(0, 0, 0, target, SCROLL_DURATION);
        // Keeps at most one scrollStep chain pending.
        removeCallbacks(scrollStep);
        post(scrollStep);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The event is still consumed, so touches on a disabled or empty wheel do not reach views
        // behind it.
        if (!isEnabled() || getItemsCount() == 0) {
            return true;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over a gesture that started on the
                    // wheel.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // A new touch stops a running fling or snap where it is.
                scroller.forceFinished(true);
                removeCallbacks(scrollStep);
                lastTouchY = downY = event.getY();
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!moved && Math.abs(event.getY() - downY) > touchSlop) {
                    moved = true;
                    startScrolling();
                }
                if (moved) {
                    // The cast drops fractions, and lastTouchY moves only when delta is nonzero,
                    // so sub-pixel movement builds up instead of being lost.
                    int delta = (int) (event.getY() - lastTouchY);
                    if (delta != 0) {
                        doScroll(delta);
                        lastTouchY = event.getY();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!moved && event.getAction() == MotionEvent.ACTION_UP) {
                    int row = rowHeight();
                    // For example, with 48 px rows a tap 100 px below the centre rounds 2.08 to 2
                    // rows, so the current item plus 2 is reported.
                    float fromCenter = event.getY() - getHeight() / 2f;
                    int items = Math.round(fromCenter / row);
                    int index = currentItem + items;
                    int count = getItemsCount();
                    if (isCyclic) {
                        index = ((index % count) + count) % count;
                    }
                    // On a non-cyclic wheel a tap past either end reports nothing.
                    if (index >= 0 && index < count) {
                        for (OnWheelClickedListener listener : clickingListeners) {
                            listener.onItemClicked(this, index);
                        }
                    }
                    // A tap only reports the item and does not select it; any leftover offset is
                    // still snapped.
                    if (scrollingOffset != 0) {
                        justify();
                    } else {
                        finishScrolling();
                    }
                } else {
                    // Velocity is in pixels per second. The fling is given practically no bounds,
                    // and scrollStep stops it at the ends of a non-cyclic wheel.
                    velocityTracker.computeCurrentVelocity(1000);
                    int velocity = (int) velocityTracker.getYVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        lastScrollY = 0;
                        scroller.fling(0, 0, 0, velocity, 0, 0, -0x7FFFFFFF, 0x7FFFFFFF);
                        removeCallbacks(scrollStep);
                        post(scrollStep);
                    } else {
                        // A slow release snaps to the nearest row instead of flinging.
                        justify();
                    }
                }
                // The tracker is returned after each gesture, and a new one is obtained on the
                // next touch.
                velocityTracker.recycle();
                velocityTracker = null;
                break;
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the posted scroll steps so none run after the view leaves the window.
        removeCallbacks(scrollStep);
        scroller.forceFinished(true);
        super.onDetachedFromWindow();
    }
}
