package com.xy.bandcare.ui.view.wheel;

/** 
 * Wheel scrolled listener interface
 * <p>The onScrollingStarted will be called when "scrolling dragging" was started.
 * After that the onScrollingFinished will be called.
 */  
public interface OnWheelScrollListener {

    /** 
     * Callback method to be invoked when scrolling started 
     * @param wheel the wheel view whose state has changed.
     */
	void onScrollingStarted(WheelView wheel);
	
    /** 
     * Callback method to be invoked when scrolling ended 
     * @param wheel the wheel view whose state has changed.
     */
	void onScrollingFinished(WheelView wheel);
}
