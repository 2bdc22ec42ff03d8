// Stand-in for the Bukkit API: hands each event to the listeners' @EventHandler methods that take its type.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Runs handlers in the order they were registered, not sorted by event priority as Bukkit does.
 */
public class PluginManager {

	private final List<Consumer<Object>> handlers = new ArrayList<>();

	/**
	 * The plugin argument is unused here, while Bukkit refuses a disabled plug-in.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (!method.isAnnotationPresent(EventHandler.class)) continue;
			handlers.add(event -> {
				if (!method.getParameterTypes()[0].isInstance(event)) return;
				try {
					method.invoke(listener, event);
				} catch (ReflectiveOperationException e) {
					Bukkit.getConsoleSender().sendMessage("Could not pass " + event.getClass().getSimpleName() + " to "
							+ method.getName() + ": " + (e.getCause() == null ? e : e.getCause()));
				}
			});
		}
	}

	public void callEvent(Object event) {
		for (Consumer<Object> handler : handlers) handler.accept(event);
	}
}
