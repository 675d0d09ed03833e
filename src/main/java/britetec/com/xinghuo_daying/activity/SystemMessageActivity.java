/*
 * Shows the user's system messages in a pull-to-refresh list that can be pulled from both ends,
 * and lets the user open or delete each message. Loads, deletes and reads go through
 * MessageListHttp and DelMessageHttp. onRequestSuccess then uses the request code to decide
 * whether to reload the list, drop a row or navigate. The adapter reads the shared messages list
 * directly. The row click and long-click handlers record currentItem or delIndex before they fire
 * a request, so the callback knows which message it acts on. The first page is requested again on
 * every resume and on each pull down.
 */
package britetec.com.xinghuo_daying.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.picasso.Picasso;
import com.britetec.baselibrary.utils.DeviceUtil;
import com.britetec.baselibrary.utils.UiUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BasePullActivity;
import britetec.com.xinghuo_daying.entity.SystemMessage;
import britetec.com.xinghuo_daying.http.DelMessageHttp;
import britetec.com.xinghuo_daying.http.MessageListHttp;
import britetec.com.xinghuo_daying.widget.CustomAlertDialog;

/**
 * Desc：消息中心
 */

public class SystemMessageActivity extends BasePullActivity {

    private PullToRefreshListView pullListView;
    private ListView rlv;
    private SystemMessageAdapter adapter;
    private MessageListHttp messageListHttp;
    private DelMessageHttp delHttp;
    /**
     * Shared by the adapter and the request callbacks. It stays null until the first list load,
     * and the adapter's count treats that as an empty list.
     */
    private List<SystemMessage> messages;
    /**
     * Page number of the last list request. It is reset to 1 on resume and on pull down, and
     * raised by one on each pull up.
     */
    private int currentPage = 1;
    /**
     * Row to remove from messages once the delete request reports success. It is set when the
     * delete dialog is confirmed.
     */
    public int delIndex;
    /**
     * Row whose jump type decides where to go once the read request reports success. It is set on
     * row click.
     */
    private int currentItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message);
        pullListView = (PullToRefreshListView) findViewById(R.id.pullListView);
        adapter = new SystemMessageAdapter();
        // The adapter can be attached before any data exists, because its count falls back to zero
        // while messages is null.
        pullListView.setAdapter(adapter);
        pullListView.getRefreshableView().setDividerHeight(1);
        // BOTH enables pull down to reload the first page and pull up to load the next one. These
        // reach the two handlers below through the listener registered in setListener.
        pullListView.setMode(PullToRefreshBase.Mode.BOTH);
        rlv = pullListView.getRefreshableView();
        delHttp = new DelMessageHttp(this, this);
        messageListHttp = new MessageListHttp(this, this);
        setListener();
    }

    private void setListener() {
        pullListView.setOnRefreshListener(this);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Resetting the page first means a later pull up counts on from page 1.
        currentPage = 1;
        messageListHttp.requestFirst();
        showProgress(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The counter moves before the request is sent, so the first pull up after a reload asks
        // for page 2.
        currentPage ++;
        messageListHttp.requestNext(currentPage);
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        // Code 0 takes the list helper's current messages as the adapter's data, re-applies the
        // empty view and stops any running refresh animation.
        if (requestCode == 0){
            messages = messageListHttp.getMessages();
            adapter.notifyDataSetChanged();
            setEmptyView(pullListView.getRefreshableView(), "暂无新通知");
            if (pullListView != null && pullListView.isRefreshing()) {
                pullListView.onRefreshComplete();
            }
        }
        // 删除消息
        if (requestCode == 1){
            showProgress(false);
            UiUtil.showShortToast(this,"删除成功");
            // Only the local row is removed; the list is not fetched again after a delete.
            messages.remove(delIndex);
            adapter.notifyDataSetChanged();
        }
        // 读取消息
        if (requestCode == 2){
            Intent intent = new Intent();
            // The jump type of the tapped message picks the destination. A type outside the listed
            // cases starts nothing.
            switch (messages.get(currentItem).getJumpType()){
                // 富文本
                case "1":
                    intent.setClass(this,ProgressWebViewActivity.class);
                    // Rich text is handed to the web view screen as content rather than as a URL.
                    intent.putExtra("content",messages.get(currentItem).getContent());
                    intent.putExtra("title",messages.get(currentItem).getTitle());
                    startActivity(intent);
                    break;
                // 链接
                case "2":
                    intent.setClass(this,ProgressWebViewActivity.class);
                    // For link messages the contentId field carries the URL that is loaded.
                    intent.putExtra("url",messages.get(currentItem).getContentId());
                    intent.putExtra("title",messages.get(currentItem).getTitle());
                    startActivity(intent);
                    break;
                // 首页
                case "3":
                    // Every case that goes to HomeActivity differs only in the string posted on
                    // EventBus just before the activity starts.
                    intent.setClass(this, HomeActivity.class);
                    EventBus.getDefault().post("home");
                    startActivity(intent);
                    break;
                case "4":
                    intent.setClass(this, HomeActivity.class);
                    EventBus.getDefault().post("netclass-4");
                    startActivity(intent);
                    break;
                case "5":
                    intent.setClass(this, HomeActivity.class);
                    EventBus.getDefault().post("netclass-5");
                    startActivity(intent);
                    break;
                case "6":
                    intent.setClass(this, HomeActivity.class);
                    EventBus.getDefault().post("netclass-6");
                    startActivity(intent);
                    break;
                case "7":
                // Types 7 and 8 share one destination.
                case "8":
                    intent.setClass(this, HomeActivity.class);
                    EventBus.getDefault().post("commuity");
                    startActivity(intent);
                    break;
                case "9":
                    intent.setClass(this, HomeActivity.class);
                    EventBus.getDefault().post("book");
                    startActivity(intent);
                    break;
                // 个人中心
                case "10":
                    intent.setClass(this, HomeActivity.class);
                    EventBus.getDefault().post("mine");
                    startActivity(intent);
                    break;
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        title.setText("消息中心");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page 1 is reloaded each time the screen comes back to the front, so the list is rebuilt
        // after returning from an opened message.
        currentPage = 1;
        messageListHttp.requestFirst();
        showProgress(true);
    }

    /**
     * Binds rows straight from the activity's messages list. getItem and getItemId are not used
     * for lookups; the click handlers index messages by position instead.
     */
    private class SystemMessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return messages == null ? 0 : messages.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            SystemMessageViewHolder holder;
            // Rows are inflated once and then recycled. The holder stored as the view's tag saves
            // repeated findViewById lookups.
            if (convertView == null) {
                convertView = View.inflate(SystemMessageActivity.this, R.layout.item_system_message, null);
                holder = new SystemMessageViewHolder();
                holder.rlSystemMessage = (RelativeLayout) convertView.findViewById(R.id.rlSystemMessage);
                holder.ivSystemMessage = (SimpleDraweeView) convertView.findViewById(R.id.ivSystemMessage);
                holder.tvMessageTitle = (TextView) convertView.findViewById(R.id.tvMessageTitle);
                holder.tvMessageDetail = (TextView) convertView.findViewById(R.id.tvMessageDetail);
                holder.tvMessageTime = (TextView) convertView.findViewById(R.id.tvMessageTime);
                convertView.setTag(holder);
            } else {
                holder = (SystemMessageViewHolder) convertView.getTag();
            }
            final SystemMessage message = messages.get(position);
            holder.tvMessageTitle.setText(message.getTitle());
            holder.tvMessageDetail.setText(message.getIntro());
            holder.tvMessageTime.setText(getTime(message.getPushTime()));
            // The image block appears only when the message has an image URL. Otherwise it is
            // hidden, so a recycled row does not keep showing an older picture.
            if (!TextUtils.isEmpty(message.getImg())){
                holder.rlSystemMessage.setVisibility(View.VISIBLE);
                Picasso.with(SystemMessageActivity.this).load(message.getImg()).into(holder.ivSystemMessage);
            }else{
                holder.rlSystemMessage.setVisibility(View.GONE);
            }
            // Listeners are set again on every bind, so the captured position and message match
            // the row now shown rather than the one the view last held.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // currentItem must be set before the request, so that the code 2 branch of
                    // onRequestSuccess opens this message.
                    currentItem = position;
                    messageListHttp.readMessage(AppHolder.getInstance().getUser().getId(), message.getId());
                    showProgressWithText(true,"读取消息...");
                }
            });
            convertView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (messages != null && messages.size() != 0) {
                        CustomAlertDialog alertDialog = new CustomAlertDialog(SystemMessageActivity.this) {
                            @Override
                            public void onDialogConfirmClick() {
                                delHttp.request(messages.get(position).getId());
                                showProgressWithText(true,"正在删除...");
                                // delIndex is stored together with the request, so the success
                                // callback removes the same row.
                                delIndex = position;
                                dismiss();
                            }

                            @Override
                            public void onDialogCancelClick() {
                                dismiss();
                            }
                        };
                        alertDialog.setTitle("提示");
                        alertDialog.setMessage("确定删除该消息?");
                        alertDialog.show();
                        // The dialog size is derived from the screen width after show. A 1080 px
                        // wide screen gives 864 by 540.
                        int width = DeviceUtil.getDeviceWidth(SystemMessageActivity.this);
                        alertDialog.setDialogSize(width * 4 / 5, width * 2 / 4);
                    }
                    return true;
                }
            });
            return convertView;
        }
        /**
         * Turns a yyyy-MM-dd HH:mm:ss push time into month, day, hour and minute with Chinese unit
         * labels. Calendar months start at 0, hence the +1, and no field is zero padded, so minute
         * 5 prints as 5. If parsing fails, both parts stay empty and an empty string is returned.
         */
        public String getTime(String pushTime) {
            String datas = "";
            String hours = "";
            SimpleDateFormat dateFormat;
            try {
                dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = dateFormat.parse(pushTime);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                datas = (calendar.get(Calendar.MONTH) + 1)+ "月"+ calendar.get(Calendar.DAY_OF_MONTH)+"日";
                hours = calendar.get(Calendar.HOUR_OF_DAY) + "点"+ calendar.get(Calendar.MINUTE)+"分";
            } catch (Exception e) {
                e.printStackTrace();
            }
            return datas + hours;
        }

        class SystemMessageViewHolder {
            RelativeLayout rlSystemMessage;
            ImageView ivSystemMessage;
            TextView tvMessageTitle;
            TextView tvMessageDetail;
            TextView tvMessageTime;
            View isHasNewMsg;
        }
    }
}
