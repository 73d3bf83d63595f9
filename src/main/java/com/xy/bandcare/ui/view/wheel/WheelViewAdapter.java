package com.xy.bandcare.ui.view.wheel;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel adapter interface
 * <p>Provides wheel items view and data for the {@link WheelView}
 */
public interface WheelViewAdapter {
	
	/** 
	 * Returns number of items in wheel
	 * @return the items count
	 */
	public int getItemsCount();
	
	/** 
	 * Returns a wheel item at specified position
	 * @param index the item position in range [0; getItemsCount())
	 * @param convertView the old view to reuse if possible
	 * @param parent the parent that this view will eventually be attached to
	 * @return the wheel item View
	 */
	public View getItem(int index, View convertView, ViewGroup parent);

	/** 
	 * Returns a view that displays an empty value
	 * @param convertView the old view to reuse if possible
	 * @param parent the parent that this view will eventually be attached to
	 * @return the empty item view
	 */
	public View getEmptyItem(View convertView, ViewGroup parent);
	
	/** 
	 * Register an observer that is called when changes happen to the data used by this adapter.
	 * @param observer the object that gets notified when the data set changes.
	 */
	public void registerDataSetObserver(DataSetObserver observer);

	/** 
	 * Unregister an observer that has previously been registered.
	 * @param observer the object to unregister.
	 */
	public void unregisterDataSetObserver(DataSetObserver observer);
}
