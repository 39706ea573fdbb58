/*
 * Chat screen between the logged-in user and one contact. History is loaded with
 * request(ACTION_GET_LOCAL_MSGS), and onRequestStart reads rows from MessageTableHelper and calls
 * onRequestEnd itself to build the adapter. Sending goes request(ACTION_SEND) → onRequestStart,
 * which adds a pending row and posts the text, then onRequestEnd, which reads the result code,
 * stores the message or resends it. The list view, adapter, message list, contact and context are
 * static, so the static doNewMsg can append incoming messages without an instance. onResume and
 * onPause set a chat-page flag through IfInChatPageTableHelper and register or unregister a
 * receiver for new-message broadcasts.
 */
package com.obdaza.socialcontact.activity.contact;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdaza.adapter.MyBaseAdapter;
import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.activity.base.MyBaseActivity;
import com.obdaza.socialcontact.activity.enterprise.BusinessDetailActivity;
import com.obdaza.socialcontact.activity.friends.FriendDetailActivity;
import com.obdaza.socialcontact.adapter.UserChatAdapter;
import com.obdaza.socialcontact.db.helper.IfInChatPageTableHelper;
import com.obdaza.socialcontact.db.helper.MessageTableHelper;
import com.obdaza.socialcontact.model.ActivityInfo;
import com.obdaza.socialcontact.model.User;
import com.obdaza.socialcontact.model.table.Message;
import com.obdaza.socialcontact.receiver.UIUpdateReceiver;
import com.obdaza.socialcontact.utils.AppManager;
import com.obdaza.socialcontact.utils.DialogUtil;
import com.obdaza.socialcontact.utils.PreferencesUtils;
import com.obdaza.socialcontact.view.XListView;
import com.obdaza.utils.JsonUtils;
import com.obdaza.utils.StringHelper;
import com.obdaza.utils.VLog;
import com.ta.annotation.TAInjectView;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;

/**
 * 用户之间消息聊天的界面
 */
public class UserToUserChatActivity extends MyBaseActivity implements
        XListView.IXListViewListener, View.OnClickListener {


    @TAInjectView(id = R.id.rl_bottom)
    private RelativeLayout rl_bottom;

    /**
     * Static so that doNewMsg can scroll it. It always refers to the view of the most recently
     * injected instance.
     */
    @TAInjectView(id = R.id.listview)
    private static XListView listview;

    @TAInjectView(id = R.id.et_sendmessage)
    private EditText et_sendmessage;

    @TAInjectView(id = R.id.btn_send)
    private Button btn_send;
    @TAInjectView(id = R.id.btn_back)
    private ImageButton btn_back;

    private static Context mContext;

    private static final int ACTION_SEND = 3232;

    private static final int ACTION_GET_LOCAL_MSGS = 4234;

    /**
     * Shared by every instance. A page-0 history load replaces it, and sends and doNewMsg append
     * to it.
     */
    private static List<Message> mDataArrays = new ArrayList<Message>();

    /**
     * Set in onCreate and returned by getContext. It holds the last created instance.
     */
    public static UserToUserChatActivity activity;

    private static User contact;
    private int type;

    private static UserChatAdapter mAdapter;

    /**
     * Page 0 loads the newest 10 rows. Each pull-down refresh increments the page to fetch older
     * rows.
     */
    int page = 0;

    /**
     * Holds one older page of history until onRequestEnd prepends it to mDataArrays.
     */
    private List<Message> tempList = new ArrayList<Message>();

    /**
     * Counts send attempts, starting at 1. Resends happen only while it is below 3.
     */
    int retryTime = 1;

    UIUpdateReceiver mReceiver;
    boolean kaiguan = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        mContext = this;
        activity = this;
        AppManager.getAppManager().addActivity(this);
        setContentView(R.layout.activity_usertouser_chat);

    }

    @Override
    protected void afterSetContentView() {

        // The launching intent must carry extras, because getExtras() is dereferenced directly.
        type = this.getIntent().getExtras().getInt("type");

        contact = (User) getIntent().getSerializableExtra("CONTACT");

        clearChatNotification(2);

        // History loading is requested before the views are set up. initData, which builds the
        // adapter, runs from onRequestEnd rather than here.
        loadHistory();
        initViews();
        addLiteners();

    }

    @Override
    public void onLoadMore() {

        // Pull-up loading is disabled in addLiteners, so this only resets the footer state.
        listview.stopLoadMore();
    }

    @Override
    public void onRequestStart(int action, Object data, final Object... params)
            throws Exception {

        String ac = "";
        List<String> reqParams = new ArrayList<String>();

        switch (action) {
            case ACTION_SEND:

                // All view changes are posted to the UI thread so they work whichever thread runs
                // onRequestStart.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A resend passes a second parameter ("retry"), so params.length is 2. In
                        // that case the counter is bumped and the status shows "重发中..." instead of
                        // adding a duplicate row. A first send has only the content and takes the
                        // else branch.
                        if (params.length > 1 && retryTime < 3) {
                            retryTime++;
                            View view = mAdapter.getView(mDataArrays.size() - 1, null, null);
                            TextView tv_send_status = (TextView) view.findViewById(R.id.tv_send_status);
                            if (tv_send_status != null) {
                                tv_send_status.setVisibility(View.VISIBLE);
                                tv_send_status.setText("重发中...");
                            }
                        } else {
                            Message msg = new Message();
                            msg.setContent((String) params[0]);
                            msg.setRecordType(1);
                            msg.setType(1);
                            msg.setPhotoLarge(PreferencesUtils.getUser(mContext).getPhotoLarge());
                            // Time is stored in whole seconds. For example, 1700000000123 ms
                            // divided by 1000 gives 1700000000.
                            msg.setTime(new Date().getTime() / 1000);
                            mDataArrays.add(msg);
                            mAdapter.notifyDataSetChanged();
                            // Selecting the item count scrolls the list to its end so the new row
                            // is visible.
                            listview.setSelection(mAdapter.getCount());
                            View view = mAdapter.getView(mDataArrays.size() - 1, null, null);
                            TextView tv_send_status = (TextView) view.findViewById(R.id.tv_send_status);
                            if (tv_send_status != null) {
                                tv_send_status.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
                ac = "ac=message_sendMessage";
                reqParams.clear();
                // The token is only added when it is non-empty, and toUid only when there is a
                // contact. The content goes into the parameter as typed.
                if (!StringHelper.isEmpty(PreferencesUtils.getUser(mContext)
                        .getToken())) {
                    reqParams.add("token="
                            + PreferencesUtils.getUser(mContext).getToken());
                }
                if (contact != null)
                    reqParams.add("toUid=" + contact.getUid());
                reqParams.add("content=" + params[0]);
                doPost(this, ac, data, reqParams);
                break;

            case ACTION_GET_LOCAL_MSGS:
                // Page 0 replaces the whole list. Later pages go to tempList, so onRequestEnd can
                // insert them in front of the rows already shown.
                if (page == 0) {
                    mDataArrays = MessageTableHelper.pageData(mContext,
                            contact.getUid(), page, 10);
                } else {
                    tempList.clear();
                    tempList = MessageTableHelper.pageData(mContext,
                            contact.getUid(), page, 10);
                    VLog.e(this, tempList.toString());
                }
                // The local query finishes in the same call by invoking onRequestEnd with the same
                // data and params.
                onRequestEnd(ACTION_GET_LOCAL_MSGS, data, params);
                break;
        }
    }

    @Override
    public void onRequestEnd(int action, Object data, final Object... params)
            throws Exception {

        // Both actions call toString on data, so data must be non-null.
        String result = data.toString();
        switch (action) {
            case ACTION_SEND:

                VLog.i(this, "------send msg result: " + result);

                TextView tv_send_status = (TextView) mAdapter.getView(mDataArrays.size() - 1, null, null).findViewById(R.id.tv_send_status);
                Message msg = new Message();
                try {

                    String code = JsonUtils.getCode(result);

                    // On SUCCESS a record is built with state 1, the own uid and the contact as
                    // sender fields, then inserted into the local table. The last in-memory row is
                    // also marked state 1 and the input box is cleared.
                    if (code.equals("SUCCESS")) {
                        msg.setContent((String) params[0]);
                        msg.setRecordType(1);
                        msg.setState(1);
                        msg.setType(1);
                        msg.setUid(PreferencesUtils.getUser(mContext).getUid());
                        msg.setFromUid(contact.getUid());
                        msg.setFromUname(contact.getTrueName());
                        msg.setFromAvatar(contact.getPhotoLarge());
                        msg.setTime(new Date().getTime() / 1000);
                        if (tv_send_status != null) {
                            tv_send_status.setVisibility(View.VISIBLE);
                            tv_send_status.setText("发送成功");
                        }
                        et_sendmessage.setText("");

                        if (mDataArrays != null) {
                            mDataArrays.get(mDataArrays.size() - 1).setState(1);
                        }
                        MessageTableHelper.insert(mContext, msg);
                    } else if (code.equals("FAILED")) {
                        if (tv_send_status != null) {
                            msg.setState(2);
                            tv_send_status.setVisibility(View.VISIBLE);
                            tv_send_status.setText("发送失败");
                            if (retryTime < 3) {
                                request(ACTION_SEND, params[0], "retry");
                            }
                        }

                    } else if (code.equals("CONTENTNOTNULL")) {
                        showToast(mContext, "内容不能为空");
                    }
                } catch (JSONException e) {
                    if (tv_send_status != null) {
                        msg.setState(2);
                        tv_send_status.setVisibility(View.VISIBLE);
                        tv_send_status.setText("发送失败");
                        if (retryTime < 3) {
                            request(ACTION_SEND, params[0], "retry");
                        }
                    }
                    e.printStackTrace();
                }
                break;

            case ACTION_GET_LOCAL_MSGS:
                // This dismisses the progress shown by loadHistory and stops the pull-refresh
                // header.
                dismissProgress();
                listview.stopRefresh();
                if (page == 0) {
                    initData();
                } else {
                    // The older rows are inserted at index 0. Selecting tempList.size() keeps the
                    // previously first message at the top, so with 10 rows prepended the selection
                    // is 10. A page with fewer than 10 rows means there is no older history, so
                    // pull-refresh is turned off.
                    mDataArrays.addAll(0, tempList);
                    initData();
                    listview.setSelection(tempList.size());
                    if (tempList.size() < 10) {
                        listview.setPullRefreshEnable(false);
                        showToast(mContext, "没有更多历史消息了");
                    } else
                        listview.setPullRefreshEnable(true);
                }

                break;
        }
    }

    /**
     * Static access to the last created instance. It is null until onCreate has run.
     */
    public static Activity getContext() {
        return activity;
    }

    public void previewText(Message msg) {
        Dialog dialog = DialogUtil.getPreViewDialog(mContext, msg.getContent());
        dialog.show();
    }

    public void contentOperation(final Message msg) {
        if (msg != null) {
            showDialog(msg.getContent());
        }
    }

    /**
     * The single item at index 0 copies the message text to the clipboard through
     * StringHelper.copyStr.
     */
    public void showDialog(final String content) {
        final CharSequence[] items = { "复制" };
        final AlertDialog dlg = new AlertDialog.Builder(mContext)
                .setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        // 这里item是根据选择的方式
                        if (item == 0) {
                            StringHelper.copyStr(mContext, content);
                        }
                    }
                }).create();
        dlg.show();
        // The width is set after show(), and is fixed at 500 pixels with height wrapping the
        // content.
        dlg.getWindow().setLayout(500, WindowManager.LayoutParams.WRAP_CONTENT);
    }




    /**
     * The lint suppression covers addOnLayoutChangeListener, which needs a newer API level than
     * the project's minimum.
     */
    @SuppressLint("NewApi")
    private void addLiteners() {
        // Pull-down refresh is the only paging gesture, and it loads older history through
        // onRefresh.
        listview.setPullLoadEnable(false);
        listview.setPullRefreshEnable(true);
        listview.setXListViewListener(this);
        btn_send.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        rl_bottom.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // A smaller top than before means the bottom bar moved up, as when the keyboard
                // opens. For example, oldTop 1800 and top 1000 give 800, which is greater than 0,
                // so the list jumps to the last message.
                if (oldTop - top > 0) {
                    if (mDataArrays != null && mDataArrays.size() > 0) {
                        listview.setSelection(mDataArrays.size() - 1);
                    }
                }
            }
        });
    }

    void loadHistory() {
        // The progress shown here is dismissed in onRequestEnd for ACTION_GET_LOCAL_MSGS.
        showProgress(mContext, "正在加载...");
        request(ACTION_GET_LOCAL_MSGS);
    }

    private void initViews() {
        btn_back.setVisibility(View.VISIBLE);
        // The contact's real name is used as the title when there is one. Otherwise a generic
        // title is shown.
        if (contact != null && !StringHelper.isEmpty(contact.getTrueName()))
            setTitleBar(contact.getTrueName());
        else
            setTitleBar("用户聊天");
    }

    public void getData() {
        // 更新标志为在聊天界面
        IfInChatPageTableHelper.update(mContext, 1, contact.getUid());
        // 注册广播
        // 处理逻辑交给广播接收器进行处理
        mReceiver = new UIUpdateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.obdaza.socialcontact.new_msg");
        registerReceiver(mReceiver, filter);
    }

    /**
     * A new adapter is built over the shared list on every call, and the list is scrolled to its
     * last row.
     */
    public void initData() {
        if (mDataArrays == null)
            mAdapter = new UserChatAdapter(this, null, contact);
        else
            mAdapter = new UserChatAdapter(this, mDataArrays, contact);
        listview.setAdapter(mAdapter);
        listview.setSelection(listview.getCount()-1);

        /**
         * 点击列表中item项的点击事件,打开联系人详情
         */
        mAdapter.setOnItemClickListener(new MyBaseAdapter.OnMyItemClickListener() {

            @Override
            public void onMyItemClick(MyBaseAdapter adapter, View view, int position) {
                // Tapping any row opens the contact's detail page with type 2 and request code
                // 60413.
                if (contact != null) {
                    Intent intent = new Intent(mContext,FriendDetailActivity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("user", contact);
                    startActivityForResult(intent, 60413);
                }
            }

        });
    }

    //点击了列表项中的内容,直接进行跳转处理
    public void contentToDetail(Message msg) {
        // Only the message's news id is copied into the ActivityInfo handed to the detail page.
        ActivityInfo activityInfo = new ActivityInfo();
        activityInfo.setId(msg.getNewsId());
        Intent intent = new Intent(this, BusinessDetailActivity.class);
        intent.putExtra("activityInfo", activityInfo);
        startActivityForResult(intent, 61502);
    }

    public static void doNewMsg(List<Message> msgList) {
        // Only messages whose sender uid equals the current contact's uid are appended. contact,
        // mAdapter and listview must already be set, meaning an instance has run initData.
        if (msgList != null && msgList.size() >= 0) {
            for (Message message : msgList) {
                if (contact.getUid() == message.getFromUid())
                    mDataArrays.add(message);
            }
            mAdapter.notifyDataSetChanged();
            listview.setSelection(mAdapter.getCount());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both listed codes run getData, which sets the chat flag again and registers another
        // receiver.
        switch (resultCode) {
            case 60413:
                getData();
                break;
            case 61502: //返回被点击的item项时的活动信息详情
                getData();
                break;
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_back:
                // The back button returns RESULT_OK with the launching intent and hides the soft
                // keyboard.
                setResult(RESULT_OK, getIntent());
                hideInputMethod(mContext, activity, true);
                break;

            case R.id.btn_send:
                send();
                break;
        }

    }

    @Override
    public void onRefresh() {

        // Each pull-down moves to the next page of 10, for example from page 0 to page 1, and
        // reloads through loadHistory.
        page = page + 1;
        loadHistory();
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onResume(this);
        mContext = this;
        // 更新标志为在聊天界面
        IfInChatPageTableHelper.update(mContext, 1, contact.getUid());
        // 注册广播
        mReceiver = new UIUpdateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.obdaza.socialcontact.new_msg");
        registerReceiver(mReceiver, filter);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        // Any key release sets RESULT_OK before the default handling runs.
        setResult(RESULT_OK, getIntent());

        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPause(this);
        mContext = this;
        // Flag 2 with uid -1 records that no chat page is open. The receiver from onResume is
        // unregistered here.
        IfInChatPageTableHelper.update(mContext, 2, -1);
        unregisterReceiver(mReceiver);
    }

    /**
     * 发送输入框中的消息
     */
    private void send() {
        String contString = et_sendmessage.getText().toString();
        // Empty input only shows a toast. Otherwise the content is sent as the only parameter, so
        // onRequestStart treats it as a first attempt and adds a new row.
        if (TextUtils.isEmpty(contString)) {
            showToast(mContext, "请先输入消息内容");
        } else {
            setAuth(true);
            request(ACTION_SEND, contString);
        }
    }
}
