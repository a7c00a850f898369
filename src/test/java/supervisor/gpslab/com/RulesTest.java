/*
 * Checks two conversion rules. DirectionsParser turns a directions reply into routes of lat/lng
 * string maps, and BooleanSerializerDeserializer maps booleans to and from "1" and "0".
 */
package supervisor.gpslab.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.util.HashMap;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import supervisor.gpslab.com.Service.BooleanSerializerDeserializer;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

  @Test
  public void directionsParserDecodesEachRouteOfStepPolylines() throws Exception {
    // two steps of one route, then a second route; negative deltas and multi-chunk values included
    JSONObject reply = new JSONObject("{\"routes\":["
        + "{\"legs\":[{\"steps\":[{\"polyline\":{\"points\":\"_p~iF~ps|U_ulLnnqC\"}},"
        + "{\"polyline\":{\"points\":\"_mqNvxq`@\"}}]}]},"
        + "{\"legs\":[{\"steps\":[{\"polyline\":{\"points\":\"??\"}}]}]}]}");
    // parse gives one list per route, holding the points of every step in order as maps with "lat"
    // and "lng" keys.
    List<List<HashMap<String, String>>> routes = new DirectionsParser().parse(reply);
    assertEquals(2, routes.size());
    List<HashMap<String, String>> first = routes.get(0);
    // The first route has three points: two from its first step's polyline and one from its
    // second.
    assertEquals(3, first.size());
    // Coordinates come back as strings of doubles, as in "-120.95", not as rounded values.
    assertEquals("38.5", first.get(0).get("lat"));
    assertEquals("-120.2", first.get(0).get("lng"));
    assertEquals("40.7", first.get(1).get("lat"));
    assertEquals("-120.95", first.get(1).get("lng"));
    // each step's polyline starts again from zero
    assertEquals("2.552", first.get(2).get("lat"));
    assertEquals("-5.503", first.get(2).get("lng"));
    // The second route's single step is expected to give a point whose lat reads "0.0".
    assertEquals("0.0", routes.get(1).get(0).get("lat"));
  }

  @Test
  public void booleansTravelAsOneAndZero() {
    Gson gson = new GsonBuilder().registerTypeAdapter(Boolean.class, new BooleanSerializerDeserializer()).create();
    // Writing gives the bare numbers 1 and 0, not JSON true or false.
    assertEquals("1", gson.toJson(Boolean.TRUE));
    assertEquals("0", gson.toJson(Boolean.FALSE));
    // Reading accepts a quoted "1", a bare 1 and "TRUE". Any other text, such as "yes", reads as
    // false.
    assertTrue(gson.fromJson("\"1\"", Boolean.class));
    assertTrue(gson.fromJson("1", Boolean.class));
    assertTrue(gson.fromJson("\"TRUE\"", Boolean.class));
    assertFalse(gson.fromJson("\"0\"", Boolean.class));
    assertFalse(gson.fromJson("\"yes\"", Boolean.class));
  }
}
