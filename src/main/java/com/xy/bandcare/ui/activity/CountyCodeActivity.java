/*
 * Country code picker built on the SMSSDK GUI widgets. onCreate shows a sync dialog and prepares
 * SearchEngine; once ready, afterPrepare sets the layout on the UI thread and, unless the
 * zone-to-rule map already has entries, registers an SMSSDK EventHandler and requests the
 * supported countries. The reply fills countryRules, then initPage binds the views and wires the
 * list and search box. Picking a supported country, the left icon, or back with the search hidden
 * returns count_id with RESULT_OK; an SMSSDK failure finishes with result 0.
 */
package com.xy.bandcare.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;
import cn.smssdk.gui.CountryListView;
import cn.smssdk.gui.GroupListView;
import cn.smssdk.gui.SearchEngine;

import com.xy.bandcare.R;
import com.xy.bandcare.system.utils.DialogUtils;
import com.xy.bandcare.ui.view.ClearEditText;

import java.util.ArrayList;
import java.util.HashMap;

import my.base.library.utils.L;

public class CountyCodeActivity extends AppCompatActivity implements TextWatcher, GroupListView.OnItemClickListener {

    @Bind(R.id.clearEdittext)
    ClearEditText etSearch;
    @Bind(R.id.iv_right)
    ImageView ivshow;
    @Bind(R.id.countrylistview)
    CountryListView listView;
    /**
     * country rules
     * <p/>
     * key:区号(zone)
     * value:规则(rule)
     */
    private HashMap<String, String> countryRules;
    /**
     * Registered in afterPrepare and unregistered in onDestroy, guarded by isinitsms so an
     * activity closed before preparation skips unregistering.
     */
    private EventHandler handler;
    private Dialog pd;
    /**
     * Country id passed in under count_id and overwritten by a successful selection; onExit sends
     * it back under the same key.
     */
    String currentId;


    boolean isbind = false;
    boolean isshowearch = false;

    int index = 0;

    boolean isinitsms = false;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentId = getIntent().getStringExtra("count_id");
        // Dismisses a leftover dialog before a new one replaces the field, so no window stays
        // showing without a reference.
        if (pd != null && pd.isShowing()) pd.dismiss();
        pd = DialogUtils.createSyncDialog(this);
        if (pd != null) pd.show();
        isbind = false;
        index = 0;
        // Preparation finishes asynchronously and the layout is set only in its callback, so the
        // views do not exist until afterPrepare runs.
        SearchEngine.prepare(this, new Runnable() {
            @Override
            public void run() {
                afterPrepare();
            }
        });
    }

    /**
     * 数据加载就绪后的事件
     */
    private void afterPrepare() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setContentView(R.layout.activity_county_code);
                // A map that already has entries means the list was fetched before, so the request
                // is skipped and the page is shown directly.
                if (countryRules != null && countryRules.size() > 0) {
                    if (pd != null && pd.isShowing()) pd.dismiss();
                    initPage();
                    return;
                }

                // 注册事件，获取国家区号
                handler = new EventHandler() {
                    public void afterEvent(int event, int result, Object data) {

                        if (pd != null && pd.isShowing()) pd.dismiss();
                        index++;
                        L.d("获取拉去次数" + index);
                        // Only the supported-countries event is handled; any non-complete result
                        // closes the picker with result 0, which is RESULT_CANCELED.
                        if (result == SMSSDK.RESULT_COMPLETE) {
                            if (event == SMSSDK.EVENT_GET_SUPPORTED_COUNTRIES) {
                                // 请求支持国家列表
                                onCountryListGot((ArrayList<HashMap<String, Object>>) data);
                            }
                        } else {
                            if (data instanceof Throwable) {
                                ((Throwable) data).printStackTrace();
                            }
                            setResult(0, getIntent());
                            finish();
                        }

                    }
                };
                SMSSDK.registerEventHandler(handler);
                SMSSDK.getSupportedCountries();
                isinitsms=true;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isbind) ButterKnife.unbind(this);
        if (isinitsms) {
            isinitsms = false;
            SMSSDK.unregisterEventHandler(handler);
        }
    }

    private void initPage() {
        if (!isbind) ButterKnife.bind(this);
        listView.setOnItemClickListener(this);
        etSearch.addTextChangedListener(this);
        isshowearch = false;
        ivshow.setVisibility(View.VISIBLE);
        etSearch.setVisibility(View.GONE);
    }

    private void onCountryListGot(ArrayList<HashMap<String, Object>> countries) {
        // 解析国家列表
        for (HashMap<String, Object> country : countries) {
            String code = (String) country.get("zone");
            String rule = (String) country.get("rule");
            // Entries missing either a zone or a rule are skipped, so those countries are reported
            // as unsupported in onItemClick.
            if (TextUtils.isEmpty(code) || TextUtils.isEmpty(rule)) {
                continue;
            }

            // Created lazily; if every entry is skipped the map stays null and onItemClick treats
            // each country as unsupported.
            if (countryRules == null) {
                countryRules = new HashMap<String, String>();
            }
            countryRules.put(code, rule);

        }

        // View setup touches widgets, so it is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initPage();
            }
        });
    }

    @OnClick(R.id.iv_left)
    public void onExit() {
        Intent intent = getIntent();
        // The intent that started the activity is reused as the result, carrying the latest
        // currentId back.
        intent.putExtra("count_id", currentId);
        setResult(RESULT_OK, getIntent());
        finish();
    }

    @OnClick(R.id.iv_right)
    public void onShowSearch() {
        isshowearch = true;
        etSearch.setVisibility(View.VISIBLE);
        ivshow.setVisibility(View.GONE);
    }

    public void onItemClick(GroupListView parent, View view, int group, int position) {
        // Negative positions are ignored. Element 1 of the returned array is looked up as a zone
        // key in countryRules, and only on a match does element 2 become the returned id.
        if (position >= 0) {
            String[] country = listView.getCountry(group, position);
            if (countryRules != null && countryRules.containsKey(country[1])) {
                currentId = country[2];
                onExit();
            } else {
                int resId = com.mob.tools.utils.R.getStringRes(this, "smssdk_country_not_support_currently");
                // The toast is shown only if the SMSSDK string resource resolves to a positive id.
                if (resId > 0) {
                    Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Filters the list with the lowercased text on every keystroke.
        listView.onSearch(s.toString().toLowerCase());
    }

    public void afterTextChanged(Editable s) {}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first closes an open search box, clearing its text, and exits only when the box
            // is already hidden; returning true stops the default finish.
            if (etSearch.getVisibility() == View.VISIBLE) {
                etSearch.setText("");
                isshowearch = false;
                etSearch.setVisibility(View.GONE);
                ivshow.setVisibility(View.VISIBLE);
            } else {
                onExit();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
