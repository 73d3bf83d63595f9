/*
 * Builds the row views of a text wheel and leaves only the item count and the text of each index
 * to subclasses. getItem reuses a passed-in view or creates one from itemResourceId. It then finds
 * the TextView through itemTextResourceId and sets the subclass's text, showing null as empty.
 */
package com.xy.bandcare.ui.view.wheel;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Wheel adapter whose items are text. Each item is the given layout with the text in the given
 * TextView, or, without a layout, a plain centred TextView built in code.
 */
public abstract class AbstractWheelTextAdapter extends AbstractWheelAdapter {
    /** No item layout: a TextView is built in code. */
    protected static final int TEXT_VIEW_ITEM_RESOURCE = -1;
    /** The item layout is itself the TextView. */
    protected static final int NO_RESOURCE = 0;

    private static final int DEFAULT_TEXT_COLOR = 0xFF585858;
    private static final int DEFAULT_TEXT_SIZE = 20;

    protected Context context;
    protected LayoutInflater inflater;
    protected int itemResourceId;
    protected int itemTextResourceId;

    protected AbstractWheelTextAdapter(Context context) {
        this(context, TEXT_VIEW_ITEM_RESOURCE, NO_RESOURCE);
    }

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        itemResourceId = itemResource;
        itemTextResourceId = itemTextResource;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The text of the item at index.
     */
    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // An index out of range gives null, and WheelView skips null views.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        if (convertView == null) {
            // A recycled view is taken to have the same layout, so only its text is reset.
            convertView = getView(itemResourceId, parent);
        }
        TextView textView = getTextView(convertView, itemTextResourceId);
        if (textView != null) {
            CharSequence text = getItemText(index);
            textView.setText(text == null ? "" : text);
        }
        return convertView;
    }

    private TextView getTextView(View view, int textResource) {
        // With NO_RESOURCE the root itself must be a TextView. Otherwise no text is set and the
        // view is returned unchanged.
        if (textResource == NO_RESOURCE && view instanceof TextView) {
            return (TextView) view;
        }
        if (textResource != NO_RESOURCE) {
            return (TextView) view.findViewById(textResource);
        }
        return null;
    }

    private View getView(int resource, ViewGroup parent) {
        if (resource == TEXT_VIEW_ITEM_RESOURCE) {
            TextView view = new TextView(context);
            view.setGravity(Gravity.CENTER);
            view.setTextColor(DEFAULT_TEXT_COLOR);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE);
            // 8 dp converted to pixels for the current density, for example 16 px at density 2,
            // placed above and below the text.
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
            view.setPadding(0, pad, 0, pad);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return view;
        }
        // With attachToRoot false the view gets layout params from the parent but is not added to
        // it.
        return inflater.inflate(resource, parent, false);
    }
}
