/*
 * Launches the app's launcher activity under Robolectric and prints the screen's title, status
 * line, list rows and cart; shopTest reuses start and status.
 */
package valvadex.ai_uber.gitshare02b;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the launcher activity and prints what the screen shows once the server has answered. */
@RunWith(RobolectricTestRunner.class)
public class ShopScreen
{
  @Test
  public void run () throws Exception
  {
    shop form = start();
    System.out.println("title: " + form.getTitle() + "\nstatus: " + status(form));
    for (int i = 0; i < form.ListView1.getCount(); i++)
      System.out.println("row: " + form.ListView1.getItemAtPosition(i));
    System.out.println("cart: " + form.Label2.getText());
  }

  /** Starts the launcher activity, which must be shop. */
  static shop start () throws ClassNotFoundException
  {
    Context context = RuntimeEnvironment.getApplication();
    Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    // Throws ClassCastException if the launcher isn't a shop.
    Class<? extends shop> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(shop.class);
    return Robolectric.buildActivity(launcher, launch).setup().get();
  }

  /** Waits for the status line to leave "Loading products...", and answers it. */
  static String status (shop form) throws InterruptedException
  {
    // Polls at most 200 times, 25 ms apart, which is about five seconds, then returns the text
    // even if it still starts with "Loading".
    for (int i = 0; i < 200 && form.Label1.getText().toString().startsWith("Loading"); i++)
      {
        Thread.sleep(25);
        // Runs the tasks that Web posts with runOnUiThread; without idling the main looper the
        // answer never reaches the screen.
        shadowOf(Looper.getMainLooper()).idle();
      }
    return form.Label1.getText().toString();
  }
}
