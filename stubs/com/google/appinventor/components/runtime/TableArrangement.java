// Stand-in for App Inventor's TableArrangement: a grid whose components sit in the cells that their
// Row and Column name.
package com.google.appinventor.components.runtime;

import android.widget.GridLayout;

public class TableArrangement extends AndroidViewComponent implements ComponentContainer
{
  public TableArrangement(ComponentContainer container)
  {
    super(container, new GridLayout(container.form()));
  }

  @Override
  public void addChild(AndroidViewComponent child)
  {
    ((GridLayout) getView()).addView(child.getView());
  }
}
