/*
 * Logs every text frame received on the socket under the WebSocket tag; all other events fall to
 * the adapter's empty defaults.
 */
package cn.bratetra.gansuwaterproject.http.socket;

import cn.bratetra.gansuwaterproject.utils.LogUtils;

import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;

/**
 * Logs what the message socket receives.
 */
public class WsListener extends WebSocketAdapter {

    @Override
    public void onTextMessage(WebSocket websocket, String text) throws Exception {
        LogUtils.show("WebSocket", text);
    }
}
