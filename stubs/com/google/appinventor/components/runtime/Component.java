// Stand-in for App Inventor's Component: what the screens place on a form and bind by name.
package com.google.appinventor.components.runtime;

public interface Component
{
}
