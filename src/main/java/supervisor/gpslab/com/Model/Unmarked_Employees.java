/*
 * One entry of the unmarked_employees list: a name and a gname, mapped from the same-named JSON
 * keys.
 */
package supervisor.gpslab.com.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Unmarked_Employees {
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("gname")
    @Expose
    public String gname;
}
