/*
 * Gson maps a JSON reply into this holder: a status string plus two lists, one of
 * Unmarked_Employees and one of Marked_Employees entries.
 */
package supervisor.gpslab.com.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AttendanceResponseJson {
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
