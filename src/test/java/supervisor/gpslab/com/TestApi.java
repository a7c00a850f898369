/*
 * Runs a MockWebServer whose dispatcher strips the path's leading slash and records "path body" in
 * requests. It answers with the reply stored for that path, or 404 when there is none. The
 * constructor starts the server and sets ServiceGenerator.API_BASE_URL to it, and the tests build
 * it before launching any activity. The dispatcher runs on the server's thread while the test
 * thread adds replies and reads requests, hence the concurrent collections. waitFor and pickDate
 * idle the Robolectric main looper so posted callbacks can run.
 */
package supervisor.gpslab.com;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import supervisor.gpslab.com.Service.ServiceGenerator;

/** A local HTTP server answering each API path with a set reply, and waits on the main looper. */
public class TestApi implements AutoCloseable {
  private final MockWebServer server = new MockWebServer();
  private final Map<String, MockResponse> replies = new ConcurrentHashMap<>();
  /** Each request as "path body", in arrival order. */
  public final List<String> requests = new CopyOnWriteArrayList<>();

  public TestApi() throws IOException {
    server.setDispatcher(new Dispatcher() {
      @Override
      public MockResponse dispatch(RecordedRequest request) {
        // Keys are bare file names, so "/login_manager.php" becomes "login_manager.php".
        String path = request.getPath().substring(1);
        requests.add(path + " " + request.getBody().readUtf8());
        MockResponse reply = replies.get(path);
        // Paths with no stored reply get 404, so an unexpected call fails on the app's side rather
        // than hanging.
        return reply != null ? reply : new MockResponse().setResponseCode(404);
      }
    });
    server.start();
    ServiceGenerator.API_BASE_URL = server.url("/").toString();
  }

  public TestApi reply(String path, String json) {
    // A later reply for the same path replaces the earlier one, which tests use to change answers
    // midway.
    replies.put(path, new MockResponse().setBody(json));
    return this;
  }

  public TestApi fail(String path, int code) {
    // Sends only a status code, with no body.
    replies.put(path, new MockResponse().setResponseCode(code));
    return this;
  }

  /** The body of the last request to path, or null. */
  public String last(String path) {
    // Scans every request and keeps the last match. The trailing space keeps a path from matching
    // a longer path that starts with it.
    String found = null;
    for (String r : requests) {
      if (r.startsWith(path + " ")) {
        found = r.substring(path.length() + 1);
      }
    }
    return found;
  }

  public static void waitFor(BooleanSupplier condition) {
    // The condition has 10 seconds to come true before the test fails.
    long deadline = System.currentTimeMillis() + 10000;
    while (!condition.getAsBoolean()) {
      assertTrue("timed out", System.currentTimeMillis() < deadline);
      // Idling runs queued main-thread work such as network callbacks. The short sleep lets the
      // server and client threads move on.
      shadowOf(Looper.getMainLooper()).idle();
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
    // A last idle runs any work queued just as the condition came true.
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Taps the view that opens the date picker and picks the date. */
  public static void pickDate(Activity activity, int viewId, int year, int month, int day) {
    activity.findViewById(viewId).performClick();
    // Idling commits the picker fragment, so the fragment manager can find it by its "date picker"
    // tag.
    shadowOf(Looper.getMainLooper()).idle();
    DialogFragment picker = (DialogFragment)
        ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("date picker");
    DatePickerDialog dialog = (DatePickerDialog) picker.getDialog();
    // The month is zero-based, as in DatePicker; the positive button then fires the screen's date
    // listener.
    dialog.updateDate(year, month, day);
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Override
  public void close() throws IOException {
    server.shutdown();
  }
}
