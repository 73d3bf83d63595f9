// A plain stand-in for the SMS-code service's grouped list: a scrolling list of groups, each a
// title followed by its items; tapping an item reports its group and position.
package cn.smssdk.gui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

public class GroupListView extends ScrollView {

    public interface OnItemClickListener {
        void onItemClick(GroupListView parent, View view, int group, int position);
    }

    private final LinearLayout content;
    private OnItemClickListener listener;

    public GroupListView(Context context) {
        this(context, null);
    }

    public GroupListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** Shows these groups: titles.get(g) above the labels items.get(g). */
    protected void setGroups(List<String> titles, List<List<String>> items) {
        content.removeAllViews();
        for (int g = 0; g < titles.size(); g++) {
            TextView title = newText(titles.get(g), 14);
            title.setBackgroundColor(Color.LTGRAY);
            content.addView(title);
            List<String> labels = items.get(g);
            for (int p = 0; p < labels.size(); p++) {
                final int group = g;
                final int position = p;
                TextView item = newText(labels.get(p), 16);
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) listener.onItemClick(GroupListView.this, v, group, position);
                    }
                });
                content.addView(item);
            }
        }
    }

    private TextView newText(String text, int sp) {
        TextView view = new TextView(getContext());
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        view.setPadding(pad, pad, pad, pad);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setText(text);
        return view;
    }
}
