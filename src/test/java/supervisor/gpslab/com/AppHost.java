package supervisor.gpslab.com;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's host on this machine (run by start.sh, left out of the test suite): launches the
 * launcher activity against the API at ServiceGenerator.API_BASE_URL and prints what the screen
 * shows, one line a visible text view.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

  @Test
  public void launch() {
    Activity activity = Robolectric.setupActivity(MainActivity.class);
    shadowOf(Looper.getMainLooper()).idle();
    System.out.println("=== " + activity.getClass().getSimpleName() + " ===");
    print(activity.getWindow().getDecorView());
  }

  private static void print(View view) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView) {
      TextView text = (TextView) view;
      String shown = text.getText().length() > 0 ? text.getText().toString() : "(" + text.getHint() + ")";
      System.out.println("[" + view.getClass().getSimpleName() + "] " + shown);
    } else if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        print(((ViewGroup) view).getChildAt(i));
      }
    }
  }
}
