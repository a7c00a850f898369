/*
 * Drives the login screen under Robolectric against a TestApi server. Each test fills the email
 * and password fields and clicks login through the login helper. It then checks the body sent to
 * login_manager.php, the toasts shown, the "id" kept in the "DataBase" preferences and the next
 * activity started. setUp builds a fresh server, which also points ServiceGenerator at it, and
 * tearDown shuts it down. A stored id makes the screen open HomeActivity straight from creation.
 */
package supervisor.gpslab.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import supervisor.gpslab.com.Home.HomeActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  private TestApi api;
  private SharedPreferences prefs;

  @Before
  public void setUp() throws Exception {
    api = new TestApi();
    // Opens the preferences file the tests expect the app to write its "id" into; mode 0 is
    // MODE_PRIVATE.
    prefs = RuntimeEnvironment.getApplication().getSharedPreferences("DataBase", 0);
  }

  @After
  public void tearDown() throws Exception {
    api.close();
  }

  /**
   * setupActivity runs create, start and resume, so the views exist before text is set. The click
   * is synchronous but the network reply is not, so callers must wait for its effects.
   */
  private MainActivity login(String email, String password) {
    MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    ((EditText) activity.findViewById(R.id.email)).setText(email);
    ((EditText) activity.findViewById(R.id.password)).setText(password);
    activity.findViewById(R.id.login).performClick();
    return activity;
  }

  @Test
  public void loginStoresIdAndOpensMap() {
    api.reply("login_manager.php", "{\"status\":\"1\",\"message\":\"ok\",\"id\":\"7\"}");
    MainActivity activity = login("boss@example.com", "secret");
    // Finishing is the sign that the async reply was handled; waitFor idles the main looper so the
    // callback can run.
    TestApi.waitFor(activity::isFinishing);
    assertEquals("{\"email\":\"boss@example.com\",\"password\":\"secret\"}", api.last("login_manager.php"));
    assertEquals("7", prefs.getString("id", ""));
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
  }

  @Test
  public void loginRefusalsShowToastsAndStoreNothing() {
    // An empty email is refused locally, and the same activity is then reused to try an empty
    // password.
    MainActivity activity = login("", "secret");
    assertEquals("Please Enter Email", ShadowToast.getTextOfLatestToast());
    ((EditText) activity.findViewById(R.id.email)).setText("boss@example.com");
    ((EditText) activity.findViewById(R.id.password)).setText("");
    activity.findViewById(R.id.login).performClick();
    assertEquals("Please Enter Password", ShadowToast.getTextOfLatestToast());
    // No request was recorded, so neither local refusal reached the server.
    assertTrue(api.requests.isEmpty());

    api.reply("login_manager.php", "{\"status\":\"0\",\"message\":\"Wrong email or password\"}");
    activity = login("boss@example.com", "wrong");
    // A status "0" reply is expected to show its message field as a toast.
    TestApi.waitFor(() -> "Wrong email or password".equals(ShadowToast.getTextOfLatestToast()));

    api.fail("login_manager.php", 500);
    activity = login("boss@example.com", "secret");
    // Five toasts are counted: the two field refusals, the server refusal, and two that the failed
    // call with code 500 is expected to show.
    TestApi.waitFor(() -> ShadowToast.shownToastCount() == 5);
    assertTrue(ShadowToast.showedToast("server broken"));
    assertEquals("Something error please try again", ShadowToast.getTextOfLatestToast());
    // After the failure the user stays on the login screen and no id is saved.
    assertFalse(activity.isFinishing());
    assertFalse(prefs.contains("id"));
  }

  @Test
  public void storedIdGoesStraightToMap() {
    prefs.edit().putString("id", "7").commit();
    // Only create() is run, so the redirect to HomeActivity must happen in onCreate.
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
    assertTrue(activity.isFinishing());
    assertEquals(HomeActivity.class.getName(),
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }
}
