/*
 * Builds its content in code in onCreate: three full-width buttons stacked vertically, each with a
 * fixed id and the same listener. The window is pinned to the bottom edge, stretched to the screen
 * width and animated with dialogWindowAnim. Clicking a button does not dismiss the dialog by
 * itself; only the listener can do that.
 */
package com.xy.bandcare.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.xy.bandcare.R;

/**
 * Bottom dialog to choose a picture: take a photo, pick one, or cancel. All three buttons go to
 * the listener, which tells them apart by view id (btn_take_photo, btn_pick_photo, btn_cancel).
 */
public class SelectPhotoDialog extends Dialog {
    private View.OnClickListener listener;

    public SelectPhotoDialog(Activity context, View.OnClickListener listener) {
        // The DialogStyleBottom theme is applied to the whole dialog window.
        super(context, R.style.DialogStyleBottom);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView, which follows.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(createButton(R.id.btn_take_photo, getContext().getString(R.string.photo_take)));
        layout.addView(createButton(R.id.btn_pick_photo, getContext().getString(R.string.photo_pick)));
        layout.addView(createButton(R.id.btn_cancel, getContext().getString(android.R.string.cancel)));
        setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        // The width is set through the window attributes; without this the window keeps whatever
        // width its theme gives it.
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        // A tap outside cancels the dialog without calling the listener.
        setCanceledOnTouchOutside(true);
    }

    private Button createButton(int id, String text) {
        Button button = new Button(getContext());
        button.setId(id);
        button.setText(text);
        button.setOnClickListener(listener);
        button.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return button;
    }
}
