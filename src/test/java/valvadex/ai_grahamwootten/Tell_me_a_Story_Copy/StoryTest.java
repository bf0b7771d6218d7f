package valvadex.ai_grahamwootten.Tell_me_a_Story_Copy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's jobs, run as a user meets them: from the launcher, through the screens' own views. */
@RunWith(RobolectricTestRunner.class)
public class StoryTest
{
  @Test
  public void launcherOpensProblemWithItsPromptPictureAndButtons() throws Exception
  {
    Problem problem = (Problem) Launch.launch();
    assertEquals("Problem", problem.getTitle().toString());
    assertEquals("What problem will your characters need to solve?", problem.TextBox1.Text());
    assertEquals("Hide", ((TextView) problem.hideText_btn.getView()).getText().toString());
    assertEquals("Next", ((TextView) problem.next_btn.getView()).getText().toString());
    assertEquals(View.VISIBLE, problem.Image1.getView().getVisibility());
    assertNotNull(((ImageView) problem.Image1.getView()).getDrawable());
  }
}
