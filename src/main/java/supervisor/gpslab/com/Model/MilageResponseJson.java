/*
 * Same shape as AttendanceResponseJson: Gson fills a status string and the unmarked and marked
 * employee lists from their matching JSON keys.
 */
package supervisor.gpslab.com.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MilageResponseJson {
    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("unmarked_employees")
    @Expose
    public ArrayList<Unmarked_Employees> unmarked_employees;
    @SerializedName("marked_employees")
    @Expose
    public ArrayList<Marked_Employees> marked_employees;
}
