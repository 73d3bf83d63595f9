/*
 * Builds suggestions in a private adapter whose Filter makes the list in performFiltering, on a
 * worker thread, and hands it to publishResults, on the UI thread, which replaces the adapter's
 * list. getCount and getItem read that list, not ArrayAdapter's own storage, which stays empty.
 */
package my.base.library.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * An e-mail field that offers common mail domains: after "name@" or "name@g" it lists
 * "name@gmail.com" and the other domains that start with what was typed after "@".
 */
public class EmailAutoCompleteTextView extends AutoCompleteTextView {
    private static final String[] DOMAINS = {
            "qq.com", "163.com", "126.com", "sina.com", "gmail.com", "hotmail.com",
            "outlook.com", "yahoo.com", "icloud.com", "sohu.com"};

    public EmailAutoCompleteTextView(Context context) {
        super(context);
        init(context);
    }

    public EmailAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EmailAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // With a threshold of 1, filtering starts from the first character typed.
        setThreshold(1);
        setAdapter(new EmailAdapter(context));
    }

    private static class EmailAdapter extends ArrayAdapter<String> {
        private final List<String> items = new ArrayList<>();

        EmailAdapter(Context context) {
            super(context, android.R.layout.simple_dropdown_item_1line);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public String getItem(int position) {
            return items.get(position);
        }

        @Override
        public Filter getFilter() {
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    List<String> list = new ArrayList<>();
                    if (constraint != null) {
                        String text = constraint.toString();
                        int at = text.indexOf('@');
                        // Suggestions come only for text with exactly one '@' and at least one
                        // character before it, so "@gm" and "a@b@c" get none.
                        if (at > 0 && text.indexOf('@', at + 1) < 0) {
                            String name = text.substring(0, at);
                            String typed = text.substring(at + 1).toLowerCase();
                            for (String domain : DOMAINS) {
                                if (domain.startsWith(typed) && !domain.equals(typed)) {
                                    list.add(name + "@" + domain);
                                }
                            }
                        }
                    }
                    FilterResults results = new FilterResults();
                    results.values = list;
                    results.count = list.size();
                    return results;
                }

                @Override
                @SuppressWarnings("unchecked")
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // The old suggestions are cleared first, so the list always holds only the
                    // latest results.
                    items.clear();
                    if (results.values != null) {
                        items.addAll((List<String>) results.values);
                    }
                    // No matches means the adapter reports that its data is invalidated, not
                    // merely changed.
                    if (results.count > 0) {
                        notifyDataSetChanged();
                    } else {
                        notifyDataSetInvalidated();
                    }
                }
            };
        }
    }
}
