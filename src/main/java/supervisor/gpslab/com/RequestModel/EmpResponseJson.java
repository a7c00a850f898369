/*
 * Gson maps a reply's status, message and employees keys onto these public fields, by the names
 * given in SerializedName.
 */
package supervisor.gpslab.com.RequestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class EmpResponseJson {

    @Expose
    @SerializedName("status")
    public String status;
    @Expose
    @SerializedName("message")
    public String message;
    /**
     * Gson leaves this list null when the employees key is absent.
     */
    @Expose
    @SerializedName("employees")
    public ArrayList<Employees> employees;

}
