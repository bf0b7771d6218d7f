// Stand-in for App Inventor's Button: a click fires its Click event.
package com.google.appinventor.components.runtime;

import android.widget.TextView;

public class Button extends AndroidViewComponent
{
  public Button(ComponentContainer container)
  {
    super(container, new android.widget.Button(container.form()));
    getView().setOnClickListener(view -> EventDispatcher.dispatchEvent(form, this, "Click"));
  }

  public void Text(String text)
  {
    ((TextView) getView()).setText(text);
  }
}
