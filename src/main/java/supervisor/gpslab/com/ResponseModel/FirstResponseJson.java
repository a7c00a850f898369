/*
 * Reads a status string and an employee list from a JSON reply.
 */
package supervisor.gpslab.com.ResponseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import supervisor.gpslab.com.Model.Employees;

public class FirstResponseJson {

    @SerializedName("status")
    @Expose
    public String status;
    /**
     * The field named groups is filled from the employees key and holds Model.Employees items.
     */
    @SerializedName("employees")
    @Expose
    public ArrayList<Employees> groups;
}
