/*
 * Drives the notice list in two modes. With a device bound, every row is a notice. Without one,
 * two help rows come first and notices follow, so positions are shifted by two throughout. The
 * first notice of type 2 is bound with a received flag. Every notice holder gets the adapter's
 * Handler, whose messages schedule a full refresh five minutes later.
 */
package com.xy.bandcare.ui.adapter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xy.bandcare.R;
import com.xy.bandcare.data.enity.NoticeInfo;
import com.xy.bandcare.ui.activity.BindDeviceActivity;
import com.xy.bandcare.ui.base.BaseActivity;
import com.xy.bandcare.ui.view.layout.ShowDataViewHolder;
import com.xy.bandcare.ui.view.layout.ShowHelpHolder;

import java.util.List;

import my.base.library.utils.L;

public class showDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ShowType type = ShowType.NoDevice;
    private List<NoticeInfo> list = null;
    private BaseActivity activity = null;
    private View.OnClickListener listener = null;
    private final LinearLayoutManager lm;
    /**
     * List index of the first notice with type 2, or -1 when there is none.
     */
    private int revice_index = -1;
    public showDataAdapter(BaseActivity activity, LinearLayoutManager lm, View.OnClickListener listener) {
        super();
        this.listener = listener;
        this.lm = lm;
        this.activity = activity;
    }

    public void setNoticeInfoList(List<NoticeInfo> lists) {
        this.list = lists;
        // Reset first so a list without a type-2 notice leaves no old index. The break keeps the
        // earliest match.
        revice_index = -1;
        if (list == null || list.isEmpty()) {
            if (lists != null) {
                lists.clear();
            }
        } else {
            for (int i = 0; i < list.size(); i++) {
                NoticeInfo info = list.get(i);
                if (info.getType().intValue() == 2) {
                    revice_index = i;
                    break;
                }
            }
        }
        this.notifyDataSetChanged();
    }

    /**
     * @return 列表未设置时返回 true
     */
    public boolean addNoticeInfo(NoticeInfo info) {
        boolean isnull = false;
        // With no list set, the notice is dropped and true is returned.
        if (list == null) {
            isnull = true;
        } else {
            this.list.add(info);
            // An existing index is kept, so the marker stays on the earliest type-2 notice.
            if (revice_index == -1 && info.getType().intValue() == 2) {
                revice_index = list.size() - 1;
            }
            this.notifyDataSetChanged();
        }
        return isnull;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == 0) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_show_data, viewGroup, false);
            viewHolder = new ShowDataViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_show_help, viewGroup, false);
            viewHolder = new ShowHelpHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (type == ShowType.HaveDevice) {
            if (list != null && list.size() > 0) {
                ShowDataViewHolder vh = (ShowDataViewHolder) viewHolder;
                vh.setListener(listener);
                boolean isrecieve=false;
                if(i==revice_index){
                    isrecieve=true;
                }
                vh.showData(mHandler,isrecieve,list.get(i), i);
            } else {
                ShowDataViewHolder vh = (ShowDataViewHolder) viewHolder;
                vh.showHelp();
            }
        } else {
            // Without a device, position p shows notice p-2; e.g. with three notices, position 3
            // shows notice 1.
            if (i < 2) {//未绑定设备时显示提示信息
                ShowHelpHolder sh = (ShowHelpHolder) viewHolder;
                sh.showHelpMsgForIndex(i);
                // Only the second help row opens BindDeviceActivity, with request code 2. The
                // first row's listener is cleared because recycled holders could still carry that
                // click handler.
                if(i==1){
                    sh.setListner(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent=new Intent(activity,BindDeviceActivity.class);
                            activity.startActivityForResult(intent,2);
                        }
                    });
                }else{
                    sh.setListner(null);
                }
            } else {//显示消息具体内容
                ShowDataViewHolder vh = (ShowDataViewHolder) viewHolder;
                vh.setListener(listener);
                vh.showData(mHandler,false, list.get(i - 2), i - 2);
            }
        }
    }

    @Override
    public int getItemCount() {
        if (type == ShowType.HaveDevice) {
            return list == null ? 0 : list.size();
        } else {
            // The two help rows are always counted, so a null list gives 2 rows and three notices
            // give 5.
            return list == null ? 2 : 2 + list.size();
        }
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        if (type == ShowType.HaveDevice || position >= 2) {
            return 0;
        } else {//未绑定设备时显示提示信息
            return 1;
        }
    }

    /**
     * 更新通知数据的状态
     *
     * @param info
     */
    public void updateNoticeItem(NoticeInfo info) {
        // Visible adapter positions become list indexes by removing the help-row offset. E.g.
        // without a device, visible positions 1 to 4 become indexes 0 to 2.
        int start = lm.findFirstVisibleItemPosition();
        int end = lm.findLastVisibleItemPosition();
        if (type != ShowType.HaveDevice) {
            start = Math.max(0, start - 2);
            end = end - 2;
        }
        if (list == null) {
            return;
        }
        start = Math.max(0, start);
        for (int i = start; i <= end; i++) {
            NoticeInfo d = list.get(i);
            // Refreshes only the first visible notice with the same id, converted back to its
            // adapter position.
            if (d.getId().intValue() == info.getId().intValue()) {
                if (type == ShowType.HaveDevice) {
                    notifyItemChanged(i);
                } else {
                    notifyItemChanged(i + 2);
                }
                break;
            }
        }
    }

    public void setShowType(ShowType type) {
        // No refresh happens here; the new mode shows on the next notify.
        this.type = type;
    }

    public enum ShowType {
        HaveDevice, NoDevice
    }
    /**
     * Any message restarts the timer. Removing the pending Runnable first leaves a single refresh
     * due 300000 ms after the latest message.
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            L.d("启动刷新的定时器");
            mHandler.removeCallbacks(reshun);
            mHandler.postDelayed(reshun,5*60*1000);
        }
    };
    private Runnable reshun=new Runnable() {
        @Override
        public void run() {
            L.d("刷新页面");
            // Rebinds every row from the current list.
            showDataAdapter.this.notifyDataSetChanged();
        }
    };
}
