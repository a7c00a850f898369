/*
 * Shows a supervisor's attendance report. On creation it reads the stored user id, loads the group
 * list and an unfiltered attendance summary, and then lets the user narrow the report by group,
 * employee and date range. Choosing a group fills the employee spinner through a second request,
 * and the submit button sends the chosen group, employee and dates for a filtered report. Each
 * report response becomes two lists, marked and unmarked employees. These replace the contents of
 * the two RecyclerViews and the two count labels. Selection state lives in StatusGroup, emp,
 * FromDate and ToDate, which hold placeholder values until the spinners or the date picker
 * overwrite them, while the navigation drawer moves to other screens or logs out.
 */
package supervisor.gpslab.com.Attendance;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import supervisor.gpslab.com.Adapter.AbsentAdapter;
import supervisor.gpslab.com.Adapter.AttendanceAdapter;
import supervisor.gpslab.com.DataPickerFragment.DataPickerFragment;
import supervisor.gpslab.com.Home.HomeActivity;
import supervisor.gpslab.com.MainActivity;
import supervisor.gpslab.com.MilageReport.MilageReportActivity;
import supervisor.gpslab.com.Model.AttendanceResponseJson;
import supervisor.gpslab.com.Model.GetApsentData;
import supervisor.gpslab.com.Model.GetAttendanceData;
import supervisor.gpslab.com.Notification.NotifacationActivity;
import supervisor.gpslab.com.R;
import supervisor.gpslab.com.RequestModel.EmpResponseJson;
import supervisor.gpslab.com.RequestModel.GroupRequestJson;
import supervisor.gpslab.com.RequestModel.LastAPIRequestJson;
import supervisor.gpslab.com.ResponseModel.EmpRequestJson;
import supervisor.gpslab.com.ResponseModel.GroupResponseJson;
import supervisor.gpslab.com.Service.ServiceGenerator;
import supervisor.gpslab.com.Service.UserService;

/**
 * Implements OnDateSetListener so that a picked date arrives in onDateSet. All selection state,
 * request bodies and list data are held in this activity's fields and shared by its listeners and
 * Retrofit callbacks.
 */
public class AttendanceActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {
    Toolbar toolbar;
    DrawerLayout drawerLayout;
    ActionBarDrawerToggle actionBarDrawerToggle;
    /**
     * Request body holding only the stored user id. Both startup requests send it: the group list
     * load in retrofit_new and the unfiltered attendance load in retrofit.
     */
    private GroupRequestJson request;
    /**
     * Group display names for the group spinner, kept index-aligned with groupid so that a spinner
     * position picks the id at the same index.
     */
    List<String> grouplist;
    /**
     * Employee ids aligned with emp_name_list. Index 0 holds the empty id that pairs with the
     * "All" entry.
     */
    List<String> emp_id_list;
    List<String> emp_name_list;
    /**
     * Group ids appended together with grouplist, so position n in the group spinner maps to
     * groupid.get(n).
     */
    List<String> groupid;
    public RecyclerView mRecyclerView;
    public AttendanceAdapter adapter;
    public GetAttendanceData getbcdata;
    /**
     * The employee spinner is filled by groupretrofit and the group spinner by retrofit_new. Their
     * listeners copy the chosen id into emp and StatusGroup.
     */
    public Spinner spinemployspinner,spingroup;
    public SharedPreferences sharedPreferences;
    public SharedPreferences.Editor editor;
    static final int START_DATE = 1;
    public TextView tvfromdate,tvtodate;
    /**
     * userid comes from preferences once in onCreate. FromDate and ToDate hold dd-MM-yyyy strings
     * that are sent unchanged as sdate and edate.
     */
    public String userid,FromDate,ToDate;
    public ProgressBar progressBar;
    /**
     * Body for the employee-by-group request. It is rebuilt on every group selection before
     * groupretrofit sends it.
     */
    public EmpRequestJson requestnew;
    /**
     * Body for the filtered report. It is built by the submit handler and read by retrofit_filter.
     */
    public LastAPIRequestJson lastrequestnew;
    public TextView tvsubmit;
    public String LIST_STATE_KEY   = "list_state";
    /**
     * Placeholders that mean nothing has been chosen yet. The submit handler compares against
     * these exact strings, ignoring case, so an id equal to "Group" or "emp" would also be treated
     * as unselected.
     */
    public String StatusGroup="Group",emp="emp";
    NavigationView navigationView;
    /**
     * data chooses which field onDateSet fills: 0 for the from date, anything else for the to
     * date.
     */
    public int cur=0,data=0;
    /**
     * Backing list for the marked-employee RecyclerView. Each report response clears it and
     * refills it in place.
     */
    public List<GetAttendanceData> productList=new ArrayList<>();
    /**
     * Count of marked entries whose in-time is "NA". It is reset for each filtered response and
     * shown in the absent label in place of the unmarked count.
     */
    int totalnew=0;

    public AbsentAdapter unadapter;
    /**
     * Backing list for the unmarked-employee RecyclerView. Each report response clears it and
     * refills it in place.
     */
    public List<GetApsentData> unproductList=new ArrayList<>();
    public GetApsentData ungetbcdata;
    public RecyclerView mUnRecyclerView;
    public RecyclerView.LayoutManager mLayoutManager,mUnLayoutManager;


    /**
     * Wires views, listeners and lists before issuing the two startup requests, so the callbacks
     * find the spinners, lists and progress bar already set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance);
        progressBar=findViewById(R.id.progressbar);
        progressBar.setVisibility(View.GONE);
        tvsubmit=findViewById(R.id.submittv);
        // The preferences file "DataBase" holds the logged-in user id under "id". When no id is
        // stored, an empty string is used and sent to the server as is.
        sharedPreferences = getSharedPreferences("DataBase", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        userid=sharedPreferences.getString("id","");
        // Loaded once and replayed on every tap of the submit button.
        final Animation anim = AnimationUtils.loadAnimation(this,R.anim.buttonanimation);
        tvsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(anim);
                // Checks run in this order and stop at the first failure: group, employee, from
                // date, to date. For example, before any group is picked StatusGroup is still
                // "Group", so only the group toast appears, whatever the dates are.
                if(StatusGroup.equalsIgnoreCase("Group")){
                    Toast.makeText(AttendanceActivity.this, "Please Select Group", Toast.LENGTH_LONG).show();
                }else if(emp.equalsIgnoreCase("emp")){
                    Toast.makeText(AttendanceActivity.this, "Please Select Employee", Toast.LENGTH_LONG).show();
                }else if(FromDate==null || FromDate.length()==0){
                    Toast.makeText(AttendanceActivity.this, "Please Select From Date", Toast.LENGTH_LONG).show();
                }else if(ToDate.length()==0){
                    Toast.makeText(AttendanceActivity.this, "Please Select To Date", Toast.LENGTH_LONG).show();
                }else {
                    Log.d("AttendanceActivityWal", "id = " + userid);
                    Log.d("AttendanceActivityWal", "StatusGroup = " + StatusGroup);
                    Log.d("AttendanceActivityWal", "emp = " + emp);
                    Log.d("AttendanceActivityWal", "FromDate = " + FromDate);
                    Log.d("AttendanceActivityWal", "Todate = " + ToDate);
                    // A fresh request object for each submit, so values from an earlier submit
                    // cannot linger in the body.
                    lastrequestnew = new LastAPIRequestJson();
                    lastrequestnew.setUser_id(userid);
                    lastrequestnew.setGroup_id(StatusGroup);

                    // The employee id travels in device_id. Choosing "All" sends the empty id,
                    // which the server receives as an empty string.
                    lastrequestnew.setDevice_id(emp);
                    lastrequestnew.setSdate(FromDate);
                    lastrequestnew.setEdate(ToDate);
                    // retrofit_filter makes the progress bar visible again as its first step, so
                    // it shows while the request is in flight.
                    progressBar.setVisibility(View.GONE);
                    retrofit_filter();


                }
            }
        });

        // All four lists must exist before the spinner listeners or the response callbacks run,
        // since those callbacks index into them and append to them.
        grouplist = new ArrayList<String>();
        groupid = new ArrayList<String>();
        emp_id_list = new ArrayList<String>();
        emp_name_list = new ArrayList<String>();
        spinemployspinner = findViewById(R.id.employspinner);
        spinemployspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int position, long id) {

                // Positions line up with emp_id_list because groupretrofit adds a name and an id
                // for each employee together, after the leading "All" and empty-id pair. For
                // example, position 0 gives "" and position 2 gives the second employee's id.
                emp = emp_id_list.get(position);

                Log.d("StatusCityStatusCity","StatusDistrict = "+emp);
                Log.d("StatusCityStatusCity","StatusCity = "+emp);
                Log.d("StatusCityStatusCity","position = "+position);
                Log.d("StatusCityStatusCity","groupid = "+emp_id_list.get(position));



            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        spingroup = findViewById(R.id.groupspinner);
        spingroup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int position, long id) {

                // Every group change stores the new id and immediately requests that group's
                // employees. A Spinner normally reports position 0 as selected once its adapter is
                // attached, so the first group's employees load without a tap.
                StatusGroup = groupid.get(position);

                Log.d("StatusCityStatusCity","StatusCity = "+StatusGroup);
                Log.d("StatusCityStatusCity","position = "+position);
                Log.d("StatusCityStatusCity","groupid = "+groupid.get(position));
                // requestnew must be filled before groupretrofit runs, because that method sends
                // this object as its body.
                requestnew=new EmpRequestJson();
                requestnew.setGroup_id(groupid.get(position));
                groupretrofit();


            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
        tvfromdate=findViewById(R.id.fromdate);
        tvfromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // data=0 routes the next picked date to the from field in onDateSet.
                data=0;
                cur=1;
                DataPickerFragment newFragment = new DataPickerFragment();
                newFragment.show(getSupportFragmentManager(), "date picker");
            }
        });

        // Today's date in the same dd-MM-yyyy pattern that onDateSet uses, so a default to date
        // and a picked one reach the server in one format.
        Calendar cal = Calendar.getInstance();
        System.out.println("Current time => "+cal.getTime());
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        String formatedDate = df.format(cal.getTime());

        tvtodate=findViewById(R.id.todate);
        ToDate=formatedDate;
        tvtodate.setText(formatedDate);
        tvtodate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // data=1 routes the next picked date to the to field, replacing today's default.
                data=1;
                cur=1;
                DataPickerFragment newFragment = new DataPickerFragment();
                newFragment.show(getSupportFragmentManager(), "date picker");
            }
        });
        // Repeats the preferences lookup done earlier in onCreate. Both lookups refer to the same
        // file and editor.
        sharedPreferences = getSharedPreferences("DataBase", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        mRecyclerView=findViewById(R.id.recyclerview);
        mUnRecyclerView=findViewById(R.id.unrecyclerview);
        // Built before retrofit and retrofit_new run at the end of onCreate, since both send it.
        request=new GroupRequestJson();
        request.setUser_id(sharedPreferences.getString("id",""));
        Log.d("AttendanceActivityWal","id = "+ sharedPreferences.getString("id",""));
        navigationView=findViewById(R.id.navigation_menu);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Attendance opens another copy of this screen on top of the current one without
                // finishing it. Live location, mileage report and notification open their screen
                // and finish this activity.
                switch (item.getItemId()){
                    case R.id.menu_attendance:
                        startActivity(new Intent(AttendanceActivity.this, AttendanceActivity.class));
                        break;
                    case R.id.menu_live_location:
                        startActivity(new Intent(AttendanceActivity.this, HomeActivity.class));
                        finish();
                        break;
                    case R.id.menu_milage_report:
                        startActivity(new Intent(AttendanceActivity.this, MilageReportActivity.class));
                        finish();
                        break;
                    case R.id.menu_notification:
                        startActivity(new Intent(AttendanceActivity.this, NotifacationActivity.class));
                        finish();
                        break;
                    // Logout asks for confirmation first. The dialog cannot be dismissed by
                    // tapping outside because it is set to non-cancelable.
                    case R.id.menu_run_logout:
                        AlertDialog.Builder builder = new AlertDialog.Builder(AttendanceActivity.this);
                        builder.setTitle("Logout");
                        builder.setMessage("Are you sure?")
                                .setCancelable(false)
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // clear and commit remove every stored preference,
                                        // including the user id, and finish writing before
                                        // MainActivity starts.
                                        editor.clear();
                                        editor.commit();
                                        startActivity(new Intent(AttendanceActivity.this, MainActivity.class));
                                        finish();
                                        dialog.cancel();
                                    }
                                })
                                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,int id) {
                                        dialog.cancel();
                                    }
                                });
                        builder.create().show();
                        break;
                }
                // Returning false tells NavigationView not to mark the tapped item as selected.
                return false;
            }
        });

        // The toolbar is set up after setContentView has inflated it. The two requests then run in
        // parallel and share one progress bar, so whichever finishes first hides it while the
        // other may still be loading.
        setUpToolBar();
        retrofit();
        retrofit_new();
    }
    /**
     * Fetches the employees of the group in requestnew and rebuilds the employee spinner from
     * them. It never shows the progress bar. Retrofit delivers callbacks on the Android main
     * thread, so views are touched directly here.
     */
    public void groupretrofit() {
        UserService service = ServiceGenerator.createService(UserService.class, null, null);
        Call<EmpResponseJson> call = service.groupemp(requestnew);
        call.enqueue(new Callback<EmpResponseJson>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(Call<EmpResponseJson> call, Response<EmpResponseJson> response) {
                if (response.isSuccessful()) {


                    // Status "0" shows an error toast and keeps the previous employee list. Any
                    // status other than "0" or "1" changes nothing at all.
                    if (response.body().status.equalsIgnoreCase("0")) {


                        Toast.makeText(AttendanceActivity.this, "Techincal problem. Please contact the admistrator", Toast.LENGTH_LONG).show();


                    } else if (response.body().status.equalsIgnoreCase("1")) {
                        // Both lists are emptied together, so choosing another group replaces the
                        // previous employees instead of appending to them, and the two lists stay
                        // aligned.
                        if(emp_name_list.size()>=0){
                            emp_name_list.clear();
                            emp_id_list.clear();
                        }
                        // The leading "All" entry with an empty id lets the user skip the employee
                        // filter while still passing the placeholder check on submit.
                        emp_name_list.add("All");
                        emp_id_list.add("");
                        for (int i = 0; i < response.body().employees.size(); i++) {

                            emp_name_list.add(response.body().employees.get(i).emp_name);
                            emp_id_list.add(response.body().employees.get(i).emp_id);


                        }
                        // A new adapter over the refilled list. Attaching it resets the spinner,
                        // which normally fires the selection listener again, so emp becomes the
                        // "All" entry's empty id.
                        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(AttendanceActivity.this, R.layout.support_simple_spinner_dropdown_item, emp_name_list);
                        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
                        spinemployspinner.setAdapter(adapter);

                    }


                } else {
                    // A non-2xx reply shows a toast for 401, 500, 403 or 404, or a generic one for
                    // any other code, and then always a second generic toast.
                    Log.d("walletwallets", "System code:= " + response.code());
                    int statusCode = response.code();
                    if (statusCode == 401) {
                        Toast.makeText(AttendanceActivity.this, "email and pass not check", Toast.LENGTH_LONG).show();
                    }
                    else if (statusCode == 500) {
                        Toast.makeText(AttendanceActivity.this, "server broken", Toast.LENGTH_LONG).show();
                    }
                    else if (statusCode == 403) {
                        Toast.makeText(AttendanceActivity.this, "ForbiddenException", Toast.LENGTH_LONG).show();
                    }
                    else if (statusCode == 404) {
                        Toast.makeText(AttendanceActivity.this, "not found", Toast.LENGTH_LONG).show();
                    }
                    else {
                        Toast.makeText(AttendanceActivity.this, "unknown error", Toast.LENGTH_LONG).show();
                    }

                    Toast.makeText(AttendanceActivity.this, "Something error please try again", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<EmpResponseJson> call, Throwable t) {
                // A network or parsing failure is only logged. The user sees no message, and the
                // employee spinner keeps its previous contents.
                t.printStackTrace();
                Log.d("walletwallets", "System error:= " + t.getLocalizedMessage());
                Log.e("System error:", t.getLocalizedMessage());
            }
        });
    }

    /**
     * Makes the toolbar the action bar and ties the drawer toggle to it. syncState draws the
     * toggle icon for the drawer's current open or closed state, here tinted white.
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
     * Sends lastrequestnew, which the submit handler must have filled first, for a filtered
     * report. The result replaces both lists, both adapters and both count labels.
     */
    public void retrofit_filter(){

        progressBar.setVisibility(View.VISIBLE);
        Gson gsonnew = new Gson();
        // Logs the full request as JSON, using the same Gson instance that later logs the response
        // body.
        Log.d("WalletWalletNewtwo","request = "+gsonnew.toJson(lastrequestnew));
        UserService service = ServiceGenerator.createService(UserService.class, null, null);
        Call<AttendanceResponseJson> call = service.attendence_filter(lastrequestnew);
        call.enqueue(new Callback<AttendanceResponseJson>() {
            @Override
            public void onResponse(Call<AttendanceResponseJson> call, Response<AttendanceResponseJson> response) {
                if(response.isSuccessful())
                {
                    Log.d("WalletWalletNewtwo","response 786 = "+gsonnew.toJson(response.body()));
                    if(response.body().status.equalsIgnoreCase("0")){
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(AttendanceActivity.this, "Techincal problem. Please contact the admistrator", Toast.LENGTH_LONG).show();
                    }
                    else if(response.body().status.equalsIgnoreCase("1"))
                    {
                        // The present count is the size of the marked list. The absent label is
                        // filled later from totalnew, not from the unmarked list's size.
                        TextView textView=findViewById(R.id.unattendence);
                        TextView txt_attendence=findViewById(R.id.attendence);
                        txt_attendence.setText(String.valueOf(response.body().marked_employees.size()));
                        Log.d("AttendanceActivityWal","size 786  = "+response.body().unmarked_employees.size());

                        // Lists are cleared in place so the previous report never mixes with the
                        // new one. The adapters built below wrap these same list objects.
                        if(unproductList.size()>0){
                            unproductList.clear();
                        }
                        if(productList.size()>0){
                            productList.clear();
                        }
                        // Reset before counting, so a second submit does not add to the previous
                        // total.
                        totalnew=0;
                        Log.d("AttendanceActivityWal","size = "+response.body().marked_employees.size());
                        Log.d("AttendanceActivityWal","size 2  = "+response.body().unmarked_employees.size());
                        if(response.body().unmarked_employees.size()>0){
                            for (int i = 0; i < response.body().unmarked_employees.size(); i++) {
                                ungetbcdata = new GetApsentData();
                                // Fields are copied only when they are non-empty, so a blank name
                                // or group name leaves that setter uncalled on the new item.
                                if(response.body().unmarked_employees.get(i).name.length()>0) {
                                    ungetbcdata.setName(response.body().unmarked_employees.get(i).name);
                                }
                                if(response.body().unmarked_employees.get(i).gname.length()>0) {
                                    ungetbcdata.setGname(response.body().unmarked_employees.get(i).gname);
                                }
                                unproductList.add(ungetbcdata);
                            }
                        }
                        if(response.body().marked_employees.size()>0){
                            for (int i = 0; i < response.body().marked_employees.size(); i++) {
                                getbcdata = new GetAttendanceData();

                                // Each marked field is copied under the same non-empty rule, so an
                                // item can carry only some of name, date, addresses, times and
                                // group name.
                                if(response.body().marked_employees.get(i).name.length()>0) {
                                    getbcdata.setName(response.body().marked_employees.get(i).name);
                                }
                                if(response.body().marked_employees.get(i).indate.length()>0) {
                                    getbcdata.setDate(response.body().marked_employees.get(i).indate);
                                }
                                if(response.body().marked_employees.get(i).in_address.length()>0) {
                                    getbcdata.setIn_address(response.body().marked_employees.get(i).in_address);
                                }
                                if(response.body().marked_employees.get(i).intime.length()>0) {
                                    getbcdata.setIn_time(response.body().marked_employees.get(i).intime);
                                }
                                if(response.body().marked_employees.get(i).out_address.length()>0) {
                                    getbcdata.setOut_address(response.body().marked_employees.get(i).out_address);
                                }
                                if(response.body().marked_employees.get(i).outtime.length()>0) {
                                    getbcdata.setOut_time(response.body().marked_employees.get(i).outtime);
                                }
                                if(response.body().marked_employees.get(i).gname.length()>0) {
                                    getbcdata.setGname(response.body().marked_employees.get(i).gname);
                                }
                                // entries without an in-time count as absent
                                if(response.body().marked_employees.get(i).intime.equalsIgnoreCase("NA")) {
                                    // For example, three marked entries with in-times "09:10",
                                    // "NA" and "na" give totalnew 2, because the match ignores
                                    // case.
                                    totalnew++;
                                }
                                productList.add(getbcdata);
                            }
                        }

                        // Set only after the loop has finished counting, so the label shows the
                        // full total for this response.
                        textView.setText(String.valueOf(totalnew));
                        // New adapters and layout managers are built on every response instead of
                        // reusing the old ones, and both RecyclerViews are pointed at them.
                        adapter = new AttendanceAdapter(AttendanceActivity.this, productList);
                        mLayoutManager = new LinearLayoutManager(AttendanceActivity.this, LinearLayoutManager.VERTICAL, false);
                        mRecyclerView.setLayoutManager(mLayoutManager);
                        mRecyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        unadapter=new AbsentAdapter(AttendanceActivity.this, unproductList);
                        mUnLayoutManager = new LinearLayoutManager(AttendanceActivity.this, LinearLayoutManager.VERTICAL, false);
                        mUnRecyclerView.setLayoutManager(mUnLayoutManager);
                        mUnRecyclerView.setAdapter(unadapter);
                        unadapter.notifyDataSetChanged();
                    }
                    // Reached for any successful HTTP reply whatever its status value, so the bar
                    // is hidden even when status is neither "0" nor "1".
                    progressBar.setVisibility(View.GONE);
                }

                else {
                    // Same code-to-toast mapping as the other requests, with a second generic
                    // toast, and then the bar is hidden.
                    Log.d("AttendanceActivityWal", "System code:= " + response.code());
                    int statusCode = response.code();
                    if (statusCode == 401) {
                        Toast.makeText(AttendanceActivity.this, "email and pass not check", Toast.LENGTH_LONG).show();
                    }
                    else if (statusCode == 500) {
                        Toast.makeText(AttendanceActivity.this, "server broken", Toast.LENGTH_LONG).show();
                    }
                    else if (statusCode == 403) {
                        Toast.makeText(AttendanceActivity.this, "ForbiddenException", Toast.LENGTH_LONG).show();
                    }
                    else if (statusCode == 404) {
                        Toast.makeText(AttendanceActivity.this, "not found", Toast.LENGTH_LONG).show();
                    }
                    else {
                        Toast.makeText(AttendanceActivity.this, "unknown error", Toast.LENGTH_LONG).show();
                    }

                    Toast.makeText(AttendanceActivity.this, "Something error please try again", Toast.LENGTH_LONG).show();
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<AttendanceResponseJson> call, Throwable t) {
                // A failure hides the bar and logs the error without a toast, so the lists keep
                // the previous report.
                t.printStackTrace();
                Log.d("AttendanceActivityWal","System error:= "+t.getLocalizedMessage());
                    progressBar.setVisibility(View.GONE);
                Log.e("System error:",t.getLocalizedMessage());
            }
        });
    }

    /**
     * Loads the unfiltered report for the stored user id at startup. Unlike retrofit_filter, it
     * shows the unmarked list's size as the absent count and does not count "NA" in-times.
     */
    private void retrofit() {
        Log.d("AttendanceActivityWal","size 111  = "+request);
        progressBar.setVisibility(View.VISIBLE);
        UserService service = ServiceGenerator.createService(UserService.class, null, null);
        Call<AttendanceResponseJson> call = service.attendence(request);
        call.enqueue(new Callback<AttendanceResponseJson>() {
            @Override
            public void onResponse(Call<AttendanceResponseJson> call, Response<AttendanceResponseJson> response) {
                if(response.isSuccessful())
                {
                    if(response.body().status.equalsIgnoreCase("0")){
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(AttendanceActivity.this, "Techincal problem. Please contact the admistrator", Toast.LENGTH_LONG).show();
                    }
                    else if(response.body().status.equalsIgnoreCase("1"))
                    {
                        TextView txt_attendence=findViewById(R.id.attendence);
                        // The present count is the number of marked employees in the response.
                        txt_attendence.setText(String.valueOf(response.body().marked_employees.size()));
                        Log.d("AttendanceActivityWal","size 786111 = "+response.body().unmarked_employees.size());
                        TextView textView=findViewById(R.id.unattendence);
                        // Here the absent label is the plain size of the unmarked list. A later
                        // filtered submit replaces it with the "NA" count.
                        textView.setText(String.valueOf(response.body().unmarked_employees.size()));
                        // Cleared in place for the same reason as in retrofit_filter: the adapters
                        // wrap these same list objects.
                        if(unproductList.size()>0){
                            unproductList.clear();
                        }

                        if(productList.size()>0){
                            productList.clear();
                        }
                        Log.d("AttendanceActivityWal","size = "+response.body().marked_employees.size());
                        if(response.body().unmarked_employees.size()>0){
                            for (int i = 0; i < response.body().unmarked_employees.size(); i++) {
                                ungetbcdata = new GetApsentData();
                                // Same non-empty copy rule as the filtered path, so blank name or
                                // group strings leave those setters uncalled.
                                if(response.body().unmarked_employees.get(i).name.length()>0) {
                                    ungetbcdata.setName(response.body().unmarked_employees.get(i).name);
                                }
                                if(response.body().unmarked_employees.get(i).gname.length()>0) {
                                    ungetbcdata.setGname(response.body().unmarked_employees.get(i).gname);
                                }
                                unproductList.add(ungetbcdata);
                            }
                        }
                        if(response.body().marked_employees.size()>0){
                            for (int i = 0; i < response.body().marked_employees.size(); i++) {
                                getbcdata = new GetAttendanceData();


                                // Marked entries are mapped exactly as in retrofit_filter, except
                                // that no in-time is checked for "NA".
                                if(response.body().marked_employees.get(i).name.length()>0) {
                                    getbcdata.setName(response.body().marked_employees.get(i).name);
                                }
                                if(response.body().marked_employees.get(i).indate.length()>0) {
                                    getbcdata.setDate(response.body().marked_employees.get(i).indate);
                                }
                                if(response.body().marked_employees.get(i).in_address.length()>0) {
                                    getbcdata.setIn_address(response.body().marked_employees.get(i).in_address);
                                }
                                if(response.body().marked_employees.get(i).intime.length()>0) {
                                    getbcdata.setIn_time(response.body().marked_employees.get(i).intime);
                                }
                                if(response.body().marked_employees.get(i).out_address.length()>0) {
                                    getbcdata.setOut_address(response.body().marked_employees.get(i).out_address);
                                }
                                if(response.body().marked_employees.get(i).outtime.length()>0) {
                                    getbcdata.setOut_time(response.body().marked_employees.get(i).outtime);
                                }
                                if(response.body().marked_employees.get(i).gname.length()>0) {
                                    getbcdata.setGname(response.body().marked_employees.get(i).gname);
                                }

                                productList.add(getbcdata);
                            }
                        }

                        // Rebuilds both adapters and layout managers over the refilled lists, as
                        // retrofit_filter does.
                        adapter = new AttendanceAdapter(AttendanceActivity.this, productList);
                        mLayoutManager = new LinearLayoutManager(AttendanceActivity.this, LinearLayoutManager.VERTICAL, false);
                        mRecyclerView.setLayoutManager(mLayoutManager);
                        mRecyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        unadapter=new AbsentAdapter(AttendanceActivity.this, unproductList);
                        mUnLayoutManager = new LinearLayoutManager(AttendanceActivity.this, LinearLayoutManager.VERTICAL, false);
                        mUnRecyclerView.setLayoutManager(mUnLayoutManager);
                        mUnRecyclerView.setAdapter(unadapter);
                        unadapter.notifyDataSetChanged();
                    }
                    // Hides the bar for any successful reply, including status "0", whose branch
                    // has already hidden it.
                    progressBar.setVisibility(View.GONE);
                } else {
                    Log.d("AttendanceActivityWal", "System code:= " + response.code());
                    int statusCode = response.code();
                    if (statusCode == 401) {
                        Toast.makeText(AttendanceActivity.this, "email and pass not check", Toast.LENGTH_LONG).show();
                    } else if (statusCode == 500) {
                        Toast.makeText(AttendanceActivity.this, "server broken", Toast.LENGTH_LONG).show();
                    } else if (statusCode == 403) {
                        Toast.makeText(AttendanceActivity.this, "ForbiddenException", Toast.LENGTH_LONG).show();
                    } else if (statusCode == 404) {
                        Toast.makeText(AttendanceActivity.this, "not found", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(AttendanceActivity.this, "unknown error", Toast.LENGTH_LONG).show();
                    }

                    Toast.makeText(AttendanceActivity.this, "Something error please try again", Toast.LENGTH_LONG).show();
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<AttendanceResponseJson> call, Throwable t) {
                t.printStackTrace();
                Log.d("AttendanceActivityWal","System error:= "+t.getLocalizedMessage());
                // A failure hides the bar and logs the error. The RecyclerViews stay empty because
                // nothing has filled them yet.
                progressBar.setVisibility(View.GONE);
                Log.e("System error:",t.getLocalizedMessage());
            }
        });
    }
    /**
     * Loads the user's groups once at startup and fills the group spinner. Attaching that adapter
     * starts the group-to-employee chain through the group spinner's listener.
     */
    private void retrofit_new() {
        progressBar.setVisibility(View.VISIBLE);

        UserService service = ServiceGenerator.createService(UserService.class, null, null);
        Call<GroupResponseJson> call = service.group(request);
        call.enqueue(new Callback<GroupResponseJson>() {
            @Override
            public void onResponse(Call<GroupResponseJson> call, Response<GroupResponseJson> response) {
                if(response.isSuccessful())
                {
                    if(response.body().status.equalsIgnoreCase("0")){


                        Toast.makeText(AttendanceActivity.this, "Techincal problem. Please contact the admistrator", Toast.LENGTH_LONG).show();


                    }
                    else if(response.body().status.equalsIgnoreCase("1"))
                    {
                        // groupid and grouplist are appended in step and never cleared. This works
                        // because onCreate is the only caller, so it runs once per activity
                        // instance.
                        for (int i = 0; i < response.body().groups.size(); i++) {

                            groupid.add(response.body().groups.get(i).id);
                            grouplist.add(response.body().groups.get(i).name);


                        }
                        // Built after the loop, so the spinner sees the complete list. The spinner
                        // item layout is used for both the closed view and the dropdown rows.
                        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(AttendanceActivity.this, R.layout.support_simple_spinner_dropdown_item, grouplist);
                        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
                        spingroup.setAdapter(adapter);
                    }
                    progressBar.setVisibility(View.GONE);
                } else {
                    Log.d("walletwallets", "System code:= " + response.code());
                    // The bar is hidden before the error toasts are shown.
                    progressBar.setVisibility(View.GONE);
                    int statusCode = response.code();
                    if (statusCode == 401) {
                        Toast.makeText(AttendanceActivity.this, "email and pass not check", Toast.LENGTH_LONG).show();
                    }
                    else if (statusCode == 500) {
                        Toast.makeText(AttendanceActivity.this, "server broken", Toast.LENGTH_LONG).show();
                    }
                    else if (statusCode == 403) {
                        Toast.makeText(AttendanceActivity.this, "ForbiddenException", Toast.LENGTH_LONG).show();
                    }
                    else if (statusCode == 404) {
                        Toast.makeText(AttendanceActivity.this, "not found", Toast.LENGTH_LONG).show();
                    }
                    else {
                        Toast.makeText(AttendanceActivity.this, "unknown error", Toast.LENGTH_LONG).show();
                    }

                    Toast.makeText(AttendanceActivity.this, "Something error please try again", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<GroupResponseJson> call, Throwable t) {
                // A failure only logs the error and hides the bar. The group spinner stays empty,
                // so submit keeps reporting that no group is selected.
                t.printStackTrace();
                Log.d("walletwallets","System error:= "+t.getLocalizedMessage());
                progressBar.setVisibility(View.GONE);
                Log.e("System error:",t.getLocalizedMessage());
            }
        });
    }
    /**
     * The default back handling finishes this activity, and HomeActivity is then started
     * explicitly, so back leads to the home screen instead of whatever lies below in the stack.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    /**
     * Receives the picked date and writes it to the visible label and to the field the submit
     * handler reads. data decides which pair is updated.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // Starts from the current moment and overwrites only the year, month and day. The time of
        // day remains, but the dd-MM-yyyy pattern drops it.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        // Calendar months are zero-based, like the month DatePicker passes, so the value goes in
        // unchanged and index 0 prints as "01" in the MM part.
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DAY_OF_MONTH, day);
        String currentDateString = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(c.getTime());
        if(data==0){
            tvfromdate.setText(currentDateString);
            FromDate=currentDateString;
        }else {
            tvtodate.setText(currentDateString);
            ToDate=currentDateString;
        }



    }
}
