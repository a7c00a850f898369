package supervisor.gpslab.com.ResponseModel;

/**
 * Body of get_emp_by_group.php (UserService.groupemp). Gson writes the field name as the key.
 */
public class EmpRequestJson {
    String group_id;

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }
}
