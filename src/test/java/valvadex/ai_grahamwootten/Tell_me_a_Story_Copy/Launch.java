package valvadex.ai_grahamwootten.Tell_me_a_Story_Copy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.appinventor.components.runtime.AndroidViewComponent;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.Image;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (see README): starts the app's launcher activity, as the manifest names it, under
 * Robolectric, and prints what its screen shows. Its name does not end in Test, so a plain test run
 * skips it.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch
{
  @Test
  public void start() throws Exception
  {
    Form form = launch();
    System.out.println("Screen " + form.getClass().getSimpleName() + ", title \"" + form.getTitle() + "\"");
    Map<View, String> names = new HashMap<>();
    for (Field field : form.getClass().getFields())
      if (AndroidViewComponent.class.isAssignableFrom(field.getType()))
        names.put(((AndroidViewComponent) field.get(form)).getView(), field.getName());
    print(form, form.getWindow().getDecorView(), names, "  ");
  }

  /** Starts the launcher activity that the manifest declares. */
  static Form launch() throws ClassNotFoundException
  {
    Context context = RuntimeEnvironment.getApplication();
    Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    return (Form) Robolectric.buildActivity(launcher, intent).setup().get();
  }

  /** Prints each component's view in the order the screen shows them, nested ones indented. */
  private static void print(Form form, View view, Map<View, String> names, String indent) throws Exception
  {
    String name = names.get(view);
    if (name != null)
      {
        Object component = form.getClass().getField(name).get(form);
        String shows = component instanceof Image ? " picture " + ((Image) component).Picture()
            : view instanceof TextView ? " text \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + name + " (" + component.getClass().getSimpleName() + ")" + shows
            + (view.getVisibility() == View.VISIBLE ? ", visible" : ", hidden"));
        indent += "  ";
      }
    if (view instanceof ViewGroup)
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
        print(form, ((ViewGroup) view).getChildAt(i), names, indent);
  }
}
