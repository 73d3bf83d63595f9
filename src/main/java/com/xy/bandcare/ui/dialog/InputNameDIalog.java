/*
 * Shows a bottom dialog that asks for a nickname, with the old name as the hint. The confirm
 * button validates the text and, only on success, stores it as the clicked view's tag before
 * forwarding the click to the caller's listener. The cancel button is wired straight to that same
 * listener without a tag. The listener therefore tells the buttons apart by view id and reads the
 * name from getTag(). The dialog never closes itself; closing is left to the listener.
 */
package com.xy.bandcare.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.xy.bandcare.R;
import com.xy.bandcare.system.utils.ToastUtils;
import com.xy.bandcare.ui.base.BaseActivity;

import my.base.library.utils.StringUtils;

public class InputNameDIalog extends Dialog {
    private View.OnClickListener listener;
    private Window window;
    private EditText edName;
    private String newname;
    private String oldname;
    private Button btsure;

    /**
     * This only takes effect after onCreate has run, since edName is null before that; the string
     * concatenation turns a null name into the text "null".
     */
    public void setCurrnName(String name) {
        if (edName != null) {
            edName.setHint(""+name);
        }
    }

    public InputNameDIalog(BaseActivity context, View.OnClickListener listener, String nickname) {
        super(context, R.style.DialogStyleBottom);
        this.listener = listener;
        oldname = nickname;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_input_name);
        Button bt = (Button) findViewById(R.id.pop_dismiss);
        bt.setOnClickListener(listener);
        btsure = (Button) findViewById(R.id.pop_sure);
        btsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There are three outcomes. Empty text clears the field and shows toast_error08.
                // Text rejected by isAccordUserName clears the field and shows toast_error11.
                // Otherwise the name is tagged on the button and forwarded.
                newname = edName.getText().toString();
                if (!TextUtils.isEmpty(newname)) {
                    if (StringUtils.isAccordUserName(newname)) {
                        v.setTag(newname);
                        if (listener != null) {
                            listener.onClick(v);
                        }
                    } else {
                        edName.setText("");
                        ToastUtils.show(getContext(), R.string.toast_error11);
                    }
                } else {
                    edName.setText("");
                    ToastUtils.show(getContext(), R.string.toast_error08);
                }
            }
        });
        // The confirm handler reads edName only when clicked, which can only happen after this
        // assignment.
        edName = (EditText) findViewById(R.id.ed_nickname);
        edName.setHint(oldname);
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
        // With this set, tapping outside the window cancels the dialog.
        setCanceledOnTouchOutside(true);
        show();
    }

    // 设置窗口显示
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
}
