// Stand-in for App Inventor's HandlesEventDispatching: a form, asked by EventDispatcher to run the
// handler of an event; it answers whether one ran.
package com.google.appinventor.components.runtime;

public interface HandlesEventDispatching
{
  boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args);
}
