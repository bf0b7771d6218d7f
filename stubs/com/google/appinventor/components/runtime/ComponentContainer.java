// Stand-in for App Inventor's ComponentContainer: what a component's constructor takes, the form or
// an arrangement; the component's view goes into the container's view.
package com.google.appinventor.components.runtime;

public interface ComponentContainer
{
  Form form();

  void addChild(AndroidViewComponent child);
}
