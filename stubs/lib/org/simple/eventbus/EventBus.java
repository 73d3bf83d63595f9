// A small working replacement of the AndroidEventBus bus: delivers a posted event to every
// registered @Subscriber method whose tag matches and whose one parameter accepts the event.
package org.simple.eventbus;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventBus {
    static final String DEFAULT_TAG = "default_tag";

    private static final EventBus DEFAULT = new EventBus();

    private final List<Subscription> subscriptions = new CopyOnWriteArrayList<Subscription>();
    private Handler mainHandler;
    private Handler asyncHandler;

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        if (subscriber == null) return;
        for (Class<?> c = subscriber.getClass(); c != null && !isFrameworkClass(c); c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                Subscriber annotation = method.getAnnotation(Subscriber.class);
                if (annotation == null || method.getParameterTypes().length != 1) continue;
                Class<?> type = box(method.getParameterTypes()[0]);
                if (isRegistered(subscriber, method, type, annotation.tag())) continue;
                method.setAccessible(true);
                subscriptions.add(new Subscription(subscriber, method, type, annotation.tag(), annotation.mode()));
            }
        }
    }

    public void unregister(Object subscriber) {
        List<Subscription> gone = new ArrayList<Subscription>();
        for (Subscription s : subscriptions) {
            Object target = s.subscriber.get();
            if (target == null || target == subscriber) gone.add(s);
        }
        subscriptions.removeAll(gone);
    }

    public void post(Object event, String tag) {
        if (event == null) return;
        for (final Subscription s : subscriptions) {
            final Object target = s.subscriber.get();
            if (target == null) {
                subscriptions.remove(s);
                continue;
            }
            if (!s.tag.equals(tag) || !s.type.isInstance(event)) continue;
            final Object e = event;
            Runnable delivery = new Runnable() {
                @Override
                public void run() {
                    invoke(s, target, e);
                }
            };
            switch (s.mode) {
                case POST:
                    delivery.run();
                    break;
                case ASYNC:
                    postAsync(delivery);
                    break;
                default:
                    mainHandler().post(delivery);
                    break;
            }
        }
    }

    private static void invoke(Subscription s, Object target, Object event) {
        try {
            s.method.invoke(target, event);
        } catch (InvocationTargetException e) {
            e.getCause().printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isRegistered(Object subscriber, Method method, Class<?> type, String tag) {
        for (Subscription s : subscriptions) {
            if (s.subscriber.get() == subscriber && s.method.getName().equals(method.getName())
                    && s.type == type && s.tag.equals(tag)) {
                return true;
            }
        }
        return false;
    }

    private synchronized Handler mainHandler() {
        if (mainHandler == null || mainHandler.getLooper() != Looper.getMainLooper()) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    private synchronized void postAsync(Runnable delivery) {
        // A new thread is started on first use, and again if its looper was quit (a test host
        // may quit background loopers).
        if (asyncHandler == null || !asyncHandler.post(delivery)) {
            HandlerThread thread = new HandlerThread("EventBus-async");
            thread.setDaemon(true);
            thread.start();
            asyncHandler = new Handler(thread.getLooper());
            asyncHandler.post(delivery);
        }
    }

    private static boolean isFrameworkClass(Class<?> c) {
        String name = c.getName();
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.");
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) return type;
        if (type == boolean.class) return Boolean.class;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == float.class) return Float.class;
        if (type == double.class) return Double.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        return Character.class;
    }

    private static final class Subscription {
        final WeakReference<Object> subscriber;
        final Method method;
        final Class<?> type;
        final String tag;
        final ThreadMode mode;

        Subscription(Object subscriber, Method method, Class<?> type, String tag, ThreadMode mode) {
            this.subscriber = new WeakReference<Object>(subscriber);
            this.method = method;
            this.type = type;
            this.tag = tag;
            this.mode = mode;
        }
    }
}
