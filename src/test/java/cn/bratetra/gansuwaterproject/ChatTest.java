/*
 * Tests the chat features against the JMessage client. They cover sending to a contact found by
 * search, reading and replying as that contact after switching accounts, deleting a conversation,
 * the unread badge cap, where a new conversation is placed, and a list that starts empty. The
 * helpers read state straight from the views: row builds a conversation row through the adapter
 * and joins its name, last message and badge. messages finds ChatMessageFragment among the tabs'
 * child fragments, so a test can hand it a MessageEvent as the SDK would. logOutAndIn switches
 * users through the mine tab's exit button.
 */
package cn.bratetra.gansuwaterproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View.MeasureSpec;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.bratetra.gansuwaterproject.activity.LoginActivity;
import cn.bratetra.gansuwaterproject.fragment.ChatMessageFragment;
import cn.bratetra.gansuwaterproject.im.activity.ChatActivity;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.options.RegisterOptionalUserInfo;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /** From the main screen: log out through the mine tab, then log in as another user. */
    private static void logOutAndIn(AppDriver app, String user, String password) {
        app.click("layoutFive");
        app.click("btExit");
        app.click("确定");
        assertTrue(app.waitFor(() -> app.current() instanceof LoginActivity));
        app.type("etName", user);
        app.type("etPwd", password);
        app.click("btLogin");
        assertTrue(app.waitFor(() -> app.current() instanceof MainActivity));
    }

    /** What the row at that position of the conversation list shows. */
    private static String row(AppDriver app, int position) {
        ListView list = app.view("lvConversation");
        // Asking the adapter for a fresh view reads any position, even one off screen, without
        // depending on which rows the ListView has laid out.
        android.view.View row = list.getAdapter().getView(position, null, list);
        TextView badge = row.findViewById(R.id.tvUnreadMsg);
        return ((TextView) row.findViewById(R.id.tvName)).getText() + " " + ((TextView) row.findViewById(R.id.tvMessage)).getText()
                + (badge.getVisibility() == android.view.View.VISIBLE ? " (" + badge.getText() + ")" : "");
    }

    /** The message list of the main screen's chat tab. */
    private static ChatMessageFragment messages(AppDriver app) {
        ChatMessageFragment messages = null;
        // The chat list sits in a tab fragment's child fragment manager; the last match found
        // wins, and null comes back if none is attached.
        for (Fragment tab : ((MainActivity) app.current()).getSupportFragmentManager().getFragments()) {
            for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                if (page instanceof ChatMessageFragment) messages = (ChatMessageFragment) page;
            }
        }
        return messages;
    }

    @Test
    public void messagesReachTheContactWhoReadsRepliesAndDeletesTheConversation() throws Exception {
        AppDriver app = AppDriver.login("tianshui", "Tianshui@2019");
        app.click("layoutFour");
        app.click("通讯录");
        app.type("editContent", "张");
        // The search runs from the keyboard's action key, not from a button.
        app.pressImeAction("editContent");
        assertTrue(app.waitFor(() -> app.screen().contains("张伟")));
        app.click("张伟");
        app.click("tvSendMsg");
        app.click("btnSend");
        // An empty send is refused with this toast before anything has been typed.
        assertEquals("消息内容不能为空", app.lastToast());
        app.type("etContent", "请报送进度");
        app.click("btnSend");
        app.type("etContent", "本周内");
        app.click("btnSend");
        // The sender's own message shows on the right with a time under it.
        assertTrue(app.screen().contains("tvRightMsg: 请报送进度\n  tvTime: "));
        app.back();
        app.back();

        logOutAndIn(app, "chengguan", "Chengguan@2019");
        app.click("layoutFour");
        // The receiver sees the sender's nickname, the latest message and an unread count of 2 for
        // the two messages sent.
        assertEquals("赵丽 本周内 (2)", row(app, 0));
        app.click("赵丽");
        assertTrue(app.current() instanceof ChatActivity);
        assertTrue(app.screen().contains("tvLeftMsg: 请报送进度\n  tvTime: "));
        app.type("etContent", "收到");
        app.click("btnSend");
        app.back();
        // After reading and replying, the badge is gone and the row shows the reply.
        assertEquals("赵丽 收到", row(app, 0));

        app.longClick("赵丽");
        app.click("确定");
        assertEquals(0, app.<ListView>view("lvConversation").getCount());
        // Deleting from the list also removes the conversation from the chat client, not only from
        // the view.
        assertEquals(null, JMessageClient.getSingleConversation("tianshui", null));
    }

    @Test
    public void unreadBadgeStopsAt99AndANewConversationComesFirst() throws Exception {
        RegisterOptionalUserInfo info = new RegisterOptionalUserInfo();
        info.setNickname("王建国");
        JMessageClient.register("admin", "123456", info, null);
        JMessageClient.login("admin", "123456", null);
        // One hundred messages go past the badge's cap, so the count shows as 99+ while the row
        // shows the hundredth message.
        for (int i = 1; i <= 100; i++) {
            JMessageClient.sendMessage(JMessageClient.createSingleTextMessage("lanzhou", null, "第" + i + "条"));
        }
        AppDriver app = AppDriver.login("lanzhou", "Lanzhou@2019");
        app.click("layoutFour");
        assertEquals("王建国 第100条 (99+)", row(app, 0));

        // Another device: tianshui writes to lanzhou, whose app is told by a message event.
        info.setNickname("赵丽");
        JMessageClient.register("tianshui", "123456", info, null);
        JMessageClient.login("tianshui", "123456", null);
        JMessageClient.sendMessage(JMessageClient.createSingleTextMessage("lanzhou", null, "你好"));
        // Logging back in as lanzhou makes the client hold lanzhou's conversations again, as the
        // app's user.
        JMessageClient.login("lanzhou", "123456", null);
        app.settle(0);
        // The SDK tells of it on a thread of its own, here while the UI thread lays the list out.
        MessageEvent event = new MessageEvent(JMessageClient.getSingleConversation("tianshui", null).getLatestMessage());
        ChatMessageFragment messages = messages(app);
        ListView list = app.view("lvConversation");
        // The SDK's thread is made to deliver the event in the middle of a layout pass: the list
        // has asked for layout and been measured, the event is handled on another thread, and only
        // then does layout finish.
        list.requestLayout();
        list.measure(MeasureSpec.makeMeasureSpec(list.getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(list.getHeight(), MeasureSpec.EXACTLY));
        Thread sdk = new Thread(() -> messages.onEvent(event));
        sdk.start();
        sdk.join();
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        app.settle(0);
        // The new conversation comes first with one unread, ahead of the older 99+ one.
        assertEquals("赵丽 你好 (1)", row(app, 0));
        assertEquals("王建国 第100条 (99+)", row(app, 1));
    }

    @Test
    public void aMessageIsListedWhenTheChatServiceHadNoConversationsAtStart() throws Exception {
        AppDriver app = AppDriver.login("zhouming", "Zhouming@2019");
        app.settle(0);
        // The chat login has not gone through: the chat service gives no conversation list.
        JMessageClient.logout();
        app.click("layoutFour");
        RegisterOptionalUserInfo info = new RegisterOptionalUserInfo();
        info.setNickname("赵丽");
        JMessageClient.register("tianshui", "123456", info, null);
        JMessageClient.login("tianshui", "123456", null);
        JMessageClient.sendMessage(JMessageClient.createSingleTextMessage("zhouming", null, "你好"));
        JMessageClient.login("zhouming", "123456", null);
        // The event goes straight to the fragment, and the row must appear even though the list
        // began with no conversations at all.
        messages(app).onEvent(new MessageEvent(JMessageClient.getSingleConversation("tianshui", null).getLatestMessage()));
        app.settle(0);
        assertEquals("赵丽 你好 (1)", row(app, 0));
    }
}
