/*
 * One element of emp_gps_data; Gson fills each field from the JSON key named in its annotation and
 * keeps every value as a string.
 */
package supervisor.gpslab.com.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Emp_Status_Date {
    @SerializedName("logtype")
    @Expose
    public String logtype;
    @SerializedName("logtype_stat")
    @Expose
    public String logtype_stat;
    @SerializedName("date_time")
    @Expose
    public String date_time;
}
