/*
 * Gson-mapped record for one employee entry, with every field a string taken as is from the
 * matching JSON key.
 */
package supervisor.gpslab.com.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Employees {
    @SerializedName("emp_name")
    @Expose
    public String emp_name;
    @SerializedName("emp_time")
    @Expose
    public String emp_time;
    /**
     * Coordinates stay strings, so callers must parse them to numbers themselves; a key missing
     * from the JSON leaves its field null.
     */
    @SerializedName("emp_lngs")
    @Expose
    public String emp_lngs;
    @SerializedName("emp_lats")
    @Expose
    public String emp_lats;
    @SerializedName("emp_other")
    @Expose
    public String emp_other;
    @SerializedName("device_id")
    @Expose
    public String device_id;
    @SerializedName("emp_address")
    @Expose
    public String emp_address;
    @SerializedName("emp_color")
    @Expose
    public String emp_color;
}
