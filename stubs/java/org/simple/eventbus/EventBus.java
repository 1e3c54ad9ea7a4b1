// Stand-in for org.simple.eventbus.EventBus (AndroidEventBus): delivers a posted event to the
// @Subscriber methods of registered objects whose tag matches and whose parameter accepts it.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus {

    private static final EventBus DEFAULT = new EventBus();
    private final List<Object> subscribers = new ArrayList<>();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public synchronized void register(Object subscriber) {
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(Object event, String tag) {
        List<Object> targets;
        synchronized (this) {
            targets = new ArrayList<>(subscribers);
        }
        for (Object target : targets) {
            for (Method method : target.getClass().getMethods()) {
                Subscriber subscriber = method.getAnnotation(Subscriber.class);
                // Only the tag, the single parameter and its type choose a method here, and the
                // annotation's mode() is never read; AndroidEventBus also has POST and ASYNC
                // modes, which run a subscriber on the posting thread or a background thread.
                if (subscriber != null && subscriber.tag().equals(tag)
                        && method.getParameterTypes().length == 1
                        && accepts(method.getParameterTypes()[0], event)) {
                    // ThreadMode.MAIN is the only mode: run now on the main thread, else post there.
                    Runnable call = () -> invoke(target, method, event);
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        call.run();
                    } else {
                        new Handler(Looper.getMainLooper()).post(call);
                    }
                }
            }
        }
    }

    private static boolean accepts(Class<?> type, Object event) {
        if (!type.isPrimitive()) {
            return type.isInstance(event);
        }
        return (type == int.class && event instanceof Integer) || (type == long.class && event instanceof Long)
                || (type == boolean.class && event instanceof Boolean) || (type == float.class && event instanceof Float)
                || (type == double.class && event instanceof Double);
    }

    private void invoke(Object target, Method method, Object event) {
        synchronized (this) {
            if (!subscribers.contains(target)) {
                return;
            }
        }
        try {
            method.invoke(target, event);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
