/*
 * Gson fills the city field from the JSON key of the same name.
 */
package supervisor.gpslab.com.ResponseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DistrictsModel {

    @SerializedName("city")
    @Expose
    public String city;
}
