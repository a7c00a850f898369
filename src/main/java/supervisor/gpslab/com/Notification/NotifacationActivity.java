/*
 * Lets a supervisor pick a group, an employee and a date range, then fetches and lists that
 * employee's GPS status log entries. On creation it requests the user's groups. Choosing a group
 * requests that group's employees, and choosing an employee records its id. Both date fields open
 * the same picker, and onDateSet routes its result by the data flag. The submit button checks
 * these selections, builds a LastAPIRequestJson and calls retrofit(), which fills productList and
 * binds it to an EmpStatusAdapter, while a side drawer moves to other screens or logs out by
 * clearing the stored preferences.
 */
package supervisor.gpslab.com.Notification;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import supervisor.gpslab.com.Adapter.EmpStatusAdapter;
import supervisor.gpslab.com.Attendance.AttendanceActivity;
import supervisor.gpslab.com.DataPickerFragment.DataPickerFragment;
import supervisor.gpslab.com.Home.HomeActivity;
import supervisor.gpslab.com.MainActivity;
import supervisor.gpslab.com.MilageReport.MilageReportActivity;
import supervisor.gpslab.com.Model.EmpStatusResponseJson;
import supervisor.gpslab.com.Model.GetEmpStatus;
import supervisor.gpslab.com.R;
import supervisor.gpslab.com.RequestModel.EmpResponseJson;
import supervisor.gpslab.com.RequestModel.GroupRequestJson;
import supervisor.gpslab.com.RequestModel.LastAPIRequestJson;
import supervisor.gpslab.com.ResponseModel.EmpRequestJson;
import supervisor.gpslab.com.ResponseModel.GroupResponseJson;
import supervisor.gpslab.com.Service.ServiceGenerator;
import supervisor.gpslab.com.Service.UserService;

/**
 * Serves as the date-set listener for the shared picker; onDateSet writes either the from or the
 * to date depending on which field was tapped last.
 */
public class NotifacationActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {

    static final int START_DATE = 1;
    /**
     * FromDate and ToDate hold dd-MM-yyyy strings sent as sdate and edate. emp holds the chosen
     * employee id; the literal "emp" means none is chosen yet, and the submit check tests for it.
     */
    public String FromDate,ToDate,emp="emp";
    NavigationView navigationView;
    DrawerLayout drawerLayout;
    Toolbar toolbar;
    ActionBarDrawerToggle actionBarDrawerToggle;
    public ProgressBar progressBar;
    /**
     * data picks the target of the next onDateSet: 0 writes the from date, 1 writes the to date.
     * Each date field sets it just before opening the picker.
     */
    public int cur=0,data=0;
    public RecyclerView mRecyclerView;
    public EmpStatusAdapter adapter;
    public RecyclerView.LayoutManager mLayoutManager;
    /**
     * Rows shown in the recycler, rebuilt by retrofit() on each successful load; the same list
     * object is handed to every new EmpStatusAdapter.
     */
    public List<GetEmpStatus> productList;
    public String LIST_STATE_KEY="list_state";
    public GetEmpStatus getbcdata;
    public SharedPreferences sharedPreferences;
    public SharedPreferences.Editor editor;
    public Spinner spingroup,spinemployspinner;
    public TextView tvfromdate,tvtodate;
    /**
     * Parallel lists: grouplist with groupid, and emp_name_list with emp_id_list, are filled in
     * the same loop, so spinner position i in a name list maps to the id at index i.
     */
    List<String> grouplist,groupid,emp_id_list,emp_name_list;
    private GroupRequestJson request;
    /**
     * Selected group id; the literal "Group" means none is selected yet.
     */
    public String StatusGroup="Group";
    public String userid;
    public EmpRequestJson requestnew;
    public LastAPIRequestJson lastrequestnew;
    public TextView tvsubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the mileage report layout, which supplies the spinners, date fields, submit
        // button, progress bar and recycler looked up below.
        setContentView(R.layout.activity_milage_report);



        productList = new ArrayList<>();

        progressBar=findViewById(R.id.progressbar);
        progressBar.setVisibility(View.GONE);

        tvsubmit=findViewById(R.id.submittv);

        // userid comes from the "DataBase" preferences; a missing "id" key yields an empty string,
        // which is still sent as the user id.
        sharedPreferences=getSharedPreferences("DataBase",Context.MODE_PRIVATE);
        editor=sharedPreferences.edit();
        userid=sharedPreferences.getString("id","");

        // Submit checks group, employee, from date and to date in that order, shows one toast for
        // the first missing value and sends no request in that case.
        tvsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (StatusGroup.equalsIgnoreCase("Group")){
                    Toast.makeText(NotifacationActivity.this, "Please Select Group", Toast.LENGTH_LONG).show();
                }else if (emp.equalsIgnoreCase("emp")){
                    Toast.makeText(NotifacationActivity.this, "Please Select Employee", Toast.LENGTH_LONG).show();
                }else if (FromDate==null || FromDate.length()==0){
                    Toast.makeText(NotifacationActivity.this, "Please Select From Date", Toast.LENGTH_LONG).show();
                }else if (ToDate.length()==0){
                    Toast.makeText(NotifacationActivity.this, "Please Select To Date", Toast.LENGTH_LONG).show();
                }else {
                    Log.d("AttendanceActivityWal","id = "+userid);
                    Log.d("AttendanceActivityWal","StatusGroup = "+StatusGroup);
                    Log.d("AttendanceActivityWal","emp = "+emp);
                    Log.d("AttendanceActivityWal","FromDate = "+FromDate);
                    Log.d("AttendanceActivityWal","Todate = "+ToDate);

                    // retrofit() reads lastrequestnew instead of taking a parameter, so the
                    // request must be stored here before the call. retrofit() hides the progress
                    // bar again on failure, on an HTTP error and on status 0 or 1.
                    lastrequestnew=new LastAPIRequestJson();
                    lastrequestnew.setUser_id(userid);
                    lastrequestnew.setGroup_id(StatusGroup);
                    lastrequestnew.setDevice_id(emp);
                    lastrequestnew.setSdate(FromDate);
                    lastrequestnew.setEdate(ToDate);
                    progressBar.setVisibility(View.VISIBLE);

                    retrofit();


                }
            }
        });


        grouplist=new ArrayList<>();
        groupid= new ArrayList<>();
        emp_id_list =new ArrayList<>();
        emp_name_list=new ArrayList<>();

        spinemployspinner=findViewById(R.id.employspinner);
        // Maps the chosen position to an id through emp_id_list, which groupretrofit() keeps
        // index-aligned with the names shown in this spinner.
        spinemployspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                emp=emp_id_list.get(position);
                Log.d("StatusCityStatusCity","StatusDistrict = "+emp);
                Log.d("StatusCityStatusCity","StatusCity = "+emp);
                Log.d("StatusCityStatusCity","position = "+position);
                Log.d("StatusCityStatusCity","groupid = "+emp_id_list.get(position));

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spingroup=findViewById(R.id.groupspinner);
        spingroup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Each group selection starts a fresh employee fetch. No employee is chosen until
                // the employee spinner reports a selection from the new list.
                StatusGroup = groupid.get(i);
                emp = "emp";
                Log.d("StatusCityStatusCity","StatusCity = "+StatusGroup);
                Log.d("StatusCityStatusCity","position = "+i);
                Log.d("StatusCityStatusCity","groupid = "+groupid.get(i));

                    // groupretrofit() reads requestnew, so it must be assigned before the call.
                    requestnew=new EmpRequestJson();
                    requestnew.setGroup_id(groupid.get(i));
                    groupretrofit();


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        tvfromdate=findViewById(R.id.fromdate);
        tvfromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // data=0 tells onDateSet to write the from date when the picker returns.
                data=0;
                cur=1;
                DialogFragment datePicker = new DataPickerFragment();
                datePicker.show(getSupportFragmentManager(), "date picker");

            }
        });


        // The to date defaults to today in dd-MM-yyyy, the same pattern onDateSet uses, so a user
        // only has to pick a from date.
        Calendar c = Calendar.getInstance();
        System.out.println("Current time => "+c.getTime());
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        String formattedDate = df.format(c.getTime());

        tvtodate=findViewById(R.id.todate);
        tvtodate.setText(formattedDate);
        ToDate = formattedDate;
        tvtodate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // data=1 routes the picker result to the to date.
                data=1;
                cur=1;
                DialogFragment datePicker = new DataPickerFragment();
                datePicker.show(getSupportFragmentManager(), "date picker");

            }
        });


        sharedPreferences=getSharedPreferences("DataBase", Context.MODE_PRIVATE);
        editor=sharedPreferences.edit();
        mRecyclerView= findViewById(R.id.recyclerview);
        // Group request for the logged-in user; retrofit_new() reads it at the end of onCreate.
        request=new GroupRequestJson();
        request.setUser_id(sharedPreferences.getString("id",""));

        navigationView=findViewById(R.id.navigation_menu) ;
        // Attendance opens on top of this screen without finishing it. Live location and mileage
        // report finish this activity, and the notification entry restarts it fresh.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {

                Intent intent;

                switch (menuItem.getItemId()){
                    case R.id.menu_attendance:

                        intent=new Intent(NotifacationActivity.this, AttendanceActivity.class);
                        startActivity(intent);
                        break;
                    case R.id.menu_live_location:

                        Intent intentn = new Intent(NotifacationActivity.this, HomeActivity.class);
                        startActivity(intentn);
                        finish();
                        break;
                    case R.id.menu_milage_report:

                        Intent intent2 = new Intent(NotifacationActivity.this, MilageReportActivity.class);
                        startActivity(intent2);
                        finish();
                        break;



                    case R.id.menu_notification:

                        Intent notification = new Intent(NotifacationActivity.this, NotifacationActivity.class);
                        startActivity(notification);
                        finish();
                        break;
                    case R.id.menu_run_logout:

                        // Logout asks for confirmation. On Yes, every entry in the "DataBase"
                        // preferences, including the stored id, is removed with a synchronous
                        // commit before the login screen opens.
                        AlertDialog.Builder builder = new AlertDialog.Builder(NotifacationActivity.this);
                        builder.setTitle("Logout");
                        builder.setMessage("Are you sure?").setCancelable(
                                false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                editor.clear();
                                editor.commit();
                                Intent logout = new Intent(NotifacationActivity.this, MainActivity.class);
                                startActivity(logout);
                                finish();
                                dialog.cancel();
                            }
                        })
                                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                        AlertDialog alert = builder.create();
                        alert.show();

                        break;
                }
                // Returning false leaves the tapped item unmarked as selected in the drawer.
                return false;
            }
        });

        // retrofit_new() runs last, after all listeners and the group request are in place, so its
        // response can fill spingroup.
        setUpToolBar();
        retrofit_new();
    }

    //-----------------Group Emp-----------------------------

    public void groupretrofit(){


        // Fetches the employees of the group in requestnew. On Android, Retrofit delivers enqueue
        // callbacks on the main thread, so the spinner can be updated directly inside them.
        final UserService userService=ServiceGenerator.createService(UserService.class,null,null);
        Call<EmpResponseJson> call=userService.groupemp(requestnew);
        call.enqueue(new Callback<EmpResponseJson>() {
            @Override
            public void onResponse(Call<EmpResponseJson> call, Response<EmpResponseJson> response) {
                // A non-2xx code shows a toast for that code followed by a generic one, so the
                // user sees two messages.
                if (!response.isSuccessful()){

                    Log.d("walletwallets","System code:= "+response.code());
                    switch (response.code()){

                        case 401:
                            Toast.makeText(NotifacationActivity.this, "email and pass not check", Toast.LENGTH_LONG).show();
                            break;

                        case 500:
                            Toast.makeText(NotifacationActivity.this, "server broken", Toast.LENGTH_LONG).show();
                            break;

                        case 403:
                            Toast.makeText(NotifacationActivity.this, "ForbiddenException", Toast.LENGTH_LONG).show();
                            break;

                        case 404:
                            Toast.makeText(NotifacationActivity.this, "not found", Toast.LENGTH_LONG).show();
                            break;

                        default:
                            Toast.makeText(NotifacationActivity.this, "unknown error", Toast.LENGTH_LONG).show();
                            break;
                    }

                    Toast.makeText(NotifacationActivity.this, "Something error please try again", Toast.LENGTH_LONG).show();

                }else {

                    // The body's status string decides the outcome: "0" reports a server-side
                    // problem, "1" carries the employee list, and any other value changes nothing.
                    if (response.body().status.equalsIgnoreCase("0")){

                        Toast.makeText(NotifacationActivity.this, "Techincal problem. Please contact the admistrator", Toast.LENGTH_LONG).show();
                    }else if (response.body().status.equalsIgnoreCase("1")){

                        // Both lists are cleared together before refilling, so names and ids stay
                        // aligned with spinner positions. emp stays "emp" until the employee
                        // spinner reports a selection from the new adapter. With an empty employee
                        // list nothing is selected, and submit keeps asking for an employee.
                        if (emp_name_list.size()>=0){
                            emp_name_list.clear();
                            emp_id_list.clear();
                        }

                        for (int i=0;i<response.body().employees.size();i++){

                            emp_name_list.add(response.body().employees.get(i).emp_name);
                            emp_id_list.add(response.body().employees.get(i).emp_id);
                        }

                        // A fresh adapter replaces the previous one on each load, backed by the
                        // shared emp_name_list.
                        ArrayAdapter adapter = new ArrayAdapter<String>(NotifacationActivity.this,R.layout.support_simple_spinner_dropdown_item,emp_name_list);
                        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
                        spinemployspinner.setAdapter(adapter);

                    }
                }

            }

            @Override
            public void onFailure(Call<EmpResponseJson> call, Throwable t) {

                t.printStackTrace();
                Log.d("walletwallets","System error:= "+t.getLocalizedMessage());
                Log.e("System error:",t.getLocalizedMessage());

            }
        });


    }

    //----------------SideNavigateToolbar-----------------------------------------------------
    private void setUpToolBar() {

        // Links the drawer to the toolbar's navigation icon. syncState sets the icon to match the
        // drawer's current open or closed state, and the arrow is painted white.
        drawerLayout=findViewById(R.id.drawerLayout);
        toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBarDrawerToggle=new ActionBarDrawerToggle(this,drawerLayout,toolbar,R.string.app_name,R.string.app_name);

        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.getDrawerArrowDrawable().setColor(Color.WHITE);
        actionBarDrawerToggle.syncState();
    }

    //---------------------------Group name---------------------------------

    private void retrofit_new() {

        // Loads the groups for the user in request; called once from onCreate.
        final UserService userService = ServiceGenerator.createService(UserService.class, null,null);

        Call<GroupResponseJson> call=userService.group(request);
        call.enqueue(new Callback<GroupResponseJson>() {

            @Override
            public void onResponse(Call<GroupResponseJson> call, final Response<GroupResponseJson> response) {

                if (!response.isSuccessful()){

                    Log.d("walletwallets","System code:= "+response.code());
                    switch (response.code()){

                        case 401:
                            Toast.makeText(NotifacationActivity.this, "email and pass not check", Toast.LENGTH_LONG).show();
                            break;

                        case 500:
                            Toast.makeText(NotifacationActivity.this, "server broken", Toast.LENGTH_LONG).show();
                            break;

                        case 403:
                            Toast.makeText(NotifacationActivity.this, "ForbiddenException", Toast.LENGTH_LONG).show();
                            break;

                        case 404:
                            Toast.makeText(NotifacationActivity.this, "not found", Toast.LENGTH_LONG).show();
                            break;

                        default:
                            Toast.makeText(NotifacationActivity.this, "unknown error", Toast.LENGTH_LONG).show();
                            break;
                    }

                    Toast.makeText(NotifacationActivity.this, "Something error please try again", Toast.LENGTH_LONG).show();

                }else {

                    // Same status convention as the employee fetch: "0" shows a problem toast, "1"
                    // carries the groups, and any other value is ignored.
                    if (response.body().status.equalsIgnoreCase("0")){

                        Toast.makeText(NotifacationActivity.this, "Techincal problem. Please contact the admistrator", Toast.LENGTH_LONG).show();

                    }else if (response.body().status.equalsIgnoreCase("1")){

                        // groupid and grouplist are cleared and refilled together so that index i
                        // of one matches index i of the other, which the group spinner listener
                        // depends on.
                        if (grouplist.size()>0){
                            grouplist.clear();
                        }if (groupid.size()>0){
                            groupid.clear();
                        }
                        for (int i=0;i<response.body().groups.size();i++){

                            groupid.add(response.body().groups.get(i).id);
                            grouplist.add(response.body().groups.get(i).name);

                        }


                        // Setting the adapter lets the spinner select its first entry. That
                        // selection normally fires the group listener, which starts the employee
                        // fetch for the first group without a user tap.
                        ArrayAdapter adapter = new ArrayAdapter<String>(NotifacationActivity.this,R.layout.support_simple_spinner_dropdown_item,grouplist);
                        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
                        spingroup.setAdapter(adapter);

                    }
                }

            }

            @Override
            public void onFailure(Call<GroupResponseJson> call, Throwable t) {
                t.printStackTrace();
                Log.d("walletwallets","System error:= "+t.getLocalizedMessage());
                Log.e("System error:",t.getLocalizedMessage());
            }
        });
    }

    //------------------------listview retrofit-----------

    public void retrofit() {

        // Loads status entries for lastrequestnew, which the submit handler fills just before
        // calling this.
        final UserService userService = ServiceGenerator.createService(UserService.class,null,null);
        Call<EmpStatusResponseJson> call = userService.api_get_emp_gps_status(lastrequestnew);
        call.enqueue(new Callback<EmpStatusResponseJson>() {

            @Override
            public void onResponse(Call<EmpStatusResponseJson> call, final Response<EmpStatusResponseJson> response) {

                if (!response.isSuccessful()) {

                    Log.d("walletwallets", "System code:= " + response.code());
                    progressBar.setVisibility(View.GONE);


                    switch (response.code()) {

                        case 401:
                            Toast.makeText(NotifacationActivity.this, "email and pass not check", Toast.LENGTH_LONG).show();
                            break;

                        case 500:
                            Toast.makeText(NotifacationActivity.this, "server broken", Toast.LENGTH_LONG).show();
                            break;

                        case 403:
                            Toast.makeText(NotifacationActivity.this, "ForbiddenException", Toast.LENGTH_LONG).show();
                            break;

                        case 404:
                            Toast.makeText(NotifacationActivity.this, "not found", Toast.LENGTH_LONG).show();
                            break;

                        default:
                            Toast.makeText(NotifacationActivity.this, "unknown error", Toast.LENGTH_LONG).show();
                            break;
                    }

                    Toast.makeText(NotifacationActivity.this, "Something error please try again", Toast.LENGTH_LONG).show();

                } else {

                    // Status "0" and "1" both hide the progress bar; any other status leaves it
                    // showing and changes no rows.
                    if (response.body().status.equalsIgnoreCase("0")) {

                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(NotifacationActivity.this, "Techincal problem. Please contact the admistrator", Toast.LENGTH_LONG).show();

                    } else if (response.body().status.equalsIgnoreCase("1")) {

                        progressBar.setVisibility(View.GONE);

                        // productList only gains rows in the loop below, just before adapter is
                        // created, so a non-empty list means adapter already exists. Clearing and
                        // notifying empties the old view. If the new response has no entries, no
                        // new adapter is built and the recycler stays empty.
                        if (productList.size() > 0) {
                            productList.clear();
                            adapter.notifyDataSetChanged();
                        }

                        if (response.body().emp_gps_data.size() > 0) {
                            for (int i = 0; i < response.body().emp_gps_data.size(); i++) {
                                // Each row gets a new GetEmpStatus. Its logtype, logtype_stat and
                                // date_time are copied only when that row's logtype text is
                                // non-empty; otherwise they stay unset.
                                getbcdata = new GetEmpStatus();

                                if (response.body().emp_gps_data.get(i).logtype.length() > 0) {
                                    Log.d("UserWallet", "emp_color size = " + response.body().emp_gps_data.get(i).logtype.length());
                                    getbcdata.setLogtype(response.body().emp_gps_data.get(i).logtype);

                                }

                                if (response.body().emp_gps_data.get(i).logtype.length() > 0) {
                                    Log.d("UserWallet", "emp_color size = " + response.body().emp_gps_data.get(i).logtype_stat.length());
                                    getbcdata.setLogtype_stat(response.body().emp_gps_data.get(i).logtype_stat);

                                }

                                if (response.body().emp_gps_data.get(i).logtype.length() > 0) {
                                    Log.d("UserWallet", "emp_color size = " + response.body().emp_gps_data.get(i).date_time.length());
                                    getbcdata.setDate_time(response.body().emp_gps_data.get(i).date_time);
                                }

                                productList.add(getbcdata);
                            }

                            // A new adapter and layout manager are attached after every non-empty
                            // load rather than reusing the previous adapter.
                            adapter = new EmpStatusAdapter(NotifacationActivity.this, productList);
                            mLayoutManager = new LinearLayoutManager(NotifacationActivity.this, LinearLayoutManager.VERTICAL, false);

                            mRecyclerView.setLayoutManager(mLayoutManager);
                            mRecyclerView.setAdapter(adapter);


                        }

                    }
                }

            }

            @Override
            public void onFailure(Call<EmpStatusResponseJson> call, Throwable t) {
                // A network or parsing failure only hides the progress bar and logs; the existing
                // rows stay on screen.
                progressBar.setVisibility(View.GONE);
                t.printStackTrace();
                Log.d("walletwallets", "System error:= " + t.getLocalizedMessage());
                Log.e("System error:", t.getLocalizedMessage());
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back still runs the default handling, then opens the home screen and finishes this one.
        super.onBackPressed();
        Intent intent2 = new Intent(NotifacationActivity.this, HomeActivity.class);
        startActivity(intent2);
        finish();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // DatePicker months are zero-based, as is Calendar.MONTH, so the value passes through
        // unchanged: day 9 with month 2 formats as 09-03 followed by the year.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DAY_OF_MONTH, day);
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        String formattedDate = df.format(c.getTime());

        // Any value of data other than 0 writes the to date.
        if (data==0){

            tvfromdate.setText(formattedDate);
            FromDate = formattedDate;

        }else {
            tvtodate.setText(formattedDate);
            ToDate = formattedDate;
        }
    }
}
