/*
 * Drives HomeActivity under Robolectric against TestApi. TestApi answers each endpoint with the
 * JSON given to reply() and records the bodies it receives. setUp prepares the group,
 * employees-by-group and live-position replies and stores user id 7 as the session. The three live
 * entries are one seen five minutes ago, one seen 51 hours ago and one with no time or position.
 * Each test starts the screen, waits for background replies with TestApi.waitFor, then checks
 * markers, polylines, camera, lists and request bodies. A shadowed Geocoder knows one place name,
 * so the address search has a fixed result.
 */
package supervisor.gpslab.com.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;
import supervisor.gpslab.com.R;
import supervisor.gpslab.com.TestApi;

/**
 * The Config line installs KnownPlaces for every Geocoder created during these tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HomeActivityTest.KnownPlaces.class)
public class HomeActivityTest {
  /** The platform geocoder's backend for these tests: one known place name. */
  @Implements(Geocoder.class)
  public static class KnownPlaces {
    /**
     * Only the exact text "Kanpur Central" yields one address, at 26.454, 80.351 with locality
     * Kanpur. Any other name gives an empty list, never null, and maxResults is ignored.
     */
    @Implementation
    protected List<Address> getFromLocationName(String name, int maxResults) {
      List<Address> found = new ArrayList<>();
      if (name.equals("Kanpur Central")) {
        Address address = new Address(Locale.US);
        address.setLatitude(26.454);
        address.setLongitude(80.351);
        address.setLocality("Kanpur");
        found.add(address);
      }
      return found;
    }
  }

  /**
   * This is the emp_time pattern of the live replies. The stamps built with it let the tests check
   * the age text the screen writes into marker snippets.
   */
  private static final SimpleDateFormat STAMP = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
  private TestApi api;
  private String recent;
  private String old;

  @Before
  public void setUp() throws Exception {
    // Five minutes before now, so the snippet should contain "(5Min " and end with "Sec ago)". The
    // seconds are left unchecked because they depend on test timing.
    recent = STAMP.format(new Date(System.currentTimeMillis() - 5 * 60000));
    // (2 * 24 + 3) h is 51 h, which is 183,600,000 ms before now. The snippet must show this as
    // "2Day 3hr ago". The L suffix keeps the product in long arithmetic.
    old = STAMP.format(new Date(System.currentTimeMillis() - (2 * 24 + 3) * 3600000L));
    // The third live entry has an empty time and position. It should get no marker but must still
    // be searchable. The first group and first district here are what the filter submit later
    // sends.
    api = new TestApi()
        .reply("get_emp_groups.php", "{\"status\":\"1\",\"groups\":[{\"id\":\"3\",\"name\":\"North\"}],"
            + "\"districts\":[{\"city\":\"Kanpur\"}]}")
        .reply("get_emp_by_group.php", "{\"status\":\"1\",\"employees\":[{\"emp_id\":\"11\",\"emp_name\":\"Asha\"},"
            + "{\"emp_id\":\"12\",\"emp_name\":\"Ravi\"}]}")
        .reply("api_get_emp_device_current_coord.php", "{\"status\":\"1\",\"employees\":["
            + "{\"emp_name\":\"Asha\",\"emp_time\":\"" + recent + "\",\"emp_lats\":\"26.45\",\"emp_lngs\":\"80.33\","
            + "\"emp_address\":\"Mall Road\",\"emp_other\":\"Battery 90%\",\"device_id\":\"11\",\"emp_color\":\"#E53935\"},"
            + "{\"emp_name\":\"Ravi\",\"emp_time\":\"" + old + "\",\"emp_lats\":\"26.47\",\"emp_lngs\":\"80.36\","
            + "\"emp_address\":\"Parade\",\"emp_other\":\"Battery 60%\",\"device_id\":\"12\",\"emp_color\":\"#1E88E5\"},"
            + "{\"emp_name\":\"Meena\",\"emp_time\":\"\",\"emp_lats\":\"\",\"emp_lngs\":\"\",\"emp_address\":\"\","
            + "\"emp_other\":\"\",\"device_id\":\"13\",\"emp_color\":\"#43A047\"}]}");
    // Stores session id 7, so every request body should carry user_id "7". commit writes the value
    // before the activity reads it.
    RuntimeEnvironment.getApplication().getSharedPreferences("DataBase", 0).edit().putString("id", "7").commit();
  }

  @After
  public void tearDown() throws Exception {
    // Shuts down TestApi after each test. setUp builds a new one with fresh replies every time.
    api.close();
  }

  /** Starts the screen and waits for the start-up load and the first live refresh. */
  private HomeActivity start() {
    // The permission is granted before launch, so the screen does not stop to ask for it. The last
    // test covers the asking path.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);
    // The tests treat a non-null adaptersec as the sign that the live-position reply has been
    // handled.
    TestApi.waitFor(() -> activity.adaptersec != null);
    return activity;
  }

  /**
   * Throws AssertionError instead of returning null, so a missing marker fails the test with its
   * title.
   */
  private static Marker marker(GoogleMap map, String title) {
    for (Marker m : map.getMarkers()) {
      if (title.equals(m.getTitle())) {
        return m;
      }
    }
    throw new AssertionError("no marker " + title);
  }

  /**
   * Checks the most recent camera update exactly: the target by LatLng equality and the zoom with
   * zero tolerance.
   */
  private static void assertCamera(GoogleMap map, double lat, double lng, float zoom) {
    CameraUpdate camera = map.getCamera();
    assertEquals(new LatLng(lat, lng), camera.target);
    assertEquals(zoom, camera.zoom, 0);
  }

  /**
   * RecyclerView creates no view holders until it is measured and laid out. A 1000 x 2000 layout
   * gives room for the few rows these tests need, so findViewHolderForAdapterPosition finds them.
   */
  private static RecyclerView laidOut(RecyclerView list) {
    list.measure(0, 0);
    list.layout(0, 0, 1000, 2000);
    return list;
  }

  @Test
  public void startupMarksEachEmployeeByAgeAndRefreshesWithoutDoubles() {
    HomeActivity activity = start();
    // The live-position request body carries only the stored user id.
    assertEquals("{\"user_id\":\"7\"}", api.last("api_get_emp_device_current_coord.php"));
    GoogleMap map = activity.mGoogleMap;
    // Three entries come back, but only two have a position, so there are two markers.
    assertEquals(2, map.getMarkers().size());
    Marker asha = marker(map, "Asha");
    assertEquals(new LatLng(26.45, 80.33), asha.getPosition());
    assertTrue(asha.getSnippet(), asha.getSnippet().startsWith("Address: Mall Road\nTime: " + recent));
    assertTrue(asha.getSnippet(), asha.getSnippet().contains("(5Min "));
    assertTrue(asha.getSnippet().endsWith("Sec ago)\nOther: Battery 90%"));
    // The hue follows age: 0 for the five-minute-old entry and 210 for the 51-hour-old one.
    assertEquals(0f, asha.getIcon().hue, 0);
    Marker ravi = marker(map, "Ravi");
    assertTrue(ravi.getSnippet(), ravi.getSnippet().contains(old + "  (2Day 3hr ago)"));
    assertEquals(210f, ravi.getIcon().hue, 0);
    // The map must have an info window adapter that builds contents for a marker, here the older
    // one.
    View info = map.getInfoWindowAdapter().getInfoContents(ravi);
    assertNotNull(info);
  }

  @Test
  public void searchListsMatchingNamesAndTapMovesCamera() {
    HomeActivity activity = start();
    EditText search = activity.findViewById(R.id.edittext_now);
    RecyclerView results = activity.findViewById(R.id.recyclerViewsss);
    // Of the three names, only one contains "sh", so the result list shows one row with that
    // employee's address.
    search.setText("sh");
    assertEquals(View.VISIBLE, results.getVisibility());
    assertEquals(1, results.getAdapter().getItemCount());
    View row = laidOut(results).findViewHolderForAdapterPosition(0).itemView;
    assertEquals("Mall Road", ((TextView) row.findViewById(R.id.row_address)).getText().toString());
    row.performClick();
    // A tap fills the box with the chosen name, hides the list and moves the camera to that
    // employee's position at zoom 12.
    assertEquals("Asha", search.getText().toString());
    assertEquals(View.GONE, results.getVisibility());
    assertCamera(activity.mGoogleMap, 26.45, 80.33, 12);
    // an employee with no position yet is listed, and choosing them leaves the camera where it is
    search.setText("Me");
    laidOut(results).findViewHolderForAdapterPosition(0).itemView.performClick();
    assertEquals("Meena", search.getText().toString());
    assertCamera(activity.mGoogleMap, 26.45, 80.33, 12);
  }

  @Test
  public void typingBeforeTheLiveListArrivesKeepsTheScreen() {
    // The live endpoint answers 500, so adaptersec is never set. The test waits for the error
    // toast instead.
    api.fail("api_get_emp_device_current_coord.php", 500);
    HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);
    TestApi.waitFor(() -> "Something error please try again".equals(ShadowToast.getTextOfLatestToast()));
    ((EditText) activity.findViewById(R.id.edittext_now)).setText("a");
    // Typing with no live list loaded still shows the result list, and the screen stays up.
    assertEquals(View.VISIBLE, activity.findViewById(R.id.recyclerViewsss).getVisibility());
  }

  @Test
  public void filterSheetDrawsDistrictAndTracksThenListsThem() throws InterruptedException {
    // The outline is four corners. The first track has four samples with a jump between its second
    // and third. The second track has two close samples.
    api.reply("api_get_district_emp_coord.php", "{\"status\":\"1\","
        + "\"dist_lats\":[\"26.55\",\"26.55\",\"26.38\",\"26.38\"],\"dist_lngs\":[\"80.20\",\"80.45\",\"80.45\",\"80.20\"],"
        + "\"employees\":[{\"emp_id\":\"11\",\"emp_name\":\"Asha\",\"device_id\":\"11\",\"emp_color\":\"#E53935\","
        + "\"emp_lats\":[\"26.45\",\"26.46\",\"26.60\",\"26.61\"],\"emp_lngs\":[\"80.33\",\"80.34\",\"80.34\",\"80.35\"]},"
        + "{\"emp_id\":\"12\",\"emp_name\":\"Ravi\",\"device_id\":\"12\",\"emp_color\":\"#1E88E5\","
        + "\"emp_lats\":[\"26.47\",\"26.48\"],\"emp_lngs\":[\"80.36\",\"80.36\"]}]}");
    HomeActivity activity = start();
    // This opens the filter sheet. The first submit comes before the groups and employees load, so
    // it is refused with a toast.
    activity.findViewById(R.id.fabnewss).performClick();
    BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
    sheet.findViewById(R.id.submittv).performClick();
    assertEquals("Please Select Group", ShadowToast.getTextOfLatestToast());
    // The test expects three entries in emp_id_list from a two-employee reply, and waits for that
    // count before submitting again.
    TestApi.waitFor(() -> activity.emp_id_list.size() == 3);
    // Runs main-thread work posted by the loads before the second submit reads the sheet.
    shadowOf(Looper.getMainLooper()).idle();
    sheet.findViewById(R.id.submittv).performClick();
    GoogleMap map = activity.mGoogleMap;
    TestApi.waitFor(() -> map.getPolygons().size() == 1);

    // Requests carry dates as dd-MM-yyyy. With no dates picked, the sheet sends yesterday through
    // today.
    SimpleDateFormat day = new SimpleDateFormat("dd-MM-yyyy");
    String today = day.format(new Date());
    String yesterday = day.format(new Date(System.currentTimeMillis() - 24 * 3600000L));
    // The body uses the district and group from setUp and an empty device_id, which means the
    // whole group.
    assertEquals("{\"user_id\":\"7\",\"city\":\"Kanpur\",\"group_id\":\"3\",\"device_id\":\"\",\"sdate\":\""
        + yesterday + "\",\"edate\":\"" + today + "\"}", api.last("api_get_district_emp_coord.php"));
    // The polygon keeps the outline points in the order the dist_lats and dist_lngs pairs arrive.
    assertEquals(Arrays.asList(new LatLng(26.55, 80.20), new LatLng(26.55, 80.45), new LatLng(26.38, 80.45),
        new LatLng(26.38, 80.20)), map.getPolygons().get(0).getPoints());
    // Each track gets a start marker at its first sample and an end marker at its last. The first
    // track starts at 26.45, 80.33 and ends at 26.61, 80.35.
    assertEquals(4, map.getMarkers().size());
    assertEquals(new LatLng(26.45, 80.33), map.getMarkers().get(0).getPosition());
    assertEquals(R.drawable.startmarker, map.getMarkers().get(0).getIcon().resourceId);
    assertEquals(new LatLng(26.61, 80.35), map.getMarkers().get(1).getPosition());
    assertEquals(R.drawable.endmarker, map.getMarkers().get(1).getIcon().resourceId);
    // The first polyline is for the first employee in the reply and takes its colour from that
    // employee's emp_color.
    Polyline asha = map.getPolylines().get(0);
    assertEquals(Color.parseColor("#E53935"), asha.getColor());
    // the 0.14 degree jump (about 9.7 miles) is left out
    assertEquals(Arrays.asList(new LatLng(26.46, 80.34), new LatLng(26.61, 80.35)), asha.getPoints());
    // Both tracks produce a polyline.
    assertEquals(2, map.getPolylines().size());
    // The track reaching latitude 26.61 lies outside the outline, yet the fitted bounds equal the
    // outline's corners, with 200 px padding.
    LatLngBounds fitted = map.getCamera().bounds;
    assertEquals(new LatLng(26.38, 80.20), fitted.southwest);
    assertEquals(new LatLng(26.55, 80.45), fitted.northeast);
    assertEquals(200, map.getCamera().padding);
    // the live refresh stopped with the submit, so the tracks outlast its 30 s interval
    int sent = api.requests.size();
    // 61 s spans two 30 s refresh intervals. The sleep and the second idle give any request
    // started off the main thread time to arrive before the count is compared.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
    Thread.sleep(500);
    shadowOf(Looper.getMainLooper()).idle();
    // No new request went out, and the polygon and both polylines are still there.
    assertEquals(sent, api.requests.size());
    assertEquals(1, map.getPolygons().size());
    assertEquals(2, map.getPolylines().size());

    View listButton = activity.findViewById(R.id.showlist);
    // The list button is visible once tracks have been drawn.
    assertEquals(View.VISIBLE, listButton.getVisibility());
    listButton.performClick();
    BottomSheetDialog list = (BottomSheetDialog) ShadowDialog.getLatestDialog();
    RecyclerView rows = laidOut(list.findViewById(R.id.recyclerView));
    // There is one row per employee in the track reply, in reply order, so the second row is the
    // second employee.
    assertEquals(2, rows.getAdapter().getItemCount());
    assertEquals("Ravi", ((TextView) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.row_name)).getText().toString());
  }

  @Test
  public void tracksWithoutOutlineOrSamplesDrawWhatThereIs() {
    // An empty outline, and one employee with empty sample arrays. The other track must still be
    // drawn.
    api.reply("api_get_district_emp_coord.php", "{\"status\":\"1\",\"dist_lats\":[],\"dist_lngs\":[],"
        + "\"employees\":[{\"emp_id\":\"11\",\"emp_name\":\"Asha\",\"device_id\":\"11\",\"emp_color\":\"#E53935\","
        + "\"emp_lats\":[\"26.45\",\"26.46\"],\"emp_lngs\":[\"80.33\",\"80.34\"]},"
        + "{\"emp_id\":\"12\",\"emp_name\":\"Ravi\",\"device_id\":\"12\",\"emp_color\":\"#1E88E5\","
        + "\"emp_lats\":[],\"emp_lngs\":[]}]}");
    HomeActivity activity = start();
    activity.findViewById(R.id.fabnewss).performClick();
    View submit = ShadowDialog.getLatestDialog().findViewById(R.id.submittv);
    TestApi.waitFor(() -> activity.emp_id_list.size() == 3);
    submit.performClick();
    GoogleMap map = activity.mGoogleMap;
    // One polyline and two markers: the employee with no samples adds neither a line nor markers.
    TestApi.waitFor(() -> map.getPolylines().size() == 1);
    assertEquals(2, map.getMarkers().size());
    assertEquals(View.VISIBLE, activity.findViewById(R.id.showlist).getVisibility());
  }

  @Test
  public void mapTypeToggles() {
    HomeActivity activity = start();
    activity.findViewById(R.id.maptyperelativelayout).performClick();
    // GoogleMap uses 2 for satellite and 1 for normal. The layout and its icon each switch between
    // the two.
    assertEquals(2, activity.mGoogleMap.getMapType());
    activity.findViewById(R.id.maptypeiv).performClick();
    assertEquals(1, activity.mGoogleMap.getMapType());
  }

  @Test
  public void addressSearchMovesToTheGeocodedPlace() {
    HomeActivity activity = start();
    ((EditText) activity.findViewById(R.id.et_address)).setText("Kanpur Central");
    activity.findViewById(R.id.btn_locate).performClick();
    GoogleMap map = activity.mGoogleMap;
    // The camera goes to zoom 6 on the geocoded point. A "Search" marker carries the typed text, a
    // "City Center" marker uses hue 120, and the toast shows the address's locality.
    assertCamera(map, 26.454, 80.351, 6);
    assertEquals("Kanpur Central", marker(map, "Search").getSnippet());
    assertEquals(120f, marker(map, "City Center").getIcon().hue, 0);
    assertEquals("Kanpur", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void kanpurButtonBoundsTheCameraTarget() {
    HomeActivity activity = start();
    // The camera-target box is 26.46188, 80.359134 plus or minus 0.3 degrees on each axis.
    activity.findViewById(R.id.imgFour).performClick();
    LatLngBounds bounds = activity.mGoogleMap.getLatLngBoundsForCameraTarget();
    assertEquals(new LatLng(26.16188, 80.059134), bounds.southwest);
    assertEquals(new LatLng(26.76188, 80.659134), bounds.northeast);
  }

  @Test
  public void locationFixRecentresOnceThePermissionIsGrantedAndWhileInFront() {
    // No permission is granted first, so start-up asks for it with PERMISSION_REQUEST_CODE.
    ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
    HomeActivity activity = controller.get();
    assertEquals(HomeActivity.PERMISSION_REQUEST_CODE, shadowOf(activity).getLastRequestedPermission().requestCode);
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    // The grant is delivered by hand with result 0, which is PackageManager.PERMISSION_GRANTED,
    // after the app has actually been granted it.
    activity.onRequestPermissionsResult(HomeActivity.PERMISSION_REQUEST_CODE,
        new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, new int[] {0});
    Location fix = new Location(LocationManager.GPS_PROVIDER);
    fix.setLatitude(26.5);
    fix.setLongitude(80.3);
    fix.setTime(System.currentTimeMillis());
    ShadowLocationManager gps = shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE));
    // A fix at 26.5, 80.3 recentres the camera there at zoom 6.
    gps.simulateLocation(fix);
    shadowOf(Looper.getMainLooper()).idle();
    assertCamera(activity.mGoogleMap, 26.5, 80.3, 6);

    // While paused, a fix at 26.6 leaves the camera where it was. After resume the same fix moves
    // it, so fixes are followed while the screen is in front.
    controller.pause();
    fix.setLatitude(26.6);
    gps.simulateLocation(fix);
    shadowOf(Looper.getMainLooper()).idle();
    assertCamera(activity.mGoogleMap, 26.5, 80.3, 6);
    controller.resume();
    gps.simulateLocation(fix);
    shadowOf(Looper.getMainLooper()).idle();
    assertCamera(activity.mGoogleMap, 26.6, 80.3, 6);
  }
}
