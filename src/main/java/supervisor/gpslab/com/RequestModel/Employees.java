/*
 * Describes one employee as Gson reads it: id, name, device, colour and two coordinate lists, each
 * filled from its JSON key name.
 */
package supervisor.gpslab.com.RequestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Employees {

    @Expose
    @SerializedName("emp_id")
    public String emp_id;
    @Expose
    @SerializedName("emp_name")
    public String emp_name;
    @Expose
    @SerializedName("device_id")
    public String device_id;
    /**
     * Coordinates stay as strings here, so callers must parse them before any numeric use.
     */
    @Expose
    @SerializedName("emp_lats")
    public ArrayList<String> emp_lats;
    @Expose
    @SerializedName("emp_lngs")
    public ArrayList<String> emp_lngs;
    @Expose
    @SerializedName("emp_color")
    public String emp_color;
}
