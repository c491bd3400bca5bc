// Stand-in for a Minecraft server (not CraftBukkit's code): plays the host's part for RPG Missions.
package standin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

/** The registered event handlers: each @EventHandler method of a listener, called for the events its parameter accepts. */
public final class Handlers {

    private static final List<Handler> handlers = new ArrayList<>();

    private Handlers() {
    }

    private static final class Handler {
        final Listener listener;
        final Method method;
        final EventPriority priority;

        Handler(Listener listener, Method method, EventPriority priority) {
            this.listener = listener;
            this.method = method;
            this.priority = priority;
        }
    }

    public static void register(Listener listener) {
        for (Method method : listener.getClass().getMethods()) {
            EventHandler annotation = method.getAnnotation(EventHandler.class);
            if (annotation != null && method.getParameterCount() == 1) {
                handlers.add(new Handler(listener, method, annotation.priority()));
            }
        }
    }

    public static void unregister(Listener listener) {
        handlers.removeIf(handler -> handler.listener == listener);
    }

    public static void clear() {
        handlers.clear();
    }

    /** Calls the handlers registered when the event is fired, in priority order; a handler's exception is printed. */
    public static void fire(Object event) {
        List<Handler> snapshot = new ArrayList<>(handlers);
        snapshot.sort(Comparator.comparing(handler -> handler.priority));
        for (Handler handler : snapshot) {
            if (handler.method.getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.method.invoke(handler.listener, event);
                } catch (InvocationTargetException exception) {
                    exception.getCause().printStackTrace();
                } catch (IllegalAccessException exception) {
                    exception.printStackTrace();
                }
            }
        }
    }
}
