/*
 * Runs a report screen where the user picks a group, an employee in that group and a date range,
 * then fetches and lists per-day distance rows with a summed total. Control moves through three
 * chained network calls. onCreate calls retrofit_new to load the groups. Choosing a group calls
 * groupretrofit to load that group's employees, and the submit button calls retrofit with the
 * chosen ids and dates. State is shared through fields: StatusGroup and emp hold the selected ids,
 * or the placeholder strings "Group" and "emp" before a choice is made, and FromDate and ToDate
 * hold dd-MM-yyyy strings.
 */
package supervisor.gpslab.com.MilageReport;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import supervisor.gpslab.com.Adapter.MilageReportAdapter;
import supervisor.gpslab.com.Attendance.AttendanceActivity;
import supervisor.gpslab.com.DataPickerFragment.DataPickerFragment;
import supervisor.gpslab.com.Home.HomeActivity;
import supervisor.gpslab.com.MainActivity;
import supervisor.gpslab.com.Model.GetMilageReportData;
import supervisor.gpslab.com.Model.MilageSecResponseJson;
import supervisor.gpslab.com.Notification.NotifacationActivity;
import supervisor.gpslab.com.R;
import supervisor.gpslab.com.RequestModel.EmpResponseJson;
import supervisor.gpslab.com.RequestModel.GroupRequestJson;
import supervisor.gpslab.com.RequestModel.LastAPIRequestJson;
import supervisor.gpslab.com.ResponseModel.EmpRequestJson;
import supervisor.gpslab.com.ResponseModel.GroupResponseJson;
import supervisor.gpslab.com.Service.ServiceGenerator;
import supervisor.gpslab.com.Service.UserService;

public class MilageReportActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener{
    static final int START_DATE=1;
    public Spinner spingroup, spinemployspinner;
    /**
     * grouplist and groupid are parallel lists, as are emp_name_list and emp_id_list. Index i in
     * the name list and index i in the id list describe the same entry, and a spinner position is
     * used directly as that index, so each pair must always be cleared and filled together.
     */
    List<String> grouplist, groupid,emp_id_list,emp_name_list;
    Toolbar toolbar;
    DrawerLayout drawerLayout;
    ActionBarDrawerToggle actionBarDrawerToggle;
    NavigationView navigationView;
    public TextView tvfromdate, tvsubmit, tvtodate,totaltv;
    private GroupRequestJson request;
    public SharedPreferences sharedPreferences;
    public String userid;
    /**
     * The value is sent as the group id. Until a group spinner selection replaces it, it keeps the
     * placeholder that the submit check treats as no group chosen.
     */
    public String StatusGroup ="Group";
    /**
     * The value is sent as the device id in the report request. The group listener resets it to
     * this placeholder so that an employee from a previous group can never be submitted.
     */
    public String emp="emp";
    /**
     * Stays null until the first date is picked, which is why the submit check tests it for null
     * as well as for length.
     */
    public String FromDate;
    /**
     * Set to today's date in onCreate before any click can reach the submit listener, so the
     * submit check only tests its length.
     */
    public String ToDate;
    public LastAPIRequestJson lastrequestnew;
    public RecyclerView mRecyclerView;

    public RecyclerView.LayoutManager mLayoutManager;

    public String LIST_STATE_KEY = "list_state";
    public SharedPreferences.Editor editor;
    /**
     * Running sum of the dist_travel values in the current report. It is reset to zero before each
     * non-empty result is summed.
     */
    public Double Total=0.0;
    // 0 = the picker sets the from date, 1 = the to date
    public int data=0;
    public int cur=0;
    public EmpRequestJson requestnew;
    public MilageReportAdapter adapter;
    public GetMilageReportData getbcdata;
    /**
     * Rows shown in the list. The adapter built in retrofit keeps this same list instance, so
     * clearing it and calling notifyDataSetChanged empties the visible list.
     */
    public List<GetMilageReportData> productList = new ArrayList<>();
    public ProgressBar progressBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_milage_report);

        totaltv = findViewById(R.id.total);
        progressBar = findViewById(R.id.progressbar);
        progressBar.setVisibility(View.GONE);

        tvsubmit = findViewById(R.id.submittv);
        // The "id" preference falls back to an empty string when absent. userid is read once here
        // and reused for every report request.
        sharedPreferences = getSharedPreferences("DataBase", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        userid = sharedPreferences.getString("id", "");
        // The checks run in a fixed order: group, employee, from date, to date. The first one that
        // fails shows a toast and nothing is sent, so a request only goes out with all four values
        // set.
        tvsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StatusGroup.equalsIgnoreCase("Group")){
                    Toast.makeText(MilageReportActivity.this, "Please Select Group", Toast.LENGTH_LONG).show();
                }else if (emp.equalsIgnoreCase("emp")) {
                    Toast.makeText(MilageReportActivity.this, "Please Select Employee", Toast.LENGTH_LONG).show();
                } else if (FromDate == null || FromDate.length()==0) {
                    Toast.makeText(MilageReportActivity.this, "Please Select From Date", Toast.LENGTH_LONG).show();
                }else if (ToDate.length()==0) {
                    Toast.makeText(MilageReportActivity.this, "Please Select To Date", Toast.LENGTH_LONG).show();
                }else {

                    Log.d("AttendanceActivityWal", "id = " + userid);
                    Log.d("AttendanceActivityWal", "StatusGroup = " + StatusGroup);
                    Log.d("AttendanceActivityWal", "emp = " + emp);
                    Log.d("AttendanceActivityWal", "FromDate = " + FromDate);
                    Log.d("AttendanceActivityWal", "Todate = " + ToDate);

                    // A new request is built on each submit from the current field values. The
                    // progress bar shown here is hidden again by retrofit's callbacks.
                    lastrequestnew = new LastAPIRequestJson();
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
        grouplist = new ArrayList<>();
        groupid = new ArrayList<>();

        emp_id_list=new ArrayList<>();
        emp_name_list=new ArrayList<>();
        spinemployspinner = findViewById(R.id.employspinner);
        spinemployspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes emp_id_list, which lines up with the emp_name_list backing
                // the spinner's adapter.
                emp = emp_id_list.get(position);
                Log.d("StatusCityStatusCity", "StatusDistrict = " + emp);
                Log.d("StatusCityStatusCity", "StatusCity = " + emp);
                Log.d("StatusCityStatusCity", "position = " + position);
                Log.d("StatusCityStatusCity", "groupid = " + emp_id_list.get(position));

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spingroup = findViewById(R.id.groupspinner);
        spingroup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The employee list is reloaded on every group selection. Spinner also reports
                // position 0 when an adapter with items is first set, so loading the groups
                // fetches employees for the first group, and that fetch in turn selects its first
                // employee. Until then, or if the group has none, no employee is chosen.
                StatusGroup = groupid.get(position);
                emp = "emp";
                Log.d("StatusCityStatusCity", "StatusCity = " + StatusGroup);
                Log.d("StatusCityStatusCity", "position = " + position);
                Log.d("StatusCityStatusCity", "groupid = " + groupid.get(position));
                requestnew = new EmpRequestJson();
                requestnew.setGroup_id(groupid.get(position));
                groupretrofit();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        tvfromdate = findViewById(R.id.fromdate);
        tvfromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // data = 0 routes the next onDateSet result to the from-date field and FromDate.
                data=0;
                cur=1;
                DialogFragment newFragment = new DataPickerFragment();
                newFragment.show(getSupportFragmentManager(), "date picker");
            }
        });



        // The current date is formatted with the same dd-MM-yyyy pattern that onDateSet uses, so
        // both fields and both request dates share one format. A day or month below ten gets a
        // leading zero.
        Calendar c = Calendar.getInstance();
        System.out.println("Current time => " + c.getTime());

        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        String formattedDate = df.format(c.getTime());


        tvtodate = findViewById(R.id.todate);
        // The to date therefore defaults to today, and only the from date must be picked before
        // submitting.
        ToDate=formattedDate;

        tvtodate.setText(formattedDate);
        tvtodate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // data = 1 routes the next onDateSet result to the to-date field and ToDate.
                data=1;
                cur=1;
                DialogFragment newFragment = new DataPickerFragment();
                newFragment.show(getSupportFragmentManager(), "date picker");
            }
        });
        sharedPreferences = getSharedPreferences("DataBase", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        mRecyclerView = findViewById(R.id.recyclerview);


        // The group request carries the stored user id. The server's group list for that user
        // fills the group spinner.
        request = new GroupRequestJson();
        request.setUser_id(sharedPreferences.getString("id", ""));

        navigationView = findViewById(R.id.navigation_menu);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {

            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // The live location, notification and report items start their target and finish
                // this screen. The attendance item starts its screen without finishing, so this
                // one stays on the back stack. Picking the report item opens a fresh copy of this
                // screen with all selections reset.
                switch (item.getItemId()) {
                    case R.id.menu_live_location:
                        startActivity(new Intent(MilageReportActivity.this, HomeActivity.class));
                        finish();

                        break;
                    case R.id.menu_notification:
                        startActivity(new Intent(MilageReportActivity.this, NotifacationActivity.class));

                        finish();


                        break;
                    case R.id.menu_attendance:
                        startActivity(new Intent(MilageReportActivity.this, AttendanceActivity.class));


                        break;
                    case R.id.menu_milage_report:

                        startActivity(new Intent(MilageReportActivity.this, MilageReportActivity.class));
                        finish();

                        break;
                    case R.id.menu_run_logout:
                        AlertDialog.Builder builder = new AlertDialog.Builder(MilageReportActivity.this);
                        builder.setTitle("Logout");
                        builder.setMessage("Are you sure?").setCancelable(false)
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // clear followed by commit removes every stored
                                        // preference, including the user id, and writes
                                        // synchronously before the login screen opens.
                                        editor.clear();
                                        editor.commit();
                                        startActivity(new Intent(MilageReportActivity.this, MainActivity.class));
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

                // Returning false tells NavigationView not to show the tapped item as selected.
                return false;
            }
        });

        // The toolbar is set up before the group request is sent. The group response later sets
        // the spinner adapter, which starts the chain that loads employees.
        setUpToolBar();
        retrofit_new();
    }

    /**
     * Sends requestnew, which the group listener fills just before calling this method, and on
     * status "1" replaces the employee spinner's contents. Setting a non-empty adapter makes the
     * spinner select position 0, which sets emp to the first employee id. An empty list leaves emp
     * at its placeholder. Network failures are only logged, with no toast.
     */
    public void groupretrofit(){
        ServiceGenerator.createService(UserService.class, null, null)
                .groupemp (requestnew)
                .enqueue(new Callback< EmpResponseJson >() {
                    @Override
                    public void onResponse(Call< EmpResponseJson > call, Response<EmpResponseJson> response) {
                        // A non-2xx reply shows a toast chosen by the status code, then a second,
                        // generic toast.
                        if (!response.isSuccessful()) {

                            Log.d("walletwallets", "System code:= " + response.code());
                            switch (response.code()) {
                                case 401:
                                    Toast.makeText(MilageReportActivity.this, "email and pass not check", Toast.LENGTH_LONG).show();
                                    break;
                                case 500:
                                    Toast.makeText(MilageReportActivity.this, "server broken", Toast.LENGTH_LONG).show();
                                    break;
                                case 403:
                                    Toast.makeText(MilageReportActivity.this, "ForbiddenException", Toast.LENGTH_LONG).show();
                                    break;
                                case 404:
                                    Toast.makeText(MilageReportActivity.this, "not found", Toast.LENGTH_LONG).show();
                                    break;
                                default:
                                    Toast.makeText(MilageReportActivity.this, "unknown error", Toast.LENGTH_LONG).show();
                                    break;

                            }
                            Toast.makeText(MilageReportActivity.this, "Something error please try again", Toast.LENGTH_LONG).show();
                        } else if (response.isSuccessful()) {

                            // The body's status is compared as a string, ignoring case. "0" shows
                            // an error toast, "1" loads the data, and any other value changes
                            // nothing.
                            if (response.body().status.equalsIgnoreCase("0")) {

                                Toast.makeText(MilageReportActivity.this, "Techincal problem. Please contact the admistrator", Toast.LENGTH_LONG).show();


                            } else if (response.body().status.equalsIgnoreCase("1")){
                                // Both employee lists are cleared together before refilling, so
                                // names and ids stay index-aligned even when the new group has
                                // fewer employees.
                                if (emp_name_list.size()>=0){
                                    emp_name_list.clear();
                                    emp_id_list.clear();
                                }
                                for (int i = 0; i < response.body().employees.size(); i++) {
                                    emp_name_list.add(response.body().employees.get(i).emp_name);
                                    emp_id_list.add(response.body().employees.get(i).emp_id);
                                }

                                // A new adapter over the same emp_name_list is set each time, so
                                // the spinner shows exactly the employees of the latest response.
                                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(MilageReportActivity.this, R.layout.support_simple_spinner_dropdown_item, emp_name_list);
                                dataAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
                                spinemployspinner.setAdapter(dataAdapter);
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call< EmpResponseJson > call, Throwable t) {
                        t.printStackTrace();
                        Log.d("walletwallets", "System error:= " + t.getLocalizedMessage());
                        Log.e("System error:", t.getLocalizedMessage());
                    }


                });

    }

    /**
     * Makes the toolbar the action bar and links an ActionBarDrawerToggle to the drawer. The
     * toggle opens the drawer from the toolbar icon, and syncState matches the icon to the
     * drawer's current open or closed state. The icon is drawn white.
     */
    private void setUpToolBar() {

        drawerLayout = findViewById(R.id.drawerLayout);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.app_name, R.string.app_name);
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.getDrawerArrowDrawable().setColor(Color.WHITE);
        actionBarDrawerToggle.syncState();

    }

    /**
     * Requests the user's groups with the request built in onCreate. On status "1" it refills
     * groupid and grouplist in response order and sets the group spinner's adapter. Error handling
     * matches groupretrofit: code-specific and generic toasts for non-2xx replies, a toast for
     * status "0", and only logging on failure.
     */
    private void retrofit_new() {

        ServiceGenerator.createService(UserService.class, null, null)
                .group (request)
                .enqueue(new Callback<GroupResponseJson>() {
                    @Override
                    public void onResponse(Call<GroupResponseJson> call, Response<GroupResponseJson> response) {
                        if (!response.isSuccessful()) {

                            Log.d("walletwallets", "System code:= " + response.code());
                            switch (response.code()) {
                                case 401:
                                    Toast.makeText(MilageReportActivity.this, "email and pass not check", Toast.LENGTH_LONG).show();
                                    break;
                                case 500:
                                    Toast.makeText(MilageReportActivity.this, "server broken", Toast.LENGTH_LONG).show();
                                    break;
                                case 403:
                                    Toast.makeText(MilageReportActivity.this, "ForbiddenException", Toast.LENGTH_LONG).show();
                                    break;
                                case 404:
                                    Toast.makeText(MilageReportActivity.this, "not found", Toast.LENGTH_LONG).show();
                                    break;
                                default:
                                    Toast.makeText(MilageReportActivity.this, "unknown error", Toast.LENGTH_LONG).show();
                                    break;

                            }
                            Toast.makeText(MilageReportActivity.this, "Something error please try again", Toast.LENGTH_LONG).show();
                        } else if (response.isSuccessful()) {

                            if (response.body().status.equalsIgnoreCase("0")) {

                                Toast.makeText(MilageReportActivity.this, "Techincal problem. Please contact the admistrator", Toast.LENGTH_LONG).show();


                            } else if (response.body().status.equalsIgnoreCase("1")){

                                // Each list is cleared before refilling, so a repeated load
                                // replaces the groups instead of appending to them, and ids and
                                // names keep the same indices.
                                if (grouplist.size()>0){
                                    grouplist.clear();
                                }
                                if (groupid.size()>0){
                                    groupid.clear();
                                }

                                for (int i = 0; i < response.body().groups.size(); i++) {

                                    groupid.add(response.body().groups.get(i).id);
                                    grouplist.add(response.body().groups.get(i).name);
                                }

                                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(MilageReportActivity.this, R.layout.support_simple_spinner_dropdown_item, grouplist);
                                dataAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
                                spingroup.setAdapter(dataAdapter);
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<GroupResponseJson> call, Throwable t) {
                        t.printStackTrace();
                        Log.d("walletwallets", "System error:= " + t.getLocalizedMessage());
                        Log.e("System error:", t.getLocalizedMessage());
                    }


                });
    }

    /**
     * Sends lastrequestnew, built by the submit listener, and on status "1" rebuilds the report.
     * Each row copies dist_travel and travel_date when they are non-empty and takes the employee
     * name from the response's top level, so every row shows the same name. Every path that
     * reaches a toast, the data load or onFailure also hides the progress bar.
     */
    public void retrofit(){

        ServiceGenerator.createService(UserService.class, null, null)
                .api_get_emp_mileage(lastrequestnew)
                .enqueue(new Callback<MilageSecResponseJson>() {
                    @Override
                    public void onResponse(Call<MilageSecResponseJson> call, Response<MilageSecResponseJson> response) {
                        if (!response.isSuccessful()) {
                            Log.d("walletwallets", "System code:= " + response.code());
                            progressBar.setVisibility(View.GONE);
                            switch (response.code()) {

                                case 401:
                                    Toast.makeText(MilageReportActivity.this, "email and pass not check", Toast.LENGTH_LONG).show();
                                    break;
                                case 500:
                                    Toast.makeText(MilageReportActivity.this, "server broken", Toast.LENGTH_LONG).show();
                                    break;
                                case 403:
                                    Toast.makeText(MilageReportActivity.this, "ForbiddenException", Toast.LENGTH_LONG).show();
                                    break;
                                case 404:
                                    Toast.makeText(MilageReportActivity.this, "not found", Toast.LENGTH_LONG).show();
                                    break;
                                default:
                                    Toast.makeText(MilageReportActivity.this, "unknown error", Toast.LENGTH_LONG).show();
                                    break;
                            }
                            Toast.makeText(MilageReportActivity.this, "Something error please try again", Toast.LENGTH_LONG).show();

                        } else if (response.isSuccessful()) {
                            if (response.body().status.equalsIgnoreCase("0")) {
                                progressBar.setVisibility(View.GONE);
                                Toast.makeText(MilageReportActivity.this, "Techincal problem. Please contact the admistrator", Toast.LENGTH_LONG).show();
                            } else if (response.body().status.equalsIgnoreCase("1")){

                                progressBar.setVisibility(View.GONE);
                                // The old rows and their total are dropped before the new ones
                                // are appended, so repeated submits do not stack results.
                                if (productList.size()>0){
                                    productList.clear();
                                    adapter.notifyDataSetChanged();
                                    totaltv.setVisibility(View.GONE);
                                }
                                // With no rows, the list stays cleared and the total stays hidden.
                                // The previous adapter remains attached but now shows nothing.
                                if (response.body().emp_mileage_data.size()>0) {

                                    // Total is reset here so that only this response's distances
                                    // are summed.
                                    Total=0.0;
                                    for (int i = 0; i < response.body().emp_mileage_data.size(); i++) {
                                        getbcdata = new GetMilageReportData();
                                        // An empty dist_travel leaves that row's distance unset
                                        // and adds nothing to Total. A non-empty one must parse as
                                        // a double, because parseDouble throws
                                        // NumberFormatException on any other text.
                                        if (response.body().emp_mileage_data.get(i).dist_travel.length() > 0) {
                                            Log.d("UserWallet", "emp_color size = " + response.body().emp_mileage_data.get(i).dist_travel.length());
                                            getbcdata.setUm(response.body().emp_mileage_data.get(i).dist_travel);
                                            Total=Total+Double.parseDouble(response.body().emp_mileage_data.get(i).dist_travel);
                                        }
                                        if (response.body().emp_mileage_data.get(i).travel_date.length() > 0) {
                                            Log.d("UserWallet", "emp_color size = " + response.body().emp_mileage_data.get(i).travel_date.length());
                                            getbcdata.setDate(response.body().emp_mileage_data.get(i).travel_date);
                                        }
                                        getbcdata.setName(response.body().emp_name);
                                        productList.add(getbcdata);
                                    }
                                    totaltv.setVisibility(View.VISIBLE);
                                    // DecimalFormat("##.##") keeps at most two decimals, rounding
                                    // half-even, and drops trailing zeros. For example, rows of
                                    // 12.5 and 3.256 sum to 15.756, shown as "Total = 15.76 KM",
                                    // and a sum of 10.0 shows as "Total = 10 KM".
                                    totaltv.setText("Total = "+new DecimalFormat("##.##").format(Total)+" KM");

                                    // A new adapter and layout manager are attached on every
                                    // non-empty result, both backed by the same productList
                                    // instance.
                                    adapter = new MilageReportAdapter(MilageReportActivity.this, productList);
                                    mLayoutManager = new LinearLayoutManager(MilageReportActivity.this, RecyclerView.VERTICAL, false);
                                    mRecyclerView.setLayoutManager(mLayoutManager);

                                    mRecyclerView.setAdapter(adapter);


                                }
                            }
                        }
                    }
                    @Override
                    public void onFailure(Call<MilageSecResponseJson> call, Throwable t) {
                        progressBar.setVisibility(View.GONE);
                        t.printStackTrace();
                        Log.d("walletwallets", "System error:= " + t.getLocalizedMessage());
                        Log.e("System error:", t.getLocalizedMessage());
                    }
                });

    }
    /**
     * super.onBackPressed closes this screen, and HomeActivity is then started, so Back always
     * leads to the home screen rather than to whatever screen was open before.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(MilageReportActivity.this, HomeActivity.class));
        finish();
    }

    /**
     * Starts from the current time and overwrites year, month and day with the picked values.
     * Calendar.MONTH is zero-based, like the month a DatePicker reports, so the value passes
     * straight through. The MM pattern prints months one-based, so a picked month of 0 appears as
     * "01". The field field data decides whether the from date or the to date receives the result.
     */
    @Override
    public void onDateSet(DatePicker view, int year,
                          int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        // This uses the same dd-MM-yyyy pattern as the default to date in onCreate, so FromDate
        // and ToDate always share one format in the request.
        SimpleDateFormat fmtOut = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        String work_time = fmtOut.format(calendar.getTime());

        if (data==0){
            tvfromdate.setText(work_time);
            FromDate=work_time;
        }else {
            tvtodate.setText(work_time);
            ToDate=work_time;
        }
    }
}
