/*
 * Shows the user's chat conversations in a list and keeps that list current as messages arrive.
 * initView registers this fragment with the messaging SDK and with EventBus, then copies the SDK's
 * conversation list. It drops any conversation whose target is the logged-in user and hands the
 * rest to an adapter. onEvent puts a newly seen conversation at the top, and setMsgRead only
 * redraws the list. onDestroyView undoes both registrations, so events reach the fragment only
 * while its view exists.
 */
package cn.bratetra.gansuwaterproject.fragment;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.UserInfo;
import cn.bratetra.gansuwaterproject.GWApplication;
import cn.bratetra.gansuwaterproject.R;
import cn.bratetra.gansuwaterproject.adapter.ChatConversationAdapter;
import cn.bratetra.gansuwaterproject.base.BaseFragment;
import cn.bratetra.gansuwaterproject.utils.LogUtils;
import cn.bratetra.gansuwaterproject.view.LoadDataView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;
import cn.bratetra.gansuwaterproject.constants.AppConstatns;

public class ChatMessageFragment extends BaseFragment {

    @BindView(R.id.lvConversation)
    ListView lvConversation;
    private LoadDataView loadDataView;
    /**
     * Backing list shared with the adapter. It is changed in place, so notifyDataSetChanged is
     * enough to show changes and the adapter is never rebuilt.
     */
    private List<Conversation> conList;
    private ChatConversationAdapter adapter;

    public ChatMessageFragment() {
        // Required empty public constructor
    }


    @Override
    protected int layoutId() {
        return R.layout.fragment_chat_message;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registration comes before the adapter exists. This works because onEvent only posts its
        // work to the UI thread, and that work cannot run until initView, itself on the UI thread,
        // has returned.
        JMessageClient.registerEventReceiver(this);
        EventBus.getDefault().register(this);

        //获取会话列表
        List<Conversation> conversationList = JMessageClient.getConversationList();
        conList = new ArrayList<>();
        // When the SDK returns no list, the list starts empty; the adapter is made either way,
        // for the messages that arrive later.
        if (conversationList != null) {
            conList.addAll(conversationList);

            // Removing through the iterator is what allows deleting entries while walking the
            // list; removing from conList inside a for-each would throw
            // ConcurrentModificationException.
            Iterator<Conversation> iterator = conList.iterator();
            while (iterator.hasNext()) {
                Conversation conversation = iterator.next();
                if (((UserInfo) conversation.getTargetInfo()).getUserName().equals(GWApplication.getIns().getUserName())) {
                    iterator.remove();
                }
            }
        }
        adapter = new ChatConversationAdapter(getActivity(), conList);
        lvConversation.setAdapter(adapter);
    }

    @Override
    protected void getLoadView(LoadDataView loadDataView) {

    }

    @Override
    protected void initData() {
    }

    /**
     * The SDK calls this on a thread of its own, so conList is changed, as the adapter is
     * refreshed, on the UI thread.
     */
    public void onEvent(MessageEvent event) {
        LogUtils.show("会话列表收到消息","----");
        UserInfo targetInfo = (UserInfo) event.getMessage().getTargetInfo();
        // Looks up the one-to-one conversation with the sender by user name and app key, and that
        // object is what is tested against and inserted into conList.
        Conversation singleConversation = JMessageClient.getSingleConversation(targetInfo.getUserName(), targetInfo.getAppKey());

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A conversation already in the list is left where it is and only logged. Only an
                // unseen one is inserted at index 0, and the list is redrawn in both cases.
                if (conList.contains(singleConversation)) {
                    LogUtils.show("---","这里应该置顶聊天");
                } else {
                    conList.add(0, singleConversation);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Runs on the main thread for events posted under the CHAT_MSG_READ tag. The position is only
     * logged, and the whole list is redrawn so unread marks update.
     */
    @Subscriber(mode = ThreadMode.MAIN,tag = AppConstatns.CHAT_MSG_READ)
    public void setMsgRead(int position) {
        LogUtils.show("未读消息position",position+"");
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the two register calls in initView.
        JMessageClient.unRegisterEventReceiver(this);
        EventBus.getDefault().unregister(this);
    }
}
