// Stand-in for App Inventor's AndroidViewComponent: a component shown as an Android view inside its
// container, with the size, visibility and table cell properties that the screens set.
package com.google.appinventor.components.runtime;

import android.view.View;
import android.widget.GridLayout;

public abstract class AndroidViewComponent implements Component
{
  protected final Form form;
  private final View view;
  private int row = GridLayout.UNDEFINED;
  private int column = GridLayout.UNDEFINED;

  protected AndroidViewComponent(ComponentContainer container, View view)
  {
    this.form = container.form();
    this.view = view;
    container.addChild(this);
  }

  public View getView()
  {
    return view;
  }

  public Form form()
  {
    return form;
  }

  public void Width(int width)
  {
    view.getLayoutParams().width = pixels(width);
    view.requestLayout();
  }

  public void Height(int height)
  {
    view.getLayoutParams().height = pixels(height);
    view.requestLayout();
  }

  public void Visible(boolean visible)
  {
    view.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  public void Row(int row)
  {
    this.row = row;
    placeInTable();
  }

  public void Column(int column)
  {
    this.column = column;
    placeInTable();
  }

  /** A size of -1000 - p is p percent of the screen's width; any other is in pixels. */
  private int pixels(int size)
  {
    return size <= -1000 ? form.getResources().getDisplayMetrics().widthPixels * (-1000 - size) / 100 : size;
  }

  /** In a TableArrangement the view sits in the cell of its Row and Column. */
  private void placeInTable()
  {
    if (view.getLayoutParams() instanceof GridLayout.LayoutParams)
      {
        GridLayout.LayoutParams params = (GridLayout.LayoutParams) view.getLayoutParams();
        params.rowSpec = GridLayout.spec(row);
        params.columnSpec = GridLayout.spec(column);
        view.setLayoutParams(params);
      }
  }
}
