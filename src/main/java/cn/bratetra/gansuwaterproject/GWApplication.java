/*
 * Process-wide application object: on startup it stores itself in a static field, builds a
 * thumbnail directory path under the app's internal files directory, prepares SPTool storage and
 * starts the JMessage chat client. The token, user name and user id accessors all read or write
 * SPTool string values, so they only work after onCreate has run SPTool.init.
 */
package cn.bratetra.gansuwaterproject;

import android.app.Application;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Message;
import cn.bratetra.gansuwaterproject.constants.SPTool;
import cn.bratetra.gansuwaterproject.http.socket.WsListener;

import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import cn.bratetra.gansuwaterproject.constants.AppConstatns;

public class GWApplication extends Application {

    /**
     * Set in onCreate; getIns returns null if called before the application object has been
     * created.
     */
    private static GWApplication singleton;
    private WebSocket webSocket;
    private WsListener wsListener;
    public static String THUMP_PICTURE_DIR;

    /**
     * Static and shared by every caller in the process, and nothing here clears it; ArrayList is
     * not synchronized, so concurrent access needs outside locking.
     */
    public static List<Message> forwardMsg = new ArrayList<>();

    public static GWApplication getIns() {
        return singleton;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        singleton = this;
        // For a files directory F the path becomes F/GanSuWater; the path is only built here, not
        // created on disk.
        THUMP_PICTURE_DIR = getFilesDir().getAbsolutePath() + "/GanSuWater";
        // Must run before any of the accessors below, since they all go through SPTool.
        SPTool.init(this);
        initChat();
    }

    private void openWebSocket() {
        wsListener = new WsListener();
        try {
            webSocket = new WebSocketFactory()
                    .createSocket("ws://203.0.113.48:8082?userId=1000000000000000001", 5000)
                    .setFrameQueueSize(5)//设置帧队列最大值为5
                    .setMissingCloseFrameAllowed(false)//设置不允许服务端关闭连接却未发送关闭帧
                    .addListener(wsListener)
                    .connectAsynchronously();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void initChat() {
        // Debug mode is switched on before init, so the client starts up with it.
        JMessageClient.setDebugMode(true);
        JMessageClient.init(this);
    }

    /**
     * Stored under AppConstatns.KEY_TOKEN; getToken reads the same key back.
     */
    public void setToken(String token) {
        SPTool.setStringValue(AppConstatns.KEY_TOKEN, token);

    }

    public String getToken() {
        return SPTool.getStringValue(AppConstatns.KEY_TOKEN);
    }

    public String getUserName() {
        return SPTool.getStringValue(AppConstatns.KEY_DEFAULT_USER_NAME);
    }

    public String getLoginUserId() {
        return SPTool.getStringValue(AppConstatns.KEY_USER_ID);
    }

    public WebSocket getWebSocket() {
        return webSocket;
    }
}
