/*
 * Parsed JSON reply with a status, employee name, total_travel_Km and an emp_mileage_data list of
 * Emp_Mileage_Data entries; the total is a string and is not summed here from the list.
 */
package supervisor.gpslab.com.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MilageSecResponseJson {
    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("emp_name")
    @Expose
    public String emp_name;
    @SerializedName("total_travel_Km")
    @Expose
    public String total_travel_Km;
    @SerializedName("emp_mileage_data")
    @Expose
    public ArrayList<Emp_Mileage_Data> emp_mileage_data;
}
