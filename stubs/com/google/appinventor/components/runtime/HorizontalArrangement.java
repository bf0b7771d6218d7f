// Stand-in for App Inventor's HorizontalArrangement: components side by side, over an optional
// background picture.
package com.google.appinventor.components.runtime;

import android.view.Gravity;
import android.widget.LinearLayout;

public class HorizontalArrangement extends AndroidViewComponent implements ComponentContainer
{
  public HorizontalArrangement(ComponentContainer container)
  {
    super(container, new LinearLayout(container.form()));
  }

  @Override
  public void addChild(AndroidViewComponent child)
  {
    ((LinearLayout) getView()).addView(child.getView());
  }

  /** 1 puts the components at the top, 2 in the middle, 3 at the bottom. */
  public void AlignVertical(int alignment)
  {
    ((LinearLayout) getView()).setGravity(alignment == 2 ? Gravity.CENTER_VERTICAL : alignment == 3 ? Gravity.BOTTOM : Gravity.TOP);
  }

  public void Image(String path)
  {
    getView().setBackground(form.assetDrawable(path));
  }
}
