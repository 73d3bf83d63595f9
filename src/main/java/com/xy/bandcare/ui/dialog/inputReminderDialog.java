/*
 * Shows a bottom dialog for composing reminder text. The user can type the text or tap preset
 * phrases from R.array.reminder_list, which are shown in a RecyclerView and added to the input
 * through this dialog's onClick. Send validates the trimmed text and forwards it as the button's
 * tag to the caller's listener. The views come from ButterKnife binding in onCreate, and the
 * preset list is hidden while the soft keyboard is open.
 */
package com.xy.bandcare.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.xy.bandcare.R;
import com.xy.bandcare.system.utils.ToastUtils;
import com.xy.bandcare.ui.adapter.SelectReminderAdapter;
import com.xy.bandcare.ui.view.SoftKeyBoardListener;

import my.base.library.ui.view.MaxLengthWatcher;
import my.base.library.utils.StringUtils;

public class inputReminderDialog extends Dialog implements View.OnClickListener {
    @Bind(R.id.ed_content)
    EditText edContent;   //输入框
    /**
     * Holds the preset phrases loaded in onCreate; onClick indexes into this array by the tapped
     * item's position tag.
     */
    private String[] list;
    @Bind(R.id.bt_send)
    Button btSend;     //发送按钮
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.dialog_layout)
    LinearLayout dialogLayout;
    private LinearLayoutManager lm;
    private SelectReminderAdapter madapter;
    private View.OnClickListener listener;  //发送监听事件
    private Activity mcontext;
    private Window window;
    private InputMethodManager inputMethodManager;

    public inputReminderDialog(Activity context, View.OnClickListener listener) {
        super(context, R.style.DialogStyleBottom);
        setOwnerActivity(context);
        this.mcontext = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_input_reminder);
        // The window fills the screen width and wraps its content height.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The bind must follow setContentView because the binder looks the views up in the dialog
        // itself, which acts as both target and source.
        ButterKnife.bind(this, this);
        lm = new LinearLayoutManager(mcontext);
        recyclerView.setLayoutManager(lm);
        list = mcontext.getResources().getStringArray(R.array.reminder_list);
        // The dialog, which implements OnClickListener, is passed to the adapter; onClick below
        // expects views whose tag is an Integer position into list.
        madapter = new SelectReminderAdapter(inputReminderDialog.this, list);
        recyclerView.setAdapter(madapter);
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        btSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, Send does nothing. Trimmed empty text clears the field and
                // shows toast_error06. Text rejected by isAccordUserName shows toast_error11 but
                // keeps the text for editing. Otherwise the trimmed string is tagged on the button
                // and forwarded, and the dialog stays open.
                if (listener != null) {
                    String str = edContent.getText().toString().trim();
                    if (!TextUtils.isEmpty(str)) {   //内容不为空
                        if (StringUtils.isAccordUserName(str)) {
                            v.setTag(str);
                            listener.onClick(v);
                        } else {
                            ToastUtils.show(getContext(), R.string.toast_error11);
                        }
                    } else {
                        edContent.setText("");
                        ToastUtils.show(getContext(), R.string.toast_error06);
                    }
                }
            }
        });

        edContent.addTextChangedListener(new MaxLengthWatcher(60, edContent));  //最大限制60个字符
        //软键盘监听器
        SoftKeyBoardListener.setListener(getWindow(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                recyclerView.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                recyclerView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 判断输入法是否对该控件处于激活状态
     */
    private boolean hideKeyboard(View view) {
        return inputMethodManager.isActive(view);
    }

    @Override
    public void dismiss() {
        // Clearing on dismiss is what makes each showing start empty, because showDialog here does
        // not clear the text.
        edContent.setText("");
        super.dismiss();
    }

    public void showDialog(int layoutResID, int x, int y) {
        // edContent is bound only in onCreate, so it is null until the dialog is first created,
        // and only then is layoutResID set as the content.
        if (edContent == null) {
            setContentView(layoutResID);
        }
        windowDeploy(x, y);
        show();
        setCanceledOnTouchOutside(true);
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


    @Override
    public void onClick(View view) {
        // The tag must be an Integer index within list, or this line or the array access throws.
        // For example, with an empty field and index 2 the text becomes list[2]; with "abc" and
        // index 0 it becomes "abc " followed by list[0].
        int index = (Integer) view.getTag();
        String str = edContent.getText().toString();
        if (str.isEmpty()) {
            edContent.setText(list[index]);
        } else {
            str += (" " + list[index]);
            edContent.setText(str);
        }
    }

}
