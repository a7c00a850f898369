/*
 * Reads a status, district latitudes and longitudes as two separate string lists, and a list of
 * employees.
 */
package supervisor.gpslab.com.ResponseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import supervisor.gpslab.com.RequestModel.Employees;

public class LastAPIResponseJson {

    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("dist_lats")
    @Expose
    public ArrayList<String> dist_lats;
    @SerializedName("dist_lngs")
    @Expose
    public ArrayList<String> dist_lngs;
    /**
     * Uses the same RequestModel.Employees type as EmpResponseJson, so both replies share one
     * employee shape.
     */
    @SerializedName("employees")
    @Expose
    public ArrayList<Employees> employees;
}
