// Stand-in for App Inventor's EventDispatcher: hands a component's events to the forms that asked.
package com.google.appinventor.components.runtime;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class EventDispatcher
{
  private static final Map<Form, List<String[]>> registry = new WeakHashMap<>();

  public static void registerEventForDelegation (Form form, String componentName, String eventName)
  {
    registry.computeIfAbsent(form, f -> new ArrayList<>()).add(new String[] {componentName, eventName});
  }

  /** Answers whether a form's handler took the event; forms get it as a generic event after. */
  public static boolean dispatchEvent (Component component, String eventName, Object... args)
  {
    boolean handled = false;
    // This stub offers each event to every registered form; App Inventor asks only the firing
    // component's dispatch delegate.
    for (Map.Entry<Form, List<String[]>> entry : registry.entrySet())
      for (String[] names : entry.getValue())
        if (names[1].equals(eventName) && entry.getKey().dispatchEvent(component, names[0], eventName, args))
          handled = true;
    for (Form form : registry.keySet())
      form.dispatchGenericEvent(component, eventName, !handled, args);
    return handled;
  }
}
