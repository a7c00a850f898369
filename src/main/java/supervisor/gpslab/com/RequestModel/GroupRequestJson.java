package supervisor.gpslab.com.RequestModel;

/**
 * Body of get_emp_groups.php, api_get_emp_device_current_coord.php and
 * api_get_emp_device_attendence.php. Gson writes the field name as the key.
 */
public class GroupRequestJson {
    String user_id;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
