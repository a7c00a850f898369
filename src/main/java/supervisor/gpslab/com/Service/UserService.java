/*
 * Declares the Retrofit endpoints the app posts to; each method only builds a Call, and nothing is
 * sent until the caller executes or enqueues it. Each path is resolved against the base URL of the
 * Retrofit instance that creates the service, and each body is turned into the request by that
 * instance's converter. Four body types are used: login, group, employee and LastAPI request
 * objects, with the matching reply parsed into the declared response model.
 */
package supervisor.gpslab.com.Service;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import supervisor.gpslab.com.Model.AttendanceResponseJson;
import supervisor.gpslab.com.Model.EmpStatusResponseJson;
import supervisor.gpslab.com.Model.MilageResponseJson;
import supervisor.gpslab.com.Model.MilageSecResponseJson;
import supervisor.gpslab.com.RequestModel.EmpResponseJson;
import supervisor.gpslab.com.RequestModel.GroupRequestJson;
import supervisor.gpslab.com.RequestModel.LastAPIRequestJson;
import supervisor.gpslab.com.RequestModel.LoginRequestJson;
import supervisor.gpslab.com.ResponseModel.EmpRequestJson;
import supervisor.gpslab.com.ResponseModel.FirstResponseJson;
import supervisor.gpslab.com.ResponseModel.GroupResponseJson;
import supervisor.gpslab.com.ResponseModel.LastAPIResponseJson;
import supervisor.gpslab.com.ResponseModel.LoginResponseJson;

public interface UserService {

    @POST("login_manager.php")
    Call<LoginResponseJson> signin(@Body LoginRequestJson signUpRequest);

    @POST("get_emp_groups.php")
    Call<GroupResponseJson> group (@Body GroupRequestJson groupRequestJson);

    /**
     * Its body type comes from the ResponseModel package, while the other request types come from
     * RequestModel.
     */
    @POST("get_emp_by_group.php")
    Call<EmpResponseJson> groupemp (@Body EmpRequestJson GroupRequestJson);

    @POST("api_get_emp_device_current_coord.php")
    Call<FirstResponseJson> firstgroup (@Body GroupRequestJson GroupRequestJson);

    @POST("api_get_district_emp_coord.php")
    Call<LastAPIResponseJson> get_district_emp_coord (@Body LastAPIRequestJson GroupRequestJson);

    /**
     * Shares its endpoint with attendence; the same reply is parsed as MilageResponseJson here and
     * as AttendanceResponseJson there.
     */
    @POST("api_get_emp_device_attendence.php")
    Call<MilageResponseJson> report (@Body GroupRequestJson GroupRequestJson);

    @POST("api_get_emp_device_attendence.php")
    Call<AttendanceResponseJson> attendence (@Body GroupRequestJson GroupRequestJson);

    /**
     * Takes a LastAPIRequestJson body instead of the GroupRequestJson used by attendence, but
     * returns the same AttendanceResponseJson.
     */
    @POST("api_get_emp_device_attend_withfilter.php")
    Call<AttendanceResponseJson> attendence_filter (@Body LastAPIRequestJson LastAPIRequestJson);

    @POST("api_get_emp_mileage.php")
    Call<MilageSecResponseJson> api_get_emp_mileage (@Body LastAPIRequestJson LastAPIRequestJson);

    @POST("api_get_emp_gps_status.php")
    Call<EmpStatusResponseJson> api_get_emp_gps_status (@Body LastAPIRequestJson LastAPIRequestJson);
}
