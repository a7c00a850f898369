/*
 * Holds a parsed JSON reply with a status, an employee name and an emp_gps_data list whose entries
 * Gson builds as Emp_Status_Date objects.
 */
package supervisor.gpslab.com.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class EmpStatusResponseJson {
    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("emp_name")
    @Expose
    public String emp_name;
    @SerializedName("emp_gps_data")
    @Expose
    public ArrayList<Emp_Status_Date> emp_gps_data;
}
