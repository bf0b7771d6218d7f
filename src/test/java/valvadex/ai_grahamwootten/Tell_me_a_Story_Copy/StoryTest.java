/*
 * Drives the app as a user would under Robolectric, starting from the manifest's launcher and
 * moving from screen to screen. Each screen's components are reached through its public fields by
 * reflection. Moving on is always a chain: next types into TextBox1 and clicks Next, checks that
 * the screen is finishing, then follows the intent it started and builds that activity with
 * setup(). Stored texts carry across screens because every TinyDB reads the same shared
 * preferences. The live-mode test changes a static runtime flag, so it puts the flag back in a
 * finally block.
 */
package valvadex.ai_grahamwootten.Tell_me_a_Story_Copy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.google.appinventor.components.runtime.AndroidViewComponent;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.TinyDB;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.youngandroid.runtime;
import gnu.expr.ModuleMethod;
import gnu.lists.LList;
import kawa.lib.misc;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The app's jobs, run as a user meets them: from the launcher, through the screens' own views. */
@RunWith(RobolectricTestRunner.class)
public class StoryTest
{
  /**
   * TAGS[i] is the tag under which the screen SCREENS[i] stores its text, and PROMPTS[i] is what
   * that screen shows before anything is stored. SCREENS has a fifth entry, Summary, which the
   * fourth Next opens.
   */
  private static final String[] TAGS = { "prob", "setting", "conf", "res" };
  private static final String[] PROMPTS = {
    "What problem will your characters need to solve?",
    "Describe the setting for your story:",
    "Describe how your characters try to solve the problem:",
    "How will the problem be solved and how will your characters have changed?" };
  private static final String[] SCREENS = { "Problem", "Setting", "Conflicts", "Resolution", "Summary" };

  @Test
  public void launcherOpensProblemWithItsPromptPictureAndButtons() throws Exception
  {
    // The cast holds only while the manifest's launcher activity is Problem; if it is not, the
    // test fails with a ClassCastException.
    Problem problem = (Problem) Launch.launch();
    assertEquals("Problem", problem.getTitle().toString());
    assertEquals(PROMPTS[0], text(problem, "TextBox1"));
    assertEquals("Hide", text(problem, "hideText_btn"));
    assertEquals("Next", text(problem, "next_btn"));
    assertEquals(View.VISIBLE, problem.Image1.getView().getVisibility());
    assertNotNull(((ImageView) problem.Image1.getView()).getDrawable());
  }

  @Test
  public void nextStoresTheTextClosesTheScreenAndOpensTheNextOne() throws Exception
  {
    Form screen = Launch.launch();
    // The last entry is empty, so the test also checks that an empty text is stored as it is. If
    // nothing were stored, GetValue would return "nothing stored" instead.
    String[] typed = { "A lost map", "An island", "A storm", "" };
    for (int i = 0; i < 4; i++)
      {
        // The TinyDB is taken before next replaces screen, and is read after the old screen has
        // finished. For example, at i = 0 it reads "A lost map" under prob, while screen is
        // already Setting (SCREENS[1]).
        TinyDB tinyDB = (TinyDB) screen.getClass().getField("TinyDB1").get(screen);
        screen = next(screen, typed[i]);
        assertEquals(typed[i], tinyDB.GetValue(TAGS[i], "nothing stored"));
        assertEquals(SCREENS[i + 1], screen.getClass().getSimpleName());
      }
  }

  @Test
  public void aScreenOpenedAgainShowsItsStoredTextElseItsPrompt() throws Exception
  {
    Form screen = Launch.launch();
    for (int i = 0; i < 4; i++)
      {
        assertEquals(PROMPTS[i], text(screen, "TextBox1"));
        screen = next(screen, "text " + i);
      }
    // These screens are opened by name rather than reached through Next. TextBox1 can then show
    // the stored "text i" only because the screen reads it back when it is built.
    for (int i = 0; i < 4; i++)
      {
        Form again = open(screen, SCREENS[i]);
        assertEquals("text " + i, text(again, "TextBox1"));
      }
  }

  @Test
  public void hideAndShowToggleThePictureAndTheButtonText() throws Exception
  {
    Form screen = Launch.launch();
    for (int i = 0; i < 4; i++)
      {
        View image = view(screen, "Image1");
        view(screen, "hideText_btn").performClick();
        assertEquals(View.GONE, image.getVisibility());
        assertEquals("Show", text(screen, "hideText_btn"));
        view(screen, "hideText_btn").performClick();
        assertEquals(View.VISIBLE, image.getVisibility());
        assertEquals("Hide", text(screen, "hideText_btn"));
        // An empty text is enough here, since only the picture and the button are checked on each
        // screen.
        screen = next(screen, "");
      }
  }

  @Test
  public void summaryShowsTheFourTextsAndRestartOpensProblemAgain() throws Exception
  {
    Form screen = Launch.launch();
    for (String typed : new String[] { "P", "S", "C", "R" })
      screen = next(screen, typed);
    assertEquals("P", text(screen, "prob_lbl"));
    assertEquals("S", text(screen, "setting_lbl"));
    assertEquals("C", text(screen, "conf_lbl"));
    assertEquals("R", text(screen, "res_lbl"));
    view(screen, "restart_btn").performClick();
    // Restart closes Summary before anything else, so the next started activity is its only way
    // back to Problem.
    assertTrue(screen.isFinishing());
    Form problem = follow(screen);
    assertEquals("Problem", problem.getClass().getSimpleName());
    // The reopened Problem shows P, not its prompt, so what was stored survives the whole round
    // trip.
    assertEquals("P", text(problem, "TextBox1"));
  }

  @Test
  public void aFailingHandlerPutsUpTheErrorAlertThatEndsTheScreen() throws Throwable
  {
    // A handler name bound to something that is no procedure: a Java error, titled Runtime Error.
    Problem problem = (Problem) Launch.launch();
    // Binding the handler's name to a String makes the click fail inside the handler call. The
    // message checked below names that String.
    problem.addToFormEnvironment(misc.string$To$Symbol("next_btn$Click"), "no handler");
    problem.next_btn.getView().performClick();
    AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("Runtime Error", shadowOf(alert).getTitle().toString());
    assertTrue(shadowOf(alert).getMessage().toString().contains("String"));
    // TextBox1 bound to a button, whose text Next cannot read: an error of the runtime, titled
    // with its type.
    problem = (Problem) Launch.launch();
    // Next reads TextBox1's text, but now finds a Button, which has no Text getter. The runtime's
    // own error then gives the alert its title.
    problem.addToFormEnvironment(misc.string$To$Symbol("TextBox1"), problem.hideText_btn);
    problem.next_btn.getView().performClick();
    alert = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("Unknown property or method", shadowOf(alert).getTitle().toString());
    assertTrue(shadowOf(alert).getMessage().toString().contains("Text"));
    assertFalse(problem.isFinishing());
    // The neutral button is the one that ends the screen. Its work only takes effect after the
    // main looper is idled, so isFinishing is checked again only after idle().
    alert.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(problem.isFinishing());
    // Each screen's process-exception procedure takes the exception and puts up its alert.
    for (String name : SCREENS)
      {
        Form screen = open(problem, name);
        // Resolution names this procedure differently from the other four screens. The error type
        // passed in, the screen's name, becomes the alert's title.
        String procedure = name.equals("Resolution") ? "processExceptionProc" : "process$Mnexception";
        ((ModuleMethod) screen.getClass().getField(procedure).get(screen)).applyN(new Object[] { new YailRuntimeError("Lost", name) });
        assertEquals(name, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
      }
  }

  @Test
  public void anEventIsHandledOnlyWhereItsNameIsBoundToTheComponentThatFiredIt() throws Throwable
  {
    Problem problem = (Problem) Launch.launch();
    // hideText_btn bound to another object: the click is not handled, and stays registered.
    problem.addToFormEnvironment(misc.string$To$Symbol("hideText_btn"), problem.next_btn);
    problem.hideText_btn.getView().performClick();
    assertEquals("Hide", text(problem, "hideText_btn"));
    // Binding the name back to the real button is enough to make the click handled again, which
    // shows the registration was kept.
    problem.addToFormEnvironment(misc.string$To$Symbol("hideText_btn"), problem.hideText_btn);
    problem.hideText_btn.getView().performClick();
    assertEquals("Show", text(problem, "hideText_btn"));
    // A name bound to nothing is unregistered: once bound, its event still goes unhandled.
    EventDispatcher.registerEventForDelegation(problem, "Ghost", "GotFocus");
    // Ghost is registered but bound to nothing, so this dispatch answers false.
    assertFalse(EventDispatcher.dispatchEvent(problem, problem.hideText_btn, "GotFocus"));
    problem.addToFormEnvironment(misc.string$To$Symbol("Ghost"), problem.hideText_btn);
    problem.addToFormEnvironment(misc.string$To$Symbol("Ghost$GotFocus"), problem.hideText_btn$Click);
    // Binding Ghost and giving it a handler afterwards still leaves the event unhandled, and the
    // text stays Show.
    assertFalse(EventDispatcher.dispatchEvent(problem, problem.hideText_btn, "GotFocus"));
    assertEquals("Show", text(problem, "hideText_btn"));
    // Each screen's dispatchEvent procedure takes what its Java method takes, and runs the handler.
    for (String name : SCREENS)
      {
        Form screen = open(problem, name);
        String button = name.equals("Summary") ? "restart_btn" : "hideText_btn";
        // The arguments follow HandlesEventDispatching.dispatchEvent: the component, its name, the
        // event, then the event's own arguments, here none.
        Object[] args = { screen.getClass().getField(button).get(screen), button, "Click", new Object[0] };
        assertEquals(Boolean.TRUE, ((ModuleMethod) screen.getClass().getField("dispatchEvent").get(screen)).applyN(args));
        // On Summary, restart_btn's Click ends the screen; on every other screen, hideText_btn's
        // Click turns its text to Show.
        assertTrue(name.equals("Summary") ? screen.isFinishing() : text(screen, button).equals("Show"));
      }
  }

  @Test
  public void inLiveModeAScreenIsBuiltAtOnceAndBehavesAsUsual() throws Exception
  {
    // This static flag would outlive the test, so the finally block sets it back; otherwise later
    // tests in the same JVM would also run in live mode.
    runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.TRUE;
    try
      {
        Problem problem = (Problem) Launch.launch();
        // Nothing was queued for $define: each part went straight to the form.
        assertEquals(LList.Empty, problem.components$Mnto$Mncreate);
        assertEquals(Boolean.TRUE, runtime.$Stthis$Mnis$Mnthe$Mnrepl$St);
        assertEquals(PROMPTS[0], text(problem, "TextBox1"));
        assertNotNull(((ImageView) problem.Image1.getView()).getDrawable());
        assertEquals("Next", text(problem, "next_btn"));
        problem.hideText_btn.getView().performClick();
        assertEquals(View.GONE, problem.Image1.getView().getVisibility());
        assertEquals("Show", text(problem, "hideText_btn"));
        problem.hideText_btn.getView().performClick();
        assertEquals(View.VISIBLE, problem.Image1.getView().getVisibility());
        assertEquals("Hide", text(problem, "hideText_btn"));
        Form setting = next(problem, "A lost map");
        assertEquals("A lost map", problem.TinyDB1.GetValue("prob", "nothing stored"));
        assertEquals("Setting", setting.getClass().getSimpleName());
      }
    finally
      {
        runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
      }
  }

  /** Types the text into the screen's TextBox1, clicks Next, and opens the screen that it starts. */
  private static Form next(Form screen, String typed) throws Exception
  {
    ((TextView) view(screen, "TextBox1")).setText(typed);
    view(screen, "next_btn").performClick();
    assertTrue(screen.isFinishing());
    // Only a screen that is finishing gets followed, so a Next that opened a screen without
    // closing its own fails here.
    return follow(screen);
  }

  private static Form follow(Form screen) throws Exception
  {
    // getNextStartedActivity takes the intent off Robolectric's queue, so each started screen is
    // followed only once.
    return open(shadowOf(screen).getNextStartedActivity());
  }

  private static Form open(Intent intent) throws Exception
  {
    Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    return (Form) Robolectric.buildActivity(screen, intent).setup().get();
  }

  private static Form open(Form from, String screen) throws Exception
  {
    // Names the activity the same way Form.openScreen does: the app's package, a dot, then the
    // screen's name.
    return open(new Intent().setClassName(from, from.getPackageName() + "." + screen));
  }

  private static View view(Form screen, String component) throws Exception
  {
    // The component must be a public field of the screen's class; getField sees no other fields.
    return ((AndroidViewComponent) screen.getClass().getField(component).get(screen)).getView();
  }

  private static String text(Form screen, String component) throws Exception
  {
    return ((TextView) view(screen, component)).getText().toString();
  }
}
