// Stand-in for App Inventor's EventDispatcher: which component names each form handles each event
// for, and the dispatch that a component's event goes through.
package com.google.appinventor.components.runtime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class EventDispatcher
{
  private static final Map<HandlesEventDispatching, Map<String, Set<String>>> registry = new WeakHashMap<>();

  public static void registerEventForDelegation(HandlesEventDispatching dispatcher, String componentName, String eventName)
  {
    componentNames(dispatcher, eventName).add(componentName);
  }

  public static void unregisterEventForDelegation(HandlesEventDispatching dispatcher, String componentName, String eventName)
  {
    componentNames(dispatcher, eventName).remove(componentName);
  }

  /** For example next_btn and Click give next_btn$Click. */
  public static String makeFullEventName(String componentName, String eventName)
  {
    return componentName + "$" + eventName;
  }

  /**
   * Asks the form, for each component name registered for the event, to handle the event, until
   * one handles it. Answers whether one did.
   */
  public static boolean dispatchEvent(HandlesEventDispatching dispatcher, Component component, String eventName, Object... args)
  {
    for (String componentName : new ArrayList<>(componentNames(dispatcher, eventName)))
      if (dispatcher.dispatchEvent(component, componentName, eventName, args))
        return true;
    return false;
  }

  private static synchronized Set<String> componentNames(HandlesEventDispatching dispatcher, String eventName)
  {
    return registry.computeIfAbsent(dispatcher, key -> new HashMap<>()).computeIfAbsent(eventName, key -> new LinkedHashSet<>());
  }
}
