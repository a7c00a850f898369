/*
 * Declares an empty class that has no fields, methods or behaviour.
 */
package supervisor.gpslab.com.PolygonTest;

public class PolygonTest {
}
