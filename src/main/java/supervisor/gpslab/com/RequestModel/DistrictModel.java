/*
 * Holds one city name behind a plain getter and setter.
 */
package supervisor.gpslab.com.RequestModel;

public class DistrictModel {
    String city;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
