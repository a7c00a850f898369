/*
 * Exercises the attendance, mileage and GPS status screens and the drawer logout against a
 * TestApi. By default it answers the group and by-group employee endpoints with two groups and two
 * employees. A stored id of "7" is sent by the screens as user_id. A typical test launches the
 * activity and waits for the first group's employees. It then picks dates through the date-picker
 * fragment, clicks submit and waits for the list's row count before comparing the recorded request
 * body and the bound row text. Two shared helpers check that an empty result notifies the adapter
 * once and that a group with no employees blocks submit.
 */
package supervisor.gpslab.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.navigation.NavigationView;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import supervisor.gpslab.com.Attendance.AttendanceActivity;
import supervisor.gpslab.com.MilageReport.MilageReportActivity;
import supervisor.gpslab.com.Notification.NotifacationActivity;

/** The attendance, mileage and GPS status screens: group and employee pickers, dates, submit. */
@RunWith(RobolectricTestRunner.class)
public class ReportScreensTest {
  /**
   * Two groups with ids "3" and "4"; the screens select the first at start, so their requests
   * carry group_id "3".
   */
  static final String GROUPS = "{\"status\":\"1\",\"groups\":[{\"id\":\"3\",\"name\":\"North\"},"
      + "{\"id\":\"4\",\"name\":\"South\"}],\"districts\":[{\"city\":\"Kanpur\"}]}";
  /**
   * The first employee's emp_id "11" is what the mileage and GPS screens send as device_id when
   * nothing else is picked.
   */
  static final String EMPLOYEES = "{\"status\":\"1\",\"employees\":[{\"emp_id\":\"11\",\"emp_name\":\"Asha\"},"
      + "{\"emp_id\":\"12\",\"emp_name\":\"Ravi\"}]}";
  private TestApi api;

  @Before
  public void setUp() throws Exception {
    // reply returns the same TestApi, so both default answers chain in one expression.
    api = new TestApi().reply("get_emp_groups.php", GROUPS).reply("get_emp_by_group.php", EMPLOYEES);
    // The id must be stored before any activity is created, because the first requests already
    // carry it as user_id.
    RuntimeEnvironment.getApplication().getSharedPreferences("DataBase", 0).edit().putString("id", "7").commit();
  }

  @After
  public void tearDown() throws Exception {
    api.close();
  }

  private static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  private static int rows(Activity activity, int id) {
    RecyclerView list = activity.findViewById(id);
    // Returns -1 when no adapter is set yet, which separates "not loaded" from a loaded list with
    // zero rows.
    return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
  }

  /** Waits until the first group's employees fill the employee spinner. */
  private static void waitForEmployees(Activity activity) {
    Spinner employees = activity.findViewById(R.id.employspinner);
    // The spinner has no adapter until the employee reply is handled, so both the null check and a
    // count above zero are needed.
    TestApi.waitFor(() -> employees.getAdapter() != null && employees.getAdapter().getCount() > 0);
  }

  private static String row(Activity activity, int listId, int position, int viewId) {
    RecyclerView list = activity.findViewById(listId);
    // A RecyclerView creates view holders only after a layout pass. Without measure and layout,
    // findViewHolderForAdapterPosition returns null. 1000 by 2000 pixels leaves room for the few
    // rows used here.
    list.measure(0, 0);
    list.layout(0, 0, 1000, 2000);
    return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId)).getText().toString();
  }

  @Test
  public void attendanceLoadsTodayThenFilters() {
    api.reply("api_get_emp_device_attendence.php", "{\"status\":\"1\",\"marked_employees\":["
        + "{\"name\":\"Asha\",\"indate\":\"2026-12-17\",\"intime\":\"09:00:00\",\"outtime\":\"17:00:00\",\"timediff\":\"08:00\","
        + "\"in_address\":\"Mall Road\",\"out_address\":\"Civil Lines\",\"gname\":\"North\"},"
        + "{\"name\":\"Ravi\",\"indate\":\"2026-12-17\",\"intime\":\"09:30:00\",\"outtime\":\"NA\",\"timediff\":\"NA\","
        + "\"in_address\":\"Kakadeo\",\"out_address\":\"NA\",\"gname\":\"North\"}],"
        + "\"unmarked_employees\":[{\"name\":\"Meena\",\"gname\":\"South\"}]}");
    AttendanceActivity activity = Robolectric.setupActivity(AttendanceActivity.class);
    // Waits until the unmarked list has an adapter, which marks the initial load as handled.
    TestApi.waitFor(() -> rows(activity, R.id.unrecyclerview) >= 0);
    // The first load sends only user_id, with no group, device or dates.
    assertEquals("{\"user_id\":\"7\"}", api.last("api_get_emp_device_attendence.php"));
    // The counters equal the sizes of the two arrays in the reply: 2 marked and 1 unmarked.
    assertEquals("2", text(activity, R.id.attendence));
    assertEquals("1", text(activity, R.id.unattendence));
    assertEquals(2, rows(activity, R.id.recyclerview));
    // The in column joins the in-time and in-address after "In: ", separated by two spaces.
    assertEquals("In: 09:00:00  Mall Road", row(activity, R.id.recyclerview, 0, R.id.row_in));
    assertEquals("Meena", row(activity, R.id.unrecyclerview, 0, R.id.row_name));

    waitForEmployees(activity);
    assertEquals("{\"group_id\":\"3\"}", api.last("get_emp_by_group.php"));
    // On attendance the employee spinner starts with an "All" entry before the fetched employees.
    assertEquals("All", ((Spinner) activity.findViewById(R.id.employspinner)).getItemAtPosition(0));
    activity.findViewById(R.id.submittv).performClick();
    // Submit is refused without a from date, before any filter request.
    assertEquals("Please Select From Date", ShadowToast.getTextOfLatestToast());

    api.reply("api_get_emp_device_attend_withfilter.php", "{\"status\":\"1\",\"marked_employees\":["
        + "{\"name\":\"Asha\",\"indate\":\"2026-01-05\",\"intime\":\"09:00:00\",\"outtime\":\"17:00:00\",\"timediff\":\"08:00\","
        + "\"in_address\":\"Mall Road\",\"out_address\":\"Civil Lines\",\"gname\":\"North\"},"
        + "{\"name\":\"Asha\",\"indate\":\"2026-01-06\",\"intime\":\"NA\",\"outtime\":\"NA\",\"timediff\":\"NA\","
        + "\"in_address\":\"NA\",\"out_address\":\"NA\",\"gname\":\"North\"},"
        + "{\"name\":\"Ravi\",\"indate\":\"2026-01-05\",\"intime\":\"NA\",\"outtime\":\"NA\",\"timediff\":\"NA\","
        + "\"in_address\":\"NA\",\"out_address\":\"NA\",\"gname\":\"North\"}],"
        + "\"unmarked_employees\":[{\"name\":\"Ravi\",\"gname\":\"North\"}]}");
    // The month argument is zero-based, so month 0 appears as "01" in the sent sdate.
    TestApi.pickDate(activity, R.id.fromdate, 2026, 0, 5);
    activity.findViewById(R.id.submittv).performClick();
    TestApi.waitFor(() -> rows(activity, R.id.recyclerview) == 3);
    // With no to date picked, edate is expected to be today in dd-MM-yyyy. device_id is empty
    // because "All" is selected.
    String today = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
    assertEquals("{\"user_id\":\"7\",\"group_id\":\"3\",\"device_id\":\"\",\"sdate\":\"05-01-2026\",\"edate\":\"" + today + "\"}",
        api.last("api_get_emp_device_attend_withfilter.php"));
    assertEquals("3", text(activity, R.id.attendence));
    // The unmarked counter is expected to read 2 while the unmarked list holds one row, so this
    // counter is not that list's size.
    assertEquals("2", text(activity, R.id.unattendence));
    assertEquals(1, rows(activity, R.id.unrecyclerview));
  }

  @Test
  public void mileageReportListsDaysAndTotal() {
    api.reply("api_get_emp_mileage.php", "{\"status\":\"1\",\"emp_name\":\"Asha\",\"total_travel_Km\":\"19.75\","
        + "\"emp_mileage_data\":[{\"travel_date\":\"05-01-2026\",\"dist_travel\":\"12.50\"},"
        + "{\"travel_date\":\"06-01-2026\",\"dist_travel\":\"7.25\"}]}");
    MilageReportActivity activity = Robolectric.setupActivity(MilageReportActivity.class);
    waitForEmployees(activity);
    TestApi.pickDate(activity, R.id.fromdate, 2026, 0, 5);
    TestApi.pickDate(activity, R.id.todate, 2026, 0, 6);
    activity.findViewById(R.id.submittv).performClick();
    TestApi.waitFor(() -> rows(activity, R.id.recyclerview) == 2);
    // Here device_id is "11", the first fetched employee, since this screen's spinner has no "All"
    // entry.
    assertEquals("{\"user_id\":\"7\",\"group_id\":\"3\",\"device_id\":\"11\",\"sdate\":\"05-01-2026\",\"edate\":\"06-01-2026\"}",
        api.last("api_get_emp_mileage.php"));
    assertEquals("Total = 19.75 KM", text(activity, R.id.total));
    // Each distance row gets a " KM" suffix. The top-level emp_name fills the name on every row,
    // including the second.
    assertEquals("12.50 KM", row(activity, R.id.recyclerview, 0, R.id.row_distance));
    assertEquals("Asha", row(activity, R.id.recyclerview, 1, R.id.row_name));

    api.reply("api_get_emp_mileage.php", "{\"status\":\"1\",\"emp_name\":\"Asha\",\"total_travel_Km\":\"0.00\",\"emp_mileage_data\":[]}");
    submitEmptyRange(activity);
    // An empty day list hides the total view.
    assertEquals(View.GONE, activity.findViewById(R.id.total).getVisibility());
    submitAfterEmptyGroup(activity);
  }

  @Test
  public void gpsStatusListsEntries() {
    api.reply("api_get_emp_gps_status.php", "{\"status\":\"1\",\"emp_name\":\"Asha\",\"emp_gps_data\":["
        + "{\"logtype\":\"GPS\",\"logtype_stat\":\"OFF\",\"date_time\":\"2026-01-05 10:15:00\"},"
        + "{\"logtype\":\"GPS\",\"logtype_stat\":\"ON\",\"date_time\":\"2026-01-05 10:40:00\"}]}");
    NotifacationActivity activity = Robolectric.setupActivity(NotifacationActivity.class);
    waitForEmployees(activity);
    activity.findViewById(R.id.submittv).performClick();
    // The GPS screen keeps the same from-date rule as the other screens.
    assertEquals("Please Select From Date", ShadowToast.getTextOfLatestToast());
    TestApi.pickDate(activity, R.id.fromdate, 2026, 0, 5);
    activity.findViewById(R.id.submittv).performClick();
    TestApi.waitFor(() -> rows(activity, R.id.recyclerview) == 2);
    assertTrue(api.last("api_get_emp_gps_status.php").contains("\"device_id\":\"11\""));
    // Rows follow the order of emp_gps_data in the reply.
    assertEquals("OFF", row(activity, R.id.recyclerview, 0, R.id.row_state));
    assertEquals("2026-01-05 10:40:00", row(activity, R.id.recyclerview, 1, R.id.row_date));

    api.reply("api_get_emp_gps_status.php", "{\"status\":\"1\",\"emp_name\":\"Asha\",\"emp_gps_data\":[]}");
    submitEmptyRange(activity);
    submitAfterEmptyGroup(activity);
  }

  /** Submits a range with no rows; the list's adapter must be told that its rows went. */
  private static void submitEmptyRange(Activity activity) {
    // A one-element array serves as a counter that the anonymous observer can change, since it may
    // only capture effectively final locals.
    int[] changes = {0};
    ((RecyclerView) activity.findViewById(R.id.recyclerview)).getAdapter().registerAdapterDataObserver(
        new RecyclerView.AdapterDataObserver() {
          @Override
          public void onChanged() {
            // Only onChanged is counted, so the adapter has to report the emptied list with a full
            // data-set change, not range notifications.
            changes[0]++;
          }
        });
    activity.findViewById(R.id.submittv).performClick();
    // The progress bar going back to GONE is the sign that the reply was handled.
    TestApi.waitFor(() -> activity.findViewById(R.id.progressbar).getVisibility() == View.GONE);
    // There must be exactly one change: the rows are gone and the adapter was told once.
    assertEquals(1, changes[0]);
  }

  /** A group with no employees leaves no employee chosen, so submit asks for one. */
  private void submitAfterEmptyGroup(Activity activity) {
    // The reply is replaced before the group changes, so the reload that the selection triggers
    // gets an empty list.
    api.reply("get_emp_by_group.php", "{\"status\":\"1\",\"employees\":[]}");
    ((Spinner) activity.findViewById(R.id.groupspinner)).setSelection(1);
    Spinner employees = activity.findViewById(R.id.employspinner);
    // The adapter already exists from the first group's load, so the wait is for its count to drop
    // to zero.
    TestApi.waitFor(() -> employees.getAdapter().getCount() == 0);
    activity.findViewById(R.id.submittv).performClick();
    assertEquals("Please Select Employee", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void datePickerFillsFromAndToFields() {
    MilageReportActivity activity = Robolectric.setupActivity(MilageReportActivity.class);
    TestApi.pickDate(activity, R.id.fromdate, 2026, 1, 3);
    TestApi.pickDate(activity, R.id.todate, 2026, 11, 31);
    assertEquals("03-02-2026", text(activity, R.id.fromdate));
    assertEquals("03-02-2026", activity.FromDate);
    assertEquals("31-12-2026", text(activity, R.id.todate));
    assertEquals("31-12-2026", activity.ToDate);
  }

  @Test
  public void logoutFromDrawerClearsIdAndOpensLogin() {
    NotifacationActivity activity = Robolectric.setupActivity(NotifacationActivity.class);
    NavigationView nav = activity.findViewById(R.id.navigation_menu);
    // Fires the logout menu item as if tapped, which is expected to open a confirmation dialog.
    nav.getMenu().performIdentifierAction(R.id.menu_run_logout, 0);
    AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // Idling runs the work posted by the confirm button before the preferences and the next
    // activity are checked.
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("DataBase", 0).contains("id"));
    assertTrue(activity.isFinishing());
    assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }
}
