// Stand-in for cn.jpush.im.android.api.JMessageClient (JMessage chat SDK): a chat service kept on
// the device. Accounts, the logged-in user, conversations and text messages live in one JSON file
// in the app's private files, written on each change and read at init. Callbacks and events run
// on the main thread; response code 0 means success.
package cn.jpush.im.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.RegisterOptionalUserInfo;
import cn.jpush.im.api.BasicCallback;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JMessageClient {

    private static final String TAG = "JMessageClient";
    private static final int USER_NOT_EXIST = 801003;
    private static final int WRONG_PASSWORD = 801004;
    private static final int NOT_LOGGED_IN = 871300;
    private static final int USER_EXISTS = 898001;

    private static class Store {
        Map<String, UserInfo> users = new HashMap<>();
        Map<String, String> passwords = new HashMap<>();
        String myName;
        /** Conversations by owner user name. */
        Map<String, List<Conversation>> conversations = new HashMap<>();
    }

    private static final Gson gson = new Gson();
    private static final List<Object> receivers = new ArrayList<>();
    private static Store store = new Store();
    private static File file;
    private static String appKey;
    private static boolean debug;

    public static void setDebugMode(boolean enable) {
        debug = enable;
    }

    public static synchronized void init(Context context) {
        appKey = context.getPackageName();
        file = new File(context.getFilesDir(), "jmessage.json");
        receivers.clear();
        store = new Store();
        if (file.exists()) {
            try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                store = gson.fromJson(reader, Store.class);
            } catch (IOException e) {
                Log.e(TAG, "读取聊天数据失败", e);
            }
        }
    }

    public static synchronized void register(String userName, String password, RegisterOptionalUserInfo info, BasicCallback callback) {
        if (store.users.containsKey(userName)) {
            result(callback, USER_EXISTS, "用户已存在");
            return;
        }
        store.users.put(userName, new UserInfo(userName, info == null ? null : info.getNickname(), appKey));
        store.passwords.put(userName, password);
        saveStore();
        result(callback, 0, "注册成功");
    }

    public static synchronized void login(String userName, String password, BasicCallback callback) {
        if (!store.users.containsKey(userName)) {
            result(callback, USER_NOT_EXIST, "用户不存在");
        } else if (!store.passwords.get(userName).equals(password)) {
            result(callback, WRONG_PASSWORD, "密码错误");
        } else {
            store.myName = userName;
            saveStore();
            result(callback, 0, "登录成功");
        }
    }

    public static synchronized void logout() {
        store.myName = null;
        saveStore();
    }

    /** The logged-in user, or null. */
    public static synchronized UserInfo getMyInfo() {
        return store.myName == null ? null : userInfoOf(store.myName);
    }

    public static synchronized void getUserInfo(String userName, GetUserInfoCallback callback) {
        UserInfo info = store.users.get(userName);
        post(() -> callback.gotResult(info == null ? USER_NOT_EXIST : 0, info == null ? "用户不存在" : "成功", info));
    }

    /** The logged-in user's conversations, newest first; null when nobody is logged in. */
    public static synchronized List<Conversation> getConversationList() {
        if (store.myName == null) {
            return null;
        }
        List<Conversation> list = new ArrayList<>(myConversations());
        Collections.sort(list, (a, b) -> Long.compare(b.getLastMsgDate(), a.getLastMsgDate()));
        return list;
    }

    /** All users belong to this app, so appKey is not needed to find the target. */
    public static synchronized Conversation getSingleConversation(String userName, String appKey) {
        return store.myName == null ? null : find(store.myName, userName, false);
    }

    public static synchronized Conversation createSingleConversation(String userName, String appKey) {
        return store.myName == null ? null : find(store.myName, userName, true);
    }

    public static synchronized boolean deleteSingleConversation(String userName) {
        Conversation conversation = getSingleConversation(userName, appKey);
        if (conversation == null) {
            return false;
        }
        myConversations().remove(conversation);
        saveStore();
        return true;
    }

    /** A text message from the logged-in user, to be given to sendMessage; null when nobody is logged in. */
    public static synchronized Message createSingleTextMessage(String userName, String appKey, String text) {
        if (store.myName == null) {
            return null;
        }
        return new Message(store.myName, userName, new TextContent(text), System.currentTimeMillis(), MessageDirect.send);
    }

    /**
     * Stores the message in the sender's conversation and, as an unread received message, in the
     * receiver's (who sees it after logging in). A message for the logged-in user is also sent to
     * the event receivers. Then the message's send-complete callback is called.
     */
    public static synchronized void sendMessage(Message message) {
        BasicCallback callback = message.getOnSendCompleteCallback();
        String from = message.getFromUser().getUserName();
        if (!from.equals(store.myName)) {
            result(callback, NOT_LOGGED_IN, "未登录");
            return;
        }
        String to = message.getTargetID();
        find(from, to, true).addMessage(message);
        if (!to.equals(from)) {
            TextContent content = (TextContent) message.getContent();
            find(to, from, true).addMessage(new Message(from, to, content, message.getCreateTime(), MessageDirect.receive));
        }
        saveStore();
        result(callback, 0, "发送成功");
        if (to.equals(store.myName)) {
            MessageEvent event = new MessageEvent(message);
            for (Object receiver : new ArrayList<>(receivers)) {
                try {
                    Method onEvent = receiver.getClass().getMethod("onEvent", MessageEvent.class);
                    post(() -> {
                        try {
                            onEvent.invoke(receiver, event);
                        } catch (ReflectiveOperationException e) {
                            throw new RuntimeException(e);
                        }
                    });
                } catch (NoSuchMethodException ignored) {
                    // This receiver does not take message events.
                }
            }
        }
    }

    /** The receiver's public onEvent(MessageEvent) is called on the main thread for each new message. */
    public static synchronized void registerEventReceiver(Object receiver) {
        if (!receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    public static synchronized void unRegisterEventReceiver(Object receiver) {
        receivers.remove(receiver);
    }

    /** Used by the model classes: a user's info, only its name when it has not registered yet. */
    public static synchronized UserInfo userInfoOf(String userName) {
        UserInfo info = store.users.get(userName);
        return info != null ? info : new UserInfo(userName, null, appKey);
    }

    /** Used by the model classes: writes the store after a change. */
    public static synchronized void saveStore() {
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            gson.toJson(store, writer);
        } catch (IOException e) {
            Log.e(TAG, "保存聊天数据失败", e);
        }
    }

    private static List<Conversation> myConversations() {
        return conversationsOf(store.myName);
    }

    private static List<Conversation> conversationsOf(String owner) {
        List<Conversation> list = store.conversations.get(owner);
        if (list == null) {
            list = new ArrayList<>();
            store.conversations.put(owner, list);
        }
        return list;
    }

    private static Conversation find(String owner, String target, boolean create) {
        for (Conversation conversation : conversationsOf(owner)) {
            if (conversation.getTargetId().equals(target)) {
                return conversation;
            }
        }
        if (!create) {
            return null;
        }
        Conversation conversation = new Conversation(target, System.currentTimeMillis());
        conversationsOf(owner).add(conversation);
        saveStore();
        return conversation;
    }

    private static void result(BasicCallback callback, int code, String message) {
        if (debug) {
            Log.d(TAG, code + " " + message);
        }
        if (callback != null) {
            post(() -> callback.gotResult(code, message));
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
