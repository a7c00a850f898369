/*
 * Carries a reply's status and message plus two lists: groups as name and id pairs, and districts
 * as city names.
 */
package supervisor.gpslab.com.ResponseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GroupResponseJson {

    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("groups")
    @Expose
    public ArrayList<GroupsModel> groups;

    /**
     * Gson leaves either list null when its key is missing.
     */
    @SerializedName("districts")
    @Expose
    public ArrayList<DistrictsModel> districts;
}
