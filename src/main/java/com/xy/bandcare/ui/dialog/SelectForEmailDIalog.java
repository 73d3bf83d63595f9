/*
 * Shows a bottom dialog where the user enters an email address or mobile number. On confirm, the
 * text is classified, the button view is tagged with a type and the text under the add_friend_type
 * and add_friend_context ids, and the click is forwarded to the caller's listener. Cancel is
 * handled inside the dialog and never reaches the listener. The field is cleared on cancel, on
 * failed validation, on every dismiss and whenever the dialog is shown again.
 */
package com.xy.bandcare.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.xy.bandcare.R;
import com.xy.bandcare.system.utils.ToastUtils;

import my.base.library.utils.StringUtils;

public class SelectForEmailDIalog extends Dialog {
    private View.OnClickListener listener;
    private Window window;
    private AppCompatEditText edName;
    private Button btsure;

    public SelectForEmailDIalog(Activity context, View.OnClickListener listener) {
        super(context, R.style.DialogStyleBottom);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_select_email);
        Button bt = (Button) findViewById(R.id.pop_dismiss);
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This clears the field and closes the dialog; the overridden dismiss clears it
                // once more.
                edName.setText("");
                dismiss();
            }
        });
        btsure = (Button) findViewById(R.id.pop_sure);
        btsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String newname = edName.getText().toString();
                // The email check runs first, so text that passes both checks is reported as type
                // 1 (email) rather than type 2 (mobile).
                if (StringUtils.isEmail(newname)) {
                    // Keyed tags let the listener read both values: (Integer)
                    // v.getTag(R.id.add_friend_type) and (String)
                    // v.getTag(R.id.add_friend_context).
                    v.setTag(R.id.add_friend_type, 1);
                    v.setTag(R.id.add_friend_context, newname);
                    if (listener != null) {
                        listener.onClick(v);
                    }
                } else if (StringUtils.isMobileNO(newname)) {
                    v.setTag(R.id.add_friend_type, 2);
                    v.setTag(R.id.add_friend_context, newname);
                    if (listener != null) {
                        listener.onClick(v);
                    }
                } else {
                    // Text that is neither an email nor a mobile number is cleared and a toast is
                    // shown; the listener is not called.
                    edName.setText("");
                    ToastUtils.show(getContext(), R.string.email_error_mgs);

                }
            }
        });
        edName = (AppCompatEditText) findViewById(R.id.ed_nickname);

    }

    public void showDialog(int layoutResID, int x, int y) {
        // Before the dialog has been created, edName is null and layoutResID is set as the
        // content. On later shows the previous input is cleared instead.
        if (edName == null) {
            setContentView(layoutResID);
        } else {
            edName.setText("");
        }
        windowDeploy(x, y);
        setCanceledOnTouchOutside(true);
        show();
    }

    public void windowDeploy(int x, int y) {
        window = getWindow(); // 得到对话框
        window.setWindowAnimations(R.style.dialogWindowAnim); // 设置窗口弹出动画
        window.setBackgroundDrawableResource(android.R.color.transparent); // 设置对话框背景为透明
        WindowManager.LayoutParams wl = window.getAttributes();
        // 根据x，y坐标设置窗口需要显示的位置
        wl.x = x; // x小于0左移，大于0右移
        wl.y = y; // y小于0上移，大于0下移
        window.setAttributes(wl);
    }

    @Override
    public void dismiss() {
        // Clearing here empties the field whenever the dialog closes, whether through cancel, a
        // touch outside or the listener calling dismiss.
        edName.setText("");
        super.dismiss();
    }
}
