package com.xy.bandcare.ui.view.wheel;

import android.content.Context;

import java.util.ArrayList;

/**
 * The simplest text adapter for string list
 */
public class DataWheelAdapter extends AbstractWheelTextAdapter {
	
    /** The default max value */
    public static final int DEFAULT_MAX_VALUE = 9;

    // Values
	
    private ArrayList<String> list=new ArrayList<String>();

	/** The default min value */
    private static final int DEFAULT_MIN_VALUE = 0;

    /**
     * Constructor
     * @param context the context
     * @param list the wheel items
     */
    public DataWheelAdapter(Context context,ArrayList<String> list) {
        super(context);
        // The caller's list is kept by reference, so later changes to it appear in the wheel.
        this.list=list;
    }

    /**
     * Constructor
     * @param context the context
     * @param list the wheel items
     * @param layout_id the item layout resource
     * @param textvie_id the text view id in the item layout
     */
    public DataWheelAdapter(Context context,ArrayList<String> list,int layout_id,int textvie_id) {
        super(context,layout_id,textvie_id);
        this.list=list;
    }

    /**
     * The array is copied into a new list, so later changes to the array are not seen.
     */
    public DataWheelAdapter(Context context,String[] list,int layout_id,int textvie_id) {
        super(context,layout_id,textvie_id);
        this.list=new ArrayList<String>();
        for(int i=0;i<list.length;i++)
        	this.list.add(list[i]);
    }
    
    @Override
    public CharSequence getItemText(int index) {
        // An index outside [0, count) returns null rather than throwing. An empty list returns
        // null for every index.
        if (index >= 0 && index < getItemsCount()) {
            return list.get(index);
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return list.size();
    }
}
