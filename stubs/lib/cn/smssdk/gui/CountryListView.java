// A plain stand-in for the SMS-code service's country list: the supported countries grouped by
// initial letter, narrowed by a search.
package cn.smssdk.gui;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import cn.smssdk.Countries;

public class CountryListView extends GroupListView {
    /** The rows shown, as [name, dial code, country id], per group. */
    private final List<List<String[]>> shown = new ArrayList<List<String[]>>();

    public CountryListView(Context context) {
        this(context, null);
    }

    public CountryListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onSearch("");
    }

    /** [name, dial code, country id] of the item at this place. */
    public String[] getCountry(int group, int position) {
        return shown.get(group).get(position);
    }

    /** Shows the countries whose name or dial code contains the text (lower case). */
    public void onSearch(String text) {
        List<String> titles = new ArrayList<String>();
        List<List<String>> labels = new ArrayList<List<String>>();
        shown.clear();
        for (String[] row : Countries.TABLE) {
            if (text != null && text.length() > 0 && !row[0].toLowerCase(Locale.ENGLISH).contains(text)
                    && !row[1].contains(text)) {
                continue;
            }
            String initial = row[0].substring(0, 1).toUpperCase(Locale.ENGLISH);
            int g = titles.indexOf(initial);
            if (g < 0) {
                titles.add(initial);
                labels.add(new ArrayList<String>());
                shown.add(new ArrayList<String[]>());
                g = titles.size() - 1;
            }
            labels.get(g).add(row[0] + "  +" + row[1]);
            shown.get(g).add(new String[]{row[0], row[1], row[2]});
        }
        setGroups(titles, labels);
    }
}
