package supervisor.gpslab.com.RequestModel;

/**
 * Body of the filtered calls (tracks, attendance, mileage, GPS status). Dates are dd-MM-yyyy;
 * an empty device_id means every employee of the group. Gson writes the field names as the keys.
 */
public class LastAPIRequestJson {
    String user_id;
    String city;
    String group_id;
    String device_id;
    String sdate;
    String edate;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setSdate(String sdate) {
        this.sdate = sdate;
    }

    public void setEdate(String edate) {
        this.edate = edate;
    }
}
