/*
 * Gson target for one marked_employees entry: name, date, in and out times, time difference, both
 * addresses and gname, all strings.
 */
package supervisor.gpslab.com.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Marked_Employees {
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("indate")
    @Expose
    public String indate;
    @SerializedName("intime")
    @Expose
    public String intime;
    @SerializedName("outtime")
    @Expose
    public String outtime;
    /**
     * Stored as received; nothing here computes it from intime and outtime.
     */
    @SerializedName("timediff")
    @Expose
    public String timediff;
    @SerializedName("in_address")
    @Expose
    public String in_address;
    @SerializedName("out_address")
    @Expose
    public String out_address;
    @SerializedName("gname")
    @Expose
    public String gname;
}
