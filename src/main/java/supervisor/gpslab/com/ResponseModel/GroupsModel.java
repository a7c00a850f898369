/*
 * Holds one group's name and id, both kept as strings from the JSON.
 */
package supervisor.gpslab.com.ResponseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GroupsModel {

    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("id")
    @Expose
    public String id;
}
