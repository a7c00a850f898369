/*
 * One element of emp_mileage_data: a travel date and a distance, both kept as the raw JSON
 * strings.
 */
package supervisor.gpslab.com.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Emp_Mileage_Data {
    @SerializedName("travel_date")
    @Expose
    public String travel_date;
    @SerializedName("dist_travel")
    @Expose
    public String dist_travel;
}
