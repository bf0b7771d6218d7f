// Stand-in for App Inventor's Form: a screen, an Activity that is itself a component and the
// container of the components placed on it. onCreate makes it the active form, runs the screen's
// $define, then fires its Initialize event.
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import gnu.kawa.functions.GetNamedPart;
import gnu.mapping.Procedure;
import java.io.IOException;
import java.io.InputStream;

public abstract class Form extends Activity implements Component, ComponentContainer, HandlesEventDispatching
{
  /** The form that opened last; the runtime makes it the current form. */
  public static Form activeForm;

  private LinearLayout root;
  private String openScreenAnimation = "default";
  private String closeScreenAnimation = "default";

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    root = new LinearLayout(this);
    root.setOrientation(LinearLayout.VERTICAL);
    setContentView(root);
    activeForm = this;
    $define();
    EventDispatcher.dispatchEvent(this, this, "Initialize");
  }

  /** Builds the screen: its components, their properties and its event handlers. */
  public abstract void $define();

  @Override
  public Form form()
  {
    return this;
  }

  @Override
  public void addChild(AndroidViewComponent child)
  {
    root.addView(child.getView());
  }

  /** Calls the component's Initialize(), where it has one. */
  public void callInitialize(Object component) throws Throwable
  {
    try
      {
        ((Procedure) GetNamedPart.getNamedPart.apply2(component, "Initialize")).apply0();
      }
    catch (NoSuchMethodException e)
      {
        // A component without Initialize has nothing to set up.
      }
  }

  /** 1 puts the components on the left, 2 on the right, 3 in the centre. */
  public void AlignHorizontal(int alignment)
  {
    root.setGravity(alignment == 3 ? Gravity.CENTER_HORIZONTAL : alignment == 2 ? Gravity.RIGHT : Gravity.LEFT);
  }

  public void AppName(String appName)
  {
    setTaskDescription(new ActivityManager.TaskDescription(appName));
  }

  public void BackgroundImage(String path)
  {
    root.setBackground(assetDrawable(path));
  }

  public void CloseScreenAnimation(String animation)
  {
    closeScreenAnimation = animation;
  }

  public void OpenScreenAnimation(String animation)
  {
    openScreenAnimation = animation;
  }

  public void ScreenOrientation(String orientation)
  {
    setRequestedOrientation("landscape".equals(orientation) ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        : "portrait".equals(orientation) ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
  }

  /** A scrollable form sits in a ScrollView. */
  public void Scrollable(boolean scrollable)
  {
    ((ViewGroup) root.getParent()).removeView(root);
    if (scrollable)
      {
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(root);
        setContentView(scrollView);
      }
    else
      setContentView(root);
  }

  public void Title(String title)
  {
    setTitle(title);
  }

  /** Starts the screen of that name: the activity <app package>.<name>. */
  public void openScreen(String name)
  {
    startActivity(new Intent().setClassName(this, getPackageName() + "." + name));
    animate(openScreenAnimation);
  }

  public void closeScreen()
  {
    finish();
    animate(closeScreenAnimation);
  }

  private void animate(String animation)
  {
    if ("fade".equals(animation))
      overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    else if ("slidehorizontal".equals(animation))
      overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
  }

  /** The picture of that name in the app's assets, or null when there is none. */
  Drawable assetDrawable(String path)
  {
    try (InputStream in = getAssets().open(path))
      {
        return new BitmapDrawable(getResources(), BitmapFactory.decodeStream(in));
      }
    catch (IOException e)
      {
        return null;
      }
  }
}
