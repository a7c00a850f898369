/*
 * A map screen that shows where a user's employees were last seen, keeps those positions current,
 * and on request draws their tracks for a date range over a district outline. onCreate wires the
 * widgets and starts retrofit_new, which fills the district and group lists. onMapReady then calls
 * retrofit, which places a marker per employee and starts a timer that reruns retrofit_retime
 * every 30 seconds to redraw the markers and rebuild the search list. The filter sheet reads those
 * lists and calls groupretrofit when a group is chosen, to fill the employee spinner; on Submit it
 * stops the timer and calls LastRetrofit to draw tracks. All drawing goes through mGoogleMap,
 * which stays null until onMapReady runs, and device location fixes between onResume and onPause
 * recentre the map.
 */
package supervisor.gpslab.com.Home;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import supervisor.gpslab.com.Adapter.MyPointsAdapter;
import supervisor.gpslab.com.Adapter.SearchAdapter;
import supervisor.gpslab.com.Attendance.AttendanceActivity;
import supervisor.gpslab.com.DataPickerFragment.DataPickerFragment;
import supervisor.gpslab.com.DirectionsParser;
import supervisor.gpslab.com.MainActivity;
import supervisor.gpslab.com.MilageReport.MilageReportActivity;
import supervisor.gpslab.com.Model.GetEmpList;
import supervisor.gpslab.com.Model.GetSearchdata;
import supervisor.gpslab.com.Notification.NotifacationActivity;
import supervisor.gpslab.com.R;
import supervisor.gpslab.com.RequestModel.DistrictModel;
import supervisor.gpslab.com.RequestModel.EmpResponseJson;
import supervisor.gpslab.com.RequestModel.GroupModel;
import supervisor.gpslab.com.RequestModel.GroupRequestJson;
import supervisor.gpslab.com.RequestModel.LastAPIRequestJson;
import supervisor.gpslab.com.ResponseModel.EmpRequestJson;
import supervisor.gpslab.com.ResponseModel.FirstResponseJson;
import supervisor.gpslab.com.ResponseModel.GroupResponseJson;
import supervisor.gpslab.com.ResponseModel.LastAPIResponseJson;
import supervisor.gpslab.com.Service.ServiceGenerator;
import supervisor.gpslab.com.Service.UserService;

public class HomeActivity extends AppCompatActivity implements
        OnMapReadyCallback, DatePickerDialog.OnDateSetListener {

    /**
     * Packed ARGB fill colour for the district outline polygon that LastRetrofit draws.
     */
    private static final int COLOR_BLUE_ARGB = 816699622;
    /**
     * Zoom used by gotoLocation and by the first-screen load when it centres on an employee.
     */
    public static final int DEFAULT_ZOOM = 6;
    /**
     * Closer zoom used when a search result is picked.
     */
    public static final int DEFAULT_ZOOM_Search = 12;
    /**
     * Matched in onRequestPermissionsResult to recognise the reply to this screen's location
     * permission request.
     */
    public static final int PERMISSION_REQUEST_CODE = 9001;
    static final int START_DATE = 1;
    /**
     * Relative age text for marker snippets, such as "1hr 2Min ago"; a field shared by retrofit
     * and retrofit_retime and rewritten for each named entry whose time parses.
     */
    public String Ago;
    /**
     * Set by onDateSet when the from field is picked; Submit reads the from date from tvfromdate's
     * text, not from this field.
     */
    public String FromDate;
    /**
     * End date as dd-MM-yyyy text: set to today when the filter sheet opens, replaced by the date
     * picker, and sent as the track request's end date.
     */
    public String ToDate;
    ActionBarDrawerToggle actionBarDrawerToggle;
    public MyPointsAdapter adapter;
    public SearchAdapter adaptersec;
    public String bestProvider;
    /**
     * Cached by getDialogProgressBar so the loading dialog is configured only once.
     */
    AlertDialog.Builder builder;
    public long daysInMilli;
    /**
     * Scratch values for the age split in retrofit and retrofit_retime; as fields they are
     * overwritten for each marker in turn.
     */
    public long different;
    /**
     * City names from retrofit_new; they fill the district spinner, and the chosen name is sent as
     * the track request's city.
     */
    List<String> districtlist;
    DrawerLayout drawerLayout;
    public SharedPreferences.Editor editor;
    public long elapsedDays;
    public long elapsedHours;
    public long elapsedMinutes;
    public long elapsedSeconds;
    /**
     * Employee ids from groupretrofit, paired by index with emp_name_list; index 0 is the empty id
     * behind "All".
     */
    List<String> emp_id_list;
    List<String> emp_name_list;
    /**
     * Icons for the first and last sample of each track, loaded once in onCreate and reused for
     * every employee.
     */
    public BitmapDescriptor endicon;
    public EditText eteditText;
    public FloatingActionButton fabshowlist;
    public FloatingActionButton floatingActionBtn;
    public GetEmpList getbcdata;
    DistrictModel getdistrictdata;
    GroupModel getgrouptdata;
    public GetSearchdata getproductmodel;
    /**
     * Group ids from retrofit_new, paired by index with grouplist, so a spinner position maps
     * straight to the id sent to the server.
     */
    List<String> groupid;
    List<String> grouplist;
    HandlerThread handlerThread;
    public long hoursInMilli;
    public ImageView ivicon;
    public LastAPIRequestJson lastrequestnew;
    public Double lat1;
    public Double lat2;
    /**
     * Vertices of the current district outline; LastRetrofit refills it and fits the camera to it.
     */
    ArrayList<LatLng> listPoints;
    public Double lon1;
    public Double lon2;
    private ImageButton mBtnLocate;
    /**
     * Null until onMapReady runs; the imgFour button checks for that before using it.
     */
    public GoogleMap mGoogleMap;

    public RecyclerView.LayoutManager mLayoutManager;
    public RecyclerView.LayoutManager mLayoutManagersec;
    /**
     * Receives fused location fixes; registered in getLocationUpdate and removed in onPause.
     */
    public LocationCallback mLocationCallback;
    public FusedLocationProviderClient mLocationClient;

    private boolean mLocationPermissionGranted;

    public RecyclerView mRecyclerView;
    /**
     * Search result list under eteditText, visible only while the box holds text.
     */
    public RecyclerView mRecyclerViewsec;
    public EditText mSearchAddress;
    public RelativeLayout maptype;
    public ImageView maptypeiv;
    public MarkerOptions markerOptions;
    public MarkerOptions markerOptions2;
    public long minutesInMilli;
    NavigationView navigationView;
    /**
     * Position of the last address found by the locate button.
     */
    LatLng onemarker;
    public PolylineOptions options;
    LatLng pointss;
    PolygonOptions polygonOptions;
    /**
     * Created once in onCreate; groupretrofit, retrofit and LastRetrofit's Submit path show and
     * dismiss this same dialog.
     */
    AlertDialog progressDialog;
    /**
     * Request body holding the stored user id, shared by retrofit_new, retrofit and
     * retrofit_retime.
     */
    private GroupRequestJson request;
    /**
     * Body for groupretrofit, rebuilt with the chosen group's id each time the group spinner
     * reports a selection.
     */
    public EmpRequestJson requestnew;
    public long secondsInMilli;
    public SharedPreferences sharedPreferences;
    public Spinner spindistrict;
    public Spinner spinemployspinner;
    public Spinner spingroup;
    public BitmapDescriptor starticon;
    Toolbar toolbar;
    public TextView tvfromdate;
    public TextView tvsubmit;
    public TextView tvtodate;
    /**
     * Last target passed to gotoLocation.
     */
    LatLng twomarker;
    /**
     * User id read from the "id" preference; empty when none is stored.
     */
    public String userid;
    public final double KANPUR_LAT = 26.46188;
    public final double KANPUR_LNG = 80.359134;
    public String LIST_STATE_KEY = "list_state";
    public final int PLAY_SERVICE_ERROR_CODE = 9002;
    /**
     * Padding in pixels between the district outline's bounds and the map edge when LastRetrofit
     * fits the camera.
     */
    final int POLYGON_PADDING_PREFERENCE = 200;
    /**
     * Sentinels: Submit treats "District", "Group" and "emp", in any case, as nothing chosen. As
     * fields, a choice made in one opening of the filter sheet carries over into the next.
     */
    public String StatusDistrict = "District";
    public String StatusGroup = "Group";
    int bule = 0;
    public int cur = 0;
    /**
     * Which date field the picker fills: 0 for the from field, any other value for the to field.
     */
    public int data = 0;
    public ArrayList<DistrictModel> districtList = new ArrayList<>();
    public String emp = "emp";
    int green = 0;
    public ArrayList<GroupModel> groupList = new ArrayList<>();
    /**
     * True while the map is the normal type; both map-type views flip it.
     */
    public boolean maptypes = true;
    Polygon polygon = null;
    /**
     * One colour-and-name entry per employee in the last track reply, listed in the legend sheet.
     */
    public List<GetEmpList> productList = new ArrayList<>();
    /**
     * Latest positions from retrofit_retime, the full list that filter searches.
     */
    public List<GetSearchdata> productModelsList = new ArrayList<>();
    int red = 0;
    /**
     * Live refresh timer started by retrofit; cancelled on Submit and in onDestroy.
     */
    public CountDownTimer timer = null;


    /**
     * Stops the live refresh so retrofit_retime is not called again after the screen is gone.
     */
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Views must be found before their listeners are set, and progressDialog must exist before any
     * request callback dismisses it; the map request and retrofit_new come last.
     */
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_home);
        grouplist = new ArrayList<>();
        groupid = new ArrayList<>();
        districtlist = new ArrayList<>();
        // Loaded once and reused as the icons of every track drawn by LastRetrofit.
        starticon = BitmapDescriptorFactory.fromResource(R.drawable.startmarker);
        endicon = BitmapDescriptorFactory.fromResource(R.drawable.endmarker);
        eteditText = findViewById(R.id.edittext_now);
        mRecyclerViewsec = findViewById(R.id.recyclerViewsss);
        // The search result list stays hidden until text is typed.
        mRecyclerViewsec.setVisibility(View.GONE);

        eteditText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Runs after each edit. Emptying the box hides the list but still calls filter with
            // "", and every name contains "", so the full list is restored.
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    mRecyclerViewsec.setVisibility(View.VISIBLE);
                } else {
                    mRecyclerViewsec.setVisibility(View.GONE);
                }
                filter(editable.toString());
            }
        });
        maptype = findViewById(R.id.maptyperelativelayout);
        maptypeiv = findViewById(R.id.maptypeiv);
        // Switches between satellite (type 2) and normal (type 1); since maptypes starts true, the
        // first tap goes to satellite and the next one back.
        maptype.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                if (maptypes) {
                    mGoogleMap.setMapType(2);
                    maptypes = false;

                } else {
                    mGoogleMap.setMapType(1);

                    maptypes = true;
                }
            }
        });
        // Same toggle as the map-type layout, so tapping either view switches the type.
        maptypeiv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                if (maptypes) {
                    mGoogleMap.setMapType(2);
                    maptypes = false;

                } else {
                    mGoogleMap.setMapType(1);

                    maptypes = true;
                }

            }
        });
        floatingActionBtn = findViewById(R.id.fabnewss);
        fabshowlist = findViewById(R.id.showlist);
        // productList is empty at creation, so the legend button starts hidden until LastRetrofit
        // returns employees.
        if (productList.size() <= 0) {
            fabshowlist.setVisibility(View.GONE);
        }
        fabshowlist.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Each opening builds a fresh adapter over productList, so the sheet lists the
                // employees from the latest track reply.
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(HomeActivity.this, R.style.BottomSheetDialogTheem);
                View sheetView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.list_sheet_layout_map, findViewById(R.id.listsheetlayoutmap));

                mRecyclerView = sheetView.findViewById(R.id.recyclerView);
                adapter = new MyPointsAdapter(HomeActivity.this, productList);
                mLayoutManager = new LinearLayoutManager(HomeActivity.this, RecyclerView.VERTICAL, false);
                mRecyclerView.setLayoutManager(mLayoutManager);
                mRecyclerView.setAdapter(adapter);
                bottomSheetDialog.setContentView(sheetView);
                bottomSheetDialog.show();
            }
        });

        emp_id_list = new ArrayList<>();
        emp_name_list = new ArrayList<>();
        // Editor and reader share the "DataBase" preferences file; logout wipes the file through
        // this editor.
        editor = getSharedPreferences("DataBase", MODE_PRIVATE).edit();
        sharedPreferences = getSharedPreferences("DataBase", MODE_PRIVATE);
        userid = sharedPreferences.getString("id", "");
        request = new GroupRequestJson();
        request.setUser_id(this.sharedPreferences.getString("id", ""));

        Log.d("UserWallet", "id = " + sharedPreferences.getString("id", ""));
        listPoints = new ArrayList<>();
        // getDialogProgressBar returns the cached builder; create is called only here, so one
        // dialog instance serves every call that shows it.
        progressDialog = getDialogProgressBar().create();

        floatingActionBtn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // Opening the filter sheet hides the search box and clears the map; the live
                // refresh is still running and redraws the markers on its next pass unless Submit
                // stops it.
                eteditText.setVisibility(View.GONE);
                mGoogleMap.clear();
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(HomeActivity.this, R.style.BottomSheetDialogTheem);
                View sheetView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.top_sheet_layout, findViewById(R.id.bottomSheetContainer));
                AnimationUtils.loadAnimation(HomeActivity.this, R.anim.buttonanimation);

                tvfromdate = sheetView.findViewById(R.id.fromdate);
                tvfromdate.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // data 0 tells onDateSet to fill the from field.
                        data = 0;
                        cur = 1;
                        new DataPickerFragment().show(getSupportFragmentManager(), "date picker");

                    }
                });

                Calendar today = Calendar.getInstance();
                System.out.println("Current time => " + today.getTime());
                // Same dd-MM-yyyy pattern as onDateSet, so default and picked dates reach the
                // server in one format.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
                String setdate = simpleDateFormat.format(today.getTime());
                tvtodate = sheetView.findViewById(R.id.todate);

                ToDate = setdate;
                tvtodate.setText(setdate);
                Calendar yesterday = Calendar.getInstance();
                // Going back one day rolls back across month and year boundaries.
                yesterday.add(Calendar.DAY_OF_YEAR, -1);
                tvfromdate.setText(simpleDateFormat.format(yesterday.getTime()));
                tvtodate.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // data 1 sends the picked date to the to field.
                        data = 1;
                        cur = 1;
                        new DataPickerFragment().show(getSupportFragmentManager(), "date picker");

                    }
                });
                tvsubmit = sheetView.findViewById(R.id.submittv);
                tvsubmit.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // Checks run in the order group, district, employee, from date, to date,
                        // and only the first failure is shown. "All" passes the employee check
                        // because its id is the empty string, not the sentinel.
                        if (StatusGroup.equalsIgnoreCase("Group")) {
                            Toast.makeText(HomeActivity.this, "Please Select Group", Toast.LENGTH_LONG).show();
                        } else if (StatusDistrict.equalsIgnoreCase("District")) {
                            Toast.makeText(HomeActivity.this, "Please Select District", Toast.LENGTH_LONG).show();
                        } else if (emp.equalsIgnoreCase("emp")) {
                            Toast.makeText(HomeActivity.this, "Please Select Employee", Toast.LENGTH_LONG).show();
                        } else if (tvfromdate.getText().length() == 0) {
                            Toast.makeText(HomeActivity.this, "Please Select From Date", Toast.LENGTH_LONG).show();
                        } else if (tvtodate.getText().length() == 0) {
                            Toast.makeText(HomeActivity.this, "Please Select To Date", Toast.LENGTH_LONG).show();
                        } else {
                            Log.d("WalletWallet", "id = " + userid);
                            Log.d("WalletWallet", "StatusDistrict = " + StatusDistrict);
                            Log.d("WalletWallet", "StatusGroup = " + StatusGroup);
                            Log.d("WalletWallet", "emp = " + emp);
                            Log.d("WalletWallet", "FromDate = " + tvfromdate.getText().toString());
                            Log.d("WalletWallet", "Todate = " + ToDate);
                            // The track request carries the user id, the chosen district name as
                            // the city, the group id, the employee id as the device id, and both
                            // dates as dd-MM-yyyy text.
                            lastrequestnew = new LastAPIRequestJson();
                            lastrequestnew.setUser_id(userid);
                            lastrequestnew.setCity(StatusDistrict);
                            lastrequestnew.setGroup_id(StatusGroup);
                            lastrequestnew.setDevice_id(emp);
                            lastrequestnew.setSdate(tvfromdate.getText().toString());
                            lastrequestnew.setEdate(ToDate);
                            // The map is cleared again and the dialog is shown before the call;
                            // LastRetrofit dismisses it on every server reply. The live refresh
                            // stops, so it does not wipe the tracks drawn.
                            if (timer != null) {
                                timer.cancel();
                            }
                            mGoogleMap.clear();
                            bottomSheetDialog.dismiss();
                            progressDialog.show();
                            LastRetrofit();

                        }
                    }
                });


                spinemployspinner = sheetView.findViewById(R.id.employspinner);
                spinemployspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Takes the id at the same position in emp_id_list, so the spinner's items
                        // must come from emp_name_list kept in step with it.
                        emp = emp_id_list.get(position);
                        Log.d("StatusCityStatusCity", "StatusDistrict = " + emp);
                        Log.d("StatusCityStatusCity", "StatusCity = " + emp);
                        Log.d("StatusCityStatusCity", "position = " + position);
                        Log.d("StatusCityStatusCity", "groupid = " + emp_id_list.get(position));

                    }

                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });


                spindistrict = sheetView.findViewById(R.id.districtspinner);
                spindistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // The district spinner's items are the city names themselves, so the
                        // selected text is sent unchanged.
                        StatusDistrict = spindistrict.getItemAtPosition(position).toString();
                        Log.d("StatusCityStatusCity", "StatusDistrict = " + StatusDistrict);

                    }

                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
                // Built over districtlist when the sheet opens; until retrofit_new's reply has
                // filled it there is nothing to choose and StatusDistrict keeps its sentinel.
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(HomeActivity.this, android.R.layout.simple_spinner_item, districtlist);
                arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
                spindistrict.setAdapter(arrayAdapter);


                spingroup = sheetView.findViewById(R.id.groupspinner);
                spingroup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Choosing a group stores its id and at once asks groupretrofit for that
                        // group's employees, which rebuilds the employee spinner. A Spinner also
                        // reports its first item as selected once a non-empty adapter is set, so
                        // the first group is fetched without a tap.
                        StatusGroup = groupid.get(position);

                        Log.d("StatusCityStatusCity", "StatusCity = " + StatusGroup);
                        Log.d("StatusCityStatusCity", "position = " + position);
                        Log.d("StatusCityStatusCity", "groupid = " + groupid.get(position));
                        requestnew = new EmpRequestJson();
                        requestnew.setGroup_id(groupid.get(position));
                        groupretrofit();


                    }

                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
                // Names come from grouplist while the listener reads groupid at the same index.
                ArrayAdapter<String> arrayAdapter2 = new ArrayAdapter<String>(HomeActivity.this, android.R.layout.simple_spinner_item, grouplist);
                arrayAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_item);
                spingroup.setAdapter(arrayAdapter2);

                bottomSheetDialog.setContentView(sheetView);
                bottomSheetDialog.show();


            }
        });

        navigationView = findViewById(R.id.navigation_menu);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    // Attendance opens on top and leaves this screen running; the other entries
                    // finish it.
                    case R.id.menu_attendance:
                        startActivity(new Intent(HomeActivity.this, AttendanceActivity.class));
                        break;
                    // District-wise and live-location both open a fresh copy of this screen and
                    // finish this one, whose timer onDestroy then cancels.
                    case R.id.menu_district_wise:
                        startActivity(new Intent(HomeActivity.this, HomeActivity.class));
                        HomeActivity.this.finish();
                        break;
                    case R.id.menu_live_location:
                        startActivity(new Intent(HomeActivity.this, HomeActivity.class));
                        HomeActivity.this.finish();
                        break;
                    case R.id.menu_milage_report:
                        startActivity(new Intent(HomeActivity.this, MilageReportActivity.class));
                        HomeActivity.this.finish();
                        break;
                    case R.id.menu_notification:
                        startActivity(new Intent(HomeActivity.this, NotifacationActivity.class));
                        HomeActivity.this.finish();
                        break;
                    case R.id.menu_run_logout:
                        AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
                        builder.setTitle("Logout");
                        builder.setMessage("Are you sure?").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                // Clears every stored preference, the user id included, with a
                                // synchronous commit before returning to MainActivity.
                                editor.clear();
                                editor.commit();
                                HomeActivity.this.startActivity(new Intent(HomeActivity.this, MainActivity.class));
                                HomeActivity.this.finish();
                                dialog.cancel();
                            }
                        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                        builder.create().show();
                        break;
                }
                // Returning false leaves the tapped item unmarked as selected in the drawer.
                return false;
            }
        });


        setUpToolBar();

        mSearchAddress = findViewById(R.id.et_address);
        mBtnLocate = findViewById(R.id.btn_locate);
        mBtnLocate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Geocodes the typed text to at most one address on the calling thread. A hit
                // recentres the map through gotoLocation, which adds its green marker, and adds a
                // "Search" marker at the same spot; no hit does nothing, and an IOException is
                // only printed.
                hideSoftKeyboard(view);
                try {
                    List<Address> addresses = new Geocoder(HomeActivity.this, Locale.getDefault()).getFromLocationName(mSearchAddress.getText().toString(), 1);
                    if (addresses.size() > 0) {
                        Address address = addresses.get(0);
                        gotoLocation(address.getLatitude(), address.getLongitude());
                        onemarker = new LatLng(address.getLatitude(), address.getLongitude());
                        mGoogleMap.addMarker(new MarkerOptions().title("Search").snippet(mSearchAddress.getText().toString()).position(new LatLng(address.getLatitude(), address.getLongitude())));
                        Toast.makeText(HomeActivity.this, address.getLocality(), Toast.LENGTH_LONG).show();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

        FloatingActionButton floatingActionButton = findViewById(R.id.imgFour);
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                if (mGoogleMap != null) {
                    // Restricts the camera target to a box 0.3 degrees either side of KANPUR_LAT
                    // and KANPUR_LNG; the camera itself is not moved, and the limit holds until it
                    // is set again.
                    mGoogleMap.setLatLngBoundsForCameraTarget(new LatLngBounds(new LatLng(26.16188, 80.059134), new LatLng(26.76188, 80.659134)));
                }
            }
        });
        this.mLocationClient = new FusedLocationProviderClient(this);
        this.mLocationCallback = new LocationCallback() {
            // Each fix recentres the map, adds a green marker and shows the coordinates in a
            // toast; at a 2 to 5 second rate, markers pile up until something clears the map.
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult != null) {
                    Location lastLocation = locationResult.getLastLocation();
                    gotoLocation(lastLocation.getLatitude(), lastLocation.getLongitude());
                    Toast.makeText(HomeActivity.this, lastLocation.getLatitude() + "\n" + lastLocation.getLongitude(), Toast.LENGTH_LONG).show();

                }
            }
        };
        // Only asks here; updates start in onResume or, once the user grants the permission, in
        // onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_REQUEST_CODE);
        }
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_fragment)).getMapAsync(this);
        // The first-screen load starts in onMapReady, because its reply draws on the map. Both
        // calls are asynchronous and use the same request body; their replies can arrive in
        // either order.
        retrofit_new();


    }

    // Great-circle distance between two coordinates, in statute miles.
    public double distance(double fromLat, double fromLng, double toLat, double toLng) {
        // Spherical law of cosines: the central angle in degrees times 60 nautical miles per
        // degree times 1.1515 statute miles per nautical mile. One degree of latitude along a
        // meridian gives acos(cos 1°) = 1°, so 60 × 1.1515 = 69.09 miles.
        return rad2deg(Math.acos((Math.sin(deg2rad(fromLat)) * Math.sin(deg2rad(toLat))) + (Math.cos(deg2rad(fromLat)) * Math.cos(deg2rad(toLat)) * Math.cos(deg2rad(fromLng - toLng))))) * 60.0d * 1.1515d;
    }

    /**
     * A tapped search row: its name goes into the search box, the list closes and the camera
     * moves to the employee. lat and lng are decimal strings; a non-numeric value throws
     * NumberFormatException, and an employee with no position yet leaves the camera where it is.
     */
    public void selectSearchResult(String lat, String lng, String name) {
        eteditText.setText(name);
        mRecyclerViewsec.setVisibility(View.GONE);
        if (lat.length() > 0 && lng.length() > 0) {
            // Moves the camera without animation and adds no marker.
            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng)), DEFAULT_ZOOM_Search));
        }

    }

    /**
     * Case-insensitive substring match on employee name over the full list, so each keystroke
     * filters from scratch rather than narrowing the previous result. Until the live refresh has
     * built the list's adapter, there is nothing to filter.
     */
    public void filter(String text) {
        ArrayList<GetSearchdata> filtered = new ArrayList<>();
        for (GetSearchdata item : this.productModelsList) {
            // Both sides are lowercased, so typing "AN" matches any name containing "an" in any
            // case; retrofit_retime adds only entries with a non-empty name.
            if (item.getEmp_name().toLowerCase().contains(text.toLowerCase())) {
                filtered.add(item);
            }
        }
        if (adaptersec != null) {
            adaptersec.filterList(filtered);
        }
    }

    /**
     * Fetches the districts and groups for the stored user and appends them to districtlist,
     * groupid and grouplist, which the filter sheet's spinners read. It runs once from onCreate,
     * shows no dialog, and the lists are not cleared before appending. Errors only toast or log.
     */
    private void retrofit_new() {
        ServiceGenerator.createService(UserService.class, null, null).group(request).enqueue(new Callback<GroupResponseJson>() {
            public void onResponse(Call<GroupResponseJson> call, Response<GroupResponseJson> response) {
                // A non-2xx reply shows a code-specific toast followed by a general one; 404 is
                // the one code that falls to the final else.
                if (!response.isSuccessful()) {
                    Log.d("walletwallets", "System code:= " + response.code());
                    int code = response.code();
                    if (code == 401) {
                        Toast.makeText(HomeActivity.this, "email and pass not check", Toast.LENGTH_LONG).show();
                    } else if (code == 500) {
                        Toast.makeText(HomeActivity.this, "server broken", Toast.LENGTH_LONG).show();
                    } else if (code == 403) {
                        Toast.makeText(HomeActivity.this, "ForbiddenException", Toast.LENGTH_LONG).show();
                    } else if (code != 404) {
                        Toast.makeText(HomeActivity.this, "unknown error", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(HomeActivity.this, "not found", Toast.LENGTH_LONG).show();
                    }
                    Toast.makeText(HomeActivity.this, "Something error please try again", Toast.LENGTH_LONG).show();
                } else if (response.body().status.equalsIgnoreCase("0")) {
                    Toast.makeText(HomeActivity.this, "Techincal problem. Please contact the admistrator", Toast.LENGTH_LONG).show();
                } else if (response.body().status.equalsIgnoreCase("1")) {
                    for (int i = 0; i < response.body().districts.size(); i++) {
                        districtlist.add(response.body().districts.get(i).city);
                    }
                    for (int i = 0; i < response.body().groups.size(); i++) {
                        // groupid and grouplist are appended together so their indexes stay
                        // paired.
                        groupid.add(response.body().groups.get(i).id);
                        grouplist.add(response.body().groups.get(i).name);
                    }
                }
            }

            public void onFailure(Call<GroupResponseJson> call, Throwable t) {
                t.printStackTrace();
                Log.d("walletwallets", "System error:= " + t.getLocalizedMessage());
                Log.e("System error:", t.getLocalizedMessage());
            }
        });
    }

    /**
     * Builds the builder once and caches it, so every later call returns the same configured
     * builder.
     */
    public AlertDialog.Builder getDialogProgressBar() {
        if (this.builder == null) {
            this.builder = new AlertDialog.Builder(this);
            this.builder.setTitle("Loading...");
            // A bare progress spinner, sized to its content, as the dialog body.
            ProgressBar progressBar = new ProgressBar(this);
            progressBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            this.builder.setView(progressBar);
        }
        return this.builder;
    }

    /**
     * Sends lastrequestnew and draws the district outline plus each employee's track for the
     * chosen range, replacing everything on the map; Submit must build lastrequestnew before
     * calling this.
     */
    public void LastRetrofit() {
        Log.d("WalletWalletNewtwo", "request = " + new Gson().toJson(this.lastrequestnew));
        ServiceGenerator.createService(UserService.class, null, null).get_district_emp_coord(this.lastrequestnew).enqueue(new Callback<LastAPIResponseJson>() {
            public void onResponse(Call<LastAPIResponseJson> call, Response<LastAPIResponseJson> response) {
                if (response.isSuccessful()) {
                    Log.d("WalletWalletNewtwo", "response 786 = " + new Gson().toJson(response.body()));
                    // Cleared on any 2xx reply before the status is read, so a status "0" reply
                    // leaves the map empty.
                    mGoogleMap.clear();
                    if (response.body().status.equalsIgnoreCase("0")) {
                        Toast.makeText(HomeActivity.this, "Techincal problem. Please contact the admistrator", Toast.LENGTH_LONG).show();
                    } else if (response.body().status.equalsIgnoreCase("1")) {
                        Log.d("WalletWalletNewtwo", "check ");
                        // A red outline, 5 px wide.
                        polygonOptions = new PolygonOptions().strokeColor(Color.RED).strokeWidth(5.0f).fillColor(COLOR_BLUE_ARGB).geodesic(true);
                        markerOptions = new MarkerOptions();
                        markerOptions2 = new MarkerOptions();


                        // Drops the previous reply's legend entries and outline points before
                        // refilling them.
                        if (productList.size() > 0 || listPoints.size() > 0) {
                            productList.clear();
                            listPoints.clear();
                        }
                        Log.d("WalletWallet", "check employees size " + response.body().employees.size());
                        Log.d("WalletWalletNewtwo", "check employees size " + response.body().employees.size());
                        Log.d("WalletWalletNewtwo", "check size " + response.body().dist_lngs.size());


                        if (response.body().dist_lngs.size() > 0) {
                            for (int i = 0; i < response.body().dist_lngs.size(); i++) {
                                // Each outline vertex takes its latitude from dist_lats and its
                                // longitude from dist_lngs, paired by index; dist_lats must be at
                                // least as long as dist_lngs.
                                LatLng vertex = new LatLng(Double.parseDouble(response.body().dist_lats.get(i)), Double.parseDouble(response.body().dist_lngs.get(i)));
                                polygonOptions.add(vertex);
                                listPoints.add(vertex);
                            }
                        }
                        Log.d("WalletWalletNewtwo", "check employees size " + response.body().employees.size());
                        if (response.body().employees.size() > 0) {
                            for (int i = 0; i < response.body().employees.size(); i++) {
                                // One polyline per employee: 5 px wide, geodesic, in the
                                // employee's colour. emp_color must be a string Color.parseColor
                                // accepts, such as "#RRGGBB", or it throws
                                // IllegalArgumentException.
                                options = new PolylineOptions().width(5.0f).color(Color.parseColor(response.body().employees.get(i).emp_color)).geodesic(true);


                                // The two options objects are reused for every employee; each
                                // addMarker call takes the title, icon and position they hold at
                                // that moment.
                                markerOptions.title(response.body().employees.get(i).emp_name);
                                markerOptions2.title(response.body().employees.get(i).emp_name);
                                markerOptions.icon(starticon);
                                markerOptions2.icon(endicon);
                                // Start marker at the first sample and end marker at the last;
                                // an employee with no samples in the range gets neither.
                                if (response.body().employees.get(i).emp_lats.size() > 0) {
                                    LatLng start = new LatLng(Double.parseDouble(response.body().employees.get(i).emp_lats.get(0)), Double.parseDouble(response.body().employees.get(i).emp_lngs.get(0)));
                                    LatLng end = new LatLng(Double.parseDouble(response.body().employees.get(i).emp_lats.get(response.body().employees.get(i).emp_lats.size() - 1)), Double.parseDouble(response.body().employees.get(i).emp_lngs.get(response.body().employees.get(i).emp_lats.size() - 1)));
                                    markerOptions.position(start);
                                    markerOptions2.position(end);
                                    mGoogleMap.addMarker(markerOptions);
                                    mGoogleMap.addMarker(markerOptions2);
                                }

                                // Every employee gets a legend entry, even one with no samples in
                                // the range.
                                getbcdata = new GetEmpList();
                                getbcdata.setColor(response.body().employees.get(i).emp_color);
                                getbcdata.setName(response.body().employees.get(i).emp_name);
                                productList.add(getbcdata);


                                // A track is drawn only when both coordinate lists are non-empty
                                // and equal in length.
                                if (response.body().employees.get(i).emp_lats.size() > 0 && response.body().employees.get(i).emp_lngs.size() > 0 && response.body().employees.get(i).emp_lats.size() == response.body().employees.get(i).emp_lngs.size()) {
                                    // Each sample from the second on is added when the hop from
                                    // the sample before it, rounded to two decimals, is at most 7
                                    // miles. The hop is always measured from the raw previous
                                    // sample, kept or not: with A to B at 12.34 miles and B to C
                                    // at 0.5, B is left out and C is added.
                                    for (int j = 0; j < response.body().employees.get(i).emp_lats.size(); j++) {
                                        if (j != 0) {
                                            lat1 = Double.parseDouble(response.body().employees.get(i).emp_lats.get(j - 1));
                                            lon1 = Double.parseDouble(response.body().employees.get(i).emp_lngs.get(j - 1));
                                            lat2 = Double.parseDouble(response.body().employees.get(i).emp_lats.get(j));
                                            lon2 = Double.parseDouble(response.body().employees.get(i).emp_lngs.get(j));
                                            // Formats with Locale.US so the decimal separator is a
                                            // dot that parseDouble can read back; under a comma
                                            // locale the text would not parse.
                                            double miles = Double.parseDouble(String.format(Locale.US, "%.2f", distance(lat1, lon1, lat2, lon2)));
                                            if (miles <= 7) {
                                                Log.d("sldfjserjowfln", "size 22  = " + miles);
                                                options.add(new LatLng(Double.parseDouble(response.body().employees.get(i).emp_lats.get(j)), Double.parseDouble(response.body().employees.get(i).emp_lngs.get(j))));
                                            } else {
                                                Log.d("sldfjserjowfln", "size 1 = " + distance(lat1, lon1, lat2, lon2));
                                            }
                                        }
                                    }
                                    mGoogleMap.addPolyline(options);
                                }
                            }


                        }
                        // The camera is fitted to the district outline with 200 px padding, not to
                        // the tracks. A reply without outline vertices leaves the camera as it is.
                        if (listPoints.size() > 0) {
                            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(HomeActivity.getPolygonLatLngBounds(listPoints), POLYGON_PADDING_PREFERENCE));
                        }
                        mGoogleMap.addPolygon(polygonOptions);

                        // The legend button is shown here and is not hidden again while the screen
                        // lives.
                        if (productList.size() > 0) {
                            fabshowlist.setVisibility(View.VISIBLE);
                        }

                    }
                    progressDialog.dismiss();
                    return;
                }
                // Only non-2xx replies reach this point; the code is toasted and the dialog
                // dismissed.
                Log.d("walletwallets", "System code:= " + response.code());
                int code = response.code();
                if (code == 401) {
                    Toast.makeText(HomeActivity.this, "email and pass not check", Toast.LENGTH_LONG).show();
                } else if (code == 500) {
                    Toast.makeText(HomeActivity.this, "server broken", Toast.LENGTH_LONG).show();
                } else if (code == 403) {
                    Toast.makeText(HomeActivity.this, "ForbiddenException", Toast.LENGTH_LONG).show();
                } else if (code != 404) {
                    Toast.makeText(HomeActivity.this, "unknown error", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(HomeActivity.this, "not found", Toast.LENGTH_LONG).show();
                }
                Toast.makeText(HomeActivity.this, "Something error please try again", Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
            }

            // Network or conversion failure: the dialog is dismissed and the error logged; the
            // live refresh, cancelled on Submit, stays stopped.
            public void onFailure(Call<LastAPIResponseJson> call, Throwable t) {
                t.printStackTrace();
                progressDialog.dismiss();
                Log.d("walletwallets", "System error:= " + t.getLocalizedMessage());
                Log.e("System error:", t.getLocalizedMessage());
            }
        });
    }

    /**
     * A default pin tinted with the hue of a colour string; "#FF0000" has hue 0 and gives a red
     * pin. Saturation and value are dropped, so colours with one hue give the same pin.
     */
    public BitmapDescriptor getMarkerIcon(String color) {
        float[] hsv = new float[3];
        Color.colorToHSV(Color.parseColor(color), hsv);
        return BitmapDescriptorFactory.defaultMarker(hsv[0]);
    }

    /**
     * Smallest box holding every point. LatLngBounds.Builder.build throws IllegalStateException
     * when no point was included, which is why LastRetrofit checks listPoints first.
     */
    public static LatLngBounds getPolygonLatLngBounds(List<LatLng> points) {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (LatLng point : points) {
            builder.include(point);
        }
        return builder.build();
    }

    /**
     * Fetches the employees of the group in requestnew and rebuilds the employee spinner as "All"
     * followed by each employee, with ids kept in step in emp_id_list. The dialog covers the call.
     * It is called only from the group spinner's listener, so spinemployspinner is already set.
     */
    public void groupretrofit() {
        progressDialog.show();
        ServiceGenerator.createService(UserService.class, null, null).groupemp(requestnew).enqueue(new Callback<EmpResponseJson>() {
            public void onResponse(Call<EmpResponseJson> call, Response<EmpResponseJson> response) {
                if (response.isSuccessful()) {
                    if (response.body().status.equalsIgnoreCase("0")) {
                        Toast.makeText(HomeActivity.this, "Techincal problem. Please contact the admistrator", Toast.LENGTH_LONG).show();
                    } else if (response.body().status.equalsIgnoreCase("1")) {

                        if (emp_name_list.size() >= 0) {
                            emp_name_list.clear();
                            emp_id_list.clear();
                        }
                        // Index 0 is "All" with an empty id, so choosing it sends an empty device
                        // id.
                        emp_name_list.add("All");
                        emp_id_list.add("");
                        for (int i = 0; i < response.body().employees.size(); i++) {
                            emp_name_list.add(response.body().employees.get(i).emp_name);
                            emp_id_list.add(response.body().employees.get(i).emp_id);
                        }
                        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(HomeActivity.this, android.R.layout.simple_spinner_item, emp_name_list);
                        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
                        // A new adapter resets the spinner's selection to its first entry, "All".
                        spinemployspinner.setAdapter(arrayAdapter);
                        progressDialog.dismiss();
                    }
                    // Also reached for a status other than "0" or "1", which only dismisses the
                    // dialog.
                    progressDialog.dismiss();
                    return;
                }
                Log.d("walletwallets", "System code:= " + response.code());
                int code = response.code();
                if (code == 401) {
                    Toast.makeText(HomeActivity.this, "email and pass not check", Toast.LENGTH_LONG).show();
                } else if (code == 500) {
                    Toast.makeText(HomeActivity.this, "server broken", Toast.LENGTH_LONG).show();
                } else if (code == 403) {
                    Toast.makeText(HomeActivity.this, "ForbiddenException", Toast.LENGTH_LONG).show();
                } else if (code != 404) {
                    Toast.makeText(HomeActivity.this, "unknown error", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(HomeActivity.this, "not found", Toast.LENGTH_LONG).show();
                }
                Toast.makeText(HomeActivity.this, "Something error please try again", Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
            }

            public void onFailure(Call<EmpResponseJson> call, Throwable t) {
                t.printStackTrace();
                Log.d("walletwallets", "System error:= " + t.getLocalizedMessage());
                progressDialog.dismiss();
                Log.e("System error:", t.getLocalizedMessage());
            }
        });
    }

    /**
     * The refresh pass behind the timer: fetches each employee's latest position, replaces
     * productModelsList, redraws one marker per positioned employee and rebuilds the search list.
     * Unlike retrofit it shows no dialog and leaves the camera alone, so the user's pan and zoom
     * survive each refresh.
     */
    private void retrofit_retime() {
        ServiceGenerator.createService(UserService.class, null, null).firstgroup(request).enqueue(new Callback<FirstResponseJson>() {
            public void onResponse(Call<FirstResponseJson> call, Response<FirstResponseJson> response) {
                if (!response.isSuccessful()) {
                    Log.d("walletwallets", "System code:= " + response.code());
                    int code = response.code();
                    if (code == 401) {
                        Toast.makeText(HomeActivity.this, "email and pass not check", Toast.LENGTH_LONG).show();
                    } else if (code == 500) {
                        Toast.makeText(HomeActivity.this, "server broken", Toast.LENGTH_LONG).show();
                    } else if (code == 403) {
                        Toast.makeText(HomeActivity.this, "ForbiddenException", Toast.LENGTH_LONG).show();
                    } else if (code != 404) {
                        Toast.makeText(HomeActivity.this, "unknown error", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(HomeActivity.this, "not found", Toast.LENGTH_LONG).show();
                    }
                    Toast.makeText(HomeActivity.this, "Something error please try again", Toast.LENGTH_LONG).show();
                } else if (response.body().status.equalsIgnoreCase("0")) {
                    progressDialog.dismiss();
                    Toast.makeText(HomeActivity.this, "Techincal problem. Please contact the admistrator", Toast.LENGTH_LONG).show();
                } else if (response.body().status.equalsIgnoreCase("1")) {
                    MarkerOptions markerOptions = new MarkerOptions();


                    Log.d("UserWallet", "size = " + response.body().groups.size());
                    // The search list is emptied on every status "1" reply, even one that holds no
                    // employees.
                    if (productModelsList.size() > 0) {
                        productModelsList.clear();
                    }
                    if (response.body().groups.size() > 0) {
                        // The map is cleared only when there is something to redraw; an empty
                        // reply leaves the old markers in place while the search list is empty.
                        mGoogleMap.clear();

                        for (int i = 0; i < response.body().groups.size(); i++) {


                            // Only named entries join the search list and get a title, snippet and
                            // icon.
                            if (response.body().groups.get(i).emp_name.length() > 0) {
                                getproductmodel = new GetSearchdata();
                                getproductmodel.setDevice_id(response.body().groups.get(i).device_id);
                                getproductmodel.setEmp_color(response.body().groups.get(i).emp_color);
                                getproductmodel.setEmp_lats(response.body().groups.get(i).emp_lats);
                                getproductmodel.setEmp_lngs(response.body().groups.get(i).emp_lngs);
                                getproductmodel.setEmp_name(response.body().groups.get(i).emp_name);
                                getproductmodel.setEmp_address(response.body().groups.get(i).emp_address);
                                productModelsList.add(getproductmodel);
                                Log.d("UserWallet", "emp_name size = " + response.body().groups.get(i).emp_name.length());
                                markerOptions.title(response.body().groups.get(i).emp_name);
                                String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
                                Log.d("WalletCurrentTime", "Time = " + now);
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                                try {
                                    Date fixTime = simpleDateFormat.parse(response.body().groups.get(i).emp_time);
                                    // Age in milliseconds; both times come from whole-second text,
                                    // so it is a multiple of 1000.
                                    different = simpleDateFormat.parse(now).getTime() - fixTime.getTime();
                                    Log.d("WalletCurrentTime", "Time date different = " + different);
                                    secondsInMilli = 1000;
                                    minutesInMilli = secondsInMilli * 60;
                                    hoursInMilli = minutesInMilli * 60;
                                    daysInMilli = hoursInMilli * 24;
                                    // Splits the age: 3,725,000 ms gives 0 days, 1 hour with
                                    // 125,000 ms left, 2 minutes with 5,000 ms left, then 5
                                    // seconds, so Ago becomes "1hr 2Min ago" and the pin gets hue
                                    // 210.
                                    elapsedDays = different / daysInMilli;
                                    different %= daysInMilli;
                                    elapsedHours = different / hoursInMilli;
                                    different %= hoursInMilli;
                                    elapsedMinutes = different / minutesInMilli;
                                    different %= minutesInMilli;
                                    elapsedSeconds = different / secondsInMilli;
                                    Log.d("WalletCurrentTime", "name = " + response.body().groups.get(i).emp_time);
                                    Log.d("WalletCurrentTime", "name = " + response.body().groups.get(i).emp_name);
                                    Log.d("WalletCurrentTime", "%d days = " + elapsedDays + "  %d hours = " + elapsedHours + "  %d minutes = " + elapsedMinutes + " %d seconds%n" + elapsedSeconds);
                                    int days = (int) elapsedDays;
                                    int hours = (int) elapsedHours;
                                    int minutes = (int) elapsedMinutes;
                                    // different now holds only the remainder below one minute, so
                                    // this is the seconds part, 0 to 59.
                                    long seconds = TimeUnit.MILLISECONDS.toSeconds(different);
                                    if (days != 0) {
                                        Ago = String.valueOf(days) + "Day " + String.valueOf(hours) + "hr ago";
                                        Log.d("WalletCurrentTime", "Ago = " + Ago);

                                    } else if (hours != 0) {
                                        Ago = String.valueOf(hours) + "hr " + String.valueOf(minutes) + "Min ago";
                                        Log.d("WalletCurrentTime", "Ago = " + Ago);
                                    } else if (minutes != 0) {
                                        Ago = String.valueOf(minutes) + "Min " + String.valueOf(seconds) + "Sec ago";
                                        Log.d("WalletCurrentTime", "Ago = " + Ago);
                                    } else if (seconds > 0) {
                                        Ago = String.valueOf(seconds) + "Sec ago";
                                        Log.d("WalletCurrentTime", "Ago = " + Ago);
                                    }
                                    Log.d("WalletCurrentTime", "Last Ago = " + Ago);
                                    markerOptions.snippet("Address: " + response.body().groups.get(i).emp_address + "\n" + "Time: " + response.body().groups.get(i).emp_time + "  (" + Ago + ")" + "\nOther: " + response.body().groups.get(i).emp_other);
                                    // Hue 0, red, marks a fix from the last 10 minutes, meaning 0
                                    // days, 0 hours and at most 10 minutes; anything older gets
                                    // hue 210, azure.
                                    if (days != 0) {
                                        markerOptions.icon(BitmapDescriptorFactory.defaultMarker(210.0f));
                                    } else if (hours != 0) {
                                        markerOptions.icon(BitmapDescriptorFactory.defaultMarker(210.0f));
                                    } else if (minutes <= 10) {
                                        markerOptions.icon(BitmapDescriptorFactory.defaultMarker(0.0f));
                                    } else {
                                        markerOptions.icon(BitmapDescriptorFactory.defaultMarker(210.0f));
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                    markerOptions.snippet(null).icon(null);
                                }
                            }

                            // Rebuilt on each pass of the loop; after the last pass the adapter
                            // covers the whole productModelsList.
                            adaptersec = new SearchAdapter(HomeActivity.this, productModelsList);
                            mLayoutManagersec = new LinearLayoutManager(HomeActivity.this, RecyclerView.VERTICAL, false);
                            mRecyclerViewsec.setLayoutManager(mLayoutManagersec);
                            mRecyclerViewsec.setAdapter(adaptersec);
                            if (response.body().groups.get(i).emp_color.length() > 0) {
                                Log.d("UserWallet", "emp_color size = " + response.body().groups.get(i).emp_color);
                            }
                            // Here emp_lats and emp_lngs are single decimal strings; an empty one
                            // means no known position, so no marker is added.
                            if (response.body().groups.get(i).emp_lats.length() > 0 && response.body().groups.get(i).emp_lngs.length() > 0) {
                                pointss = new LatLng(Double.parseDouble(response.body().groups.get(i).emp_lats), Double.parseDouble(response.body().groups.get(i).emp_lngs));
                                markerOptions.position(pointss);
                                mGoogleMap.addMarker(markerOptions);
                            }

                            // Set again on every pass, replacing the previous adapter; the custom
                            // contents view shows the title above the multi-line Address, Time and
                            // Other snippet.
                            mGoogleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
                                public View getInfoWindow(Marker marker) {
                                    return null;
                                }

                                public View getInfoContents(Marker marker) {
                                    LinearLayout linearLayout = new LinearLayout(HomeActivity.this);
                                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                                    TextView textView = new TextView(HomeActivity.this);
                                    textView.setTextColor(Color.BLACK);
                                    textView.setGravity(Gravity.CENTER);
                                    textView.setTypeface(null, Typeface.BOLD);
                                    textView.setText(marker.getTitle());
                                    TextView textView2 = new TextView(HomeActivity.this);
                                    textView2.setTextColor(Color.GRAY);
                                    textView2.setText(marker.getSnippet());
                                    linearLayout.addView(textView);
                                    linearLayout.addView(textView2);
                                    return linearLayout;
                                }
                            });
                        }
                    }
                }
            }

            public void onFailure(Call<FirstResponseJson> call, Throwable t) {
                t.printStackTrace();
                Log.d("walletwallets", "System error:= " + t.getLocalizedMessage());
                Log.e("System error:", t.getLocalizedMessage());
            }
        });
    }

    /**
     * First-screen load: shows the dialog, fetches each employee's latest position for the stored
     * user, adds a marker per positioned employee, then starts the live refresh. It needs
     * mGoogleMap, so onMapReady calls it. Unlike retrofit_retime it neither clears the map nor
     * fills the search list.
     */
    private void retrofit() {
        progressDialog.show();
        ServiceGenerator.createService(UserService.class, null, null).firstgroup(request).enqueue(new Callback<FirstResponseJson>() {
            public void onResponse(Call<FirstResponseJson> call, Response<FirstResponseJson> response) {
                if (!response.isSuccessful()) {
                    Log.d("walletwallets", "System code:= " + response.code());
                    int code = response.code();
                    if (code == 401) {
                        Toast.makeText(HomeActivity.this, "email and pass not check", Toast.LENGTH_LONG).show();
                    } else if (code == 500) {
                        Toast.makeText(HomeActivity.this, "server broken", Toast.LENGTH_LONG).show();
                    } else if (code == 403) {
                        Toast.makeText(HomeActivity.this, "ForbiddenException", Toast.LENGTH_LONG).show();
                    } else if (code != 404) {
                        Toast.makeText(HomeActivity.this, "unknown error", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(HomeActivity.this, "not found", Toast.LENGTH_LONG).show();
                    }
                    Toast.makeText(HomeActivity.this, "Something error please try again", Toast.LENGTH_LONG).show();
                    progressDialog.dismiss();
                } else if (response.body().status.equalsIgnoreCase("0")) {
                    progressDialog.dismiss();
                    Toast.makeText(HomeActivity.this, "Techincal problem. Please contact the admistrator", Toast.LENGTH_LONG).show();
                } else if (response.body().status.equalsIgnoreCase("1")) {
                    MarkerOptions markerOptions = new MarkerOptions();
                    Log.d("UserWallet", "size = " + response.body().groups.size());
                    if (response.body().groups.size() > 0) {
                        for (int i = 0; i < response.body().groups.size(); i++) {
                            if (response.body().groups.get(i).emp_name.length() > 0) {
                                Log.d("UserWallet", "emp_name size = " + response.body().groups.get(i).emp_name.length());
                                markerOptions.title(response.body().groups.get(i).emp_name);
                                // The current time goes through the same format and parse as
                                // emp_time, so both are whole seconds in the device's time zone.
                                // emp_time must match yyyy-MM-dd HH:mm:ss, or the marker gets no
                                // snippet and the default icon.
                                String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
                                Log.d("WalletCurrentTime", "Time = " + now);
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                                try {
                                    Date fixTime = simpleDateFormat.parse(response.body().groups.get(i).emp_time);
                                    different = simpleDateFormat.parse(now).getTime() - fixTime.getTime();
                                    Log.d("WalletCurrentTime", "Time date different = " + different);
                                    secondsInMilli = 1000;
                                    minutesInMilli = secondsInMilli * 60;
                                    hoursInMilli = minutesInMilli * 60;
                                    daysInMilli = hoursInMilli * 24;
                                    elapsedDays = different / daysInMilli;
                                    different %= daysInMilli;
                                    elapsedHours = different / hoursInMilli;
                                    different %= hoursInMilli;
                                    elapsedMinutes = different / minutesInMilli;
                                    different %= minutesInMilli;
                                    elapsedSeconds = different / secondsInMilli;
                                    Log.d("WalletCurrentTime", "name = " + response.body().groups.get(i).emp_time);
                                    Log.d("WalletCurrentTime", "name = " + response.body().groups.get(i).emp_name);
                                    Log.d("WalletCurrentTime", "%d days = " + elapsedDays + "  %d hours = " + elapsedHours + "  %d minutes = " + elapsedMinutes + " %d seconds%n" + elapsedSeconds);
                                    int days = (int) elapsedDays;
                                    int hours = (int) elapsedHours;
                                    int minutes = (int) elapsedMinutes;
                                    if (days != 0) {
                                        markerOptions.icon(BitmapDescriptorFactory.defaultMarker(210.0f));
                                    } else if (hours != 0) {
                                        markerOptions.icon(BitmapDescriptorFactory.defaultMarker(210.0f));
                                    } else if (minutes <= 10) {
                                        markerOptions.icon(BitmapDescriptorFactory.defaultMarker(0.0f));
                                    } else {
                                        markerOptions.icon(BitmapDescriptorFactory.defaultMarker(210.0f));
                                    }
                                    long seconds = TimeUnit.MILLISECONDS.toSeconds(different);
                                    if (days != 0) {
                                        Ago = String.valueOf(days) + "Day " + String.valueOf(hours) + "hr ago";
                                        Log.d("WalletCurrentTime", "Ago = " + Ago);

                                    } else if (hours != 0) {
                                        Ago = String.valueOf(hours) + "hr " + String.valueOf(minutes) + "Min ago";
                                        Log.d("WalletCurrentTime", "Ago = " + Ago);
                                    } else if (minutes != 0) {
                                        Ago = String.valueOf(minutes) + "Min " + String.valueOf(seconds) + "Sec ago";
                                        Log.d("WalletCurrentTime", "Ago = " + Ago);
                                    } else if (seconds > 0) {
                                        Ago = String.valueOf(seconds) + "Sec ago";
                                        Log.d("WalletCurrentTime", "Ago = " + Ago);
                                    }
                                    Log.d("WalletCurrentTime", "Last Ago = " + Ago);

                                    markerOptions.snippet("Address: " + response.body().groups.get(i).emp_address + "\n" + "Time: " + response.body().groups.get(i).emp_time + "   (" + Ago + ")" + "\nOther: " + response.body().groups.get(i).emp_other);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                    markerOptions.snippet(null).icon(null);
                                }

                            }
                            if (response.body().groups.get(i).emp_color.length() > 0) {
                                Log.d("UserWallet", "emp_color size = " + response.body().groups.get(i).emp_color);
                            }
                            if (response.body().groups.get(i).emp_lats.length() > 0 && response.body().groups.get(i).emp_lngs.length() > 0) {
                                pointss = new LatLng(Double.parseDouble(response.body().groups.get(i).emp_lats), Double.parseDouble(response.body().groups.get(i).emp_lngs));
                                markerOptions.position(pointss);
                                mGoogleMap.addMarker(markerOptions);
                                // The camera moves to each positioned employee in turn, so it ends
                                // on the last one in the reply, at DEFAULT_ZOOM.
                                mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(response.body().groups.get(i).emp_lats), Double.parseDouble(response.body().groups.get(i).emp_lngs)), DEFAULT_ZOOM));
                            }

                            mGoogleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
                                public View getInfoWindow(Marker marker) {
                                    return null;
                                }

                                // The title is bold, black and centred; the snippet is grey.
                                public View getInfoContents(Marker marker) {
                                    LinearLayout linearLayout = new LinearLayout(HomeActivity.this);
                                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                                    TextView textView = new TextView(HomeActivity.this);
                                    textView.setTextColor(Color.BLACK);
                                    textView.setGravity(Gravity.CENTER);
                                    textView.setTypeface(null, Typeface.BOLD);
                                    textView.setText(marker.getTitle());
                                    TextView textView2 = new TextView(HomeActivity.this);
                                    textView2.setTextColor(Color.GRAY);
                                    textView2.setText(marker.getSnippet());
                                    linearLayout.addView(textView);
                                    linearLayout.addView(textView2);
                                    return linearLayout;
                                }
                            });
                        }
                    }
                    // Dismissed before the timer starts, so later refreshes run without the
                    // dialog.
                    progressDialog.dismiss();
                    // Live refresh: retrofit_retime redraws the latest positions and fills the
                    // search list, first now and then every 30 seconds, until the filter sheet's
                    // Submit requests tracks or the screen is destroyed.
                    timer = new CountDownTimer(60000, 30000) {
                        public void onTick(long millisUntilFinished) {
                            retrofit_retime();
                        }

                        public void onFinish() {
                            // Restarting at the end of each 60-second round keeps the refresh
                            // going until cancel is called.
                            start();
                        }
                    }.start();
                }
            }

            public void onFailure(Call<FirstResponseJson> call, Throwable t) {
                t.printStackTrace();
                Log.d("walletwallets", "System error:= " + t.getLocalizedMessage());
                progressDialog.dismiss();
                Log.e("System error:", t.getLocalizedMessage());
            }
        });
    }

    /**
     * Builds a Directions web service request for a driving route from the first point to the
     * second, each written as latitude,longitude.
     */
    private String getRequestUrl(LatLng latLng, LatLng latLng2) {
        return "https://maps.googleapis.com/maps/api/directions/json?origin=" + latLng.latitude + "," + latLng.longitude + "&destination=" + latLng2.latitude + "," + latLng2.longitude + "&sensor=false&mode=driving&key=YOUR_MAPS_API_KEY";
    }

    /**
     * Blocking fetch of a directions reply; it has to run off the main thread, as
     * TaskRequestDirection runs it.
     */
    public String requestDirection(String url) throws IOException {
        return downloadUrl(url);
    }

    /**
     * DatePicker months are zero-based, like Calendar.MONTH, so month is used unchanged.
     */
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // Starts from the current moment and overwrites only the date parts; the time of day
        // stays, but only the date is formatted.
        Calendar picked = Calendar.getInstance();
        picked.set(Calendar.YEAR, year);
        picked.set(Calendar.MONTH, month);
        picked.set(Calendar.DAY_OF_MONTH, day);
        String date = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(picked.getTime());
        // data 0 sets the from field and FromDate; any other value sets the to field and ToDate.
        if (data == 0) {
            tvfromdate.setText(date);
            Log.d("WalletWallet", "FromDate 2 = " + date);
            FromDate = date;
            return;
        }
        tvtodate.setText(date);
        ToDate = date;
    }

    /**
     * Makes the toolbar the action bar and ties a drawer toggle to it, so the toolbar's icon opens
     * and closes the navigation drawer.
     */
    private void setUpToolBar() {
        drawerLayout = findViewById(R.id.drawerLayout);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // syncState must run after the listener is added so the toolbar icon matches the drawer's
        // current state. The icon is tinted white.
        actionBarDrawerToggle = new ActionBarDrawerToggle(this, this.drawerLayout, this.toolbar, R.string.app_name, R.string.app_name);
        drawerLayout.addDrawerListener(this.actionBarDrawerToggle);
        actionBarDrawerToggle.getDrawerArrowDrawable().setColor(Color.WHITE);
        actionBarDrawerToggle.syncState();
    }

    /**
     * Asks for high-accuracy fused fixes (priority 100) about every 5 seconds and no faster than
     * every 2, delivered to mLocationCallback. Without the fine location permission it does
     * nothing.
     */
    private void getLocationUpdate() {
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(100);
        locationRequest.setInterval(5000);
        locationRequest.setFastestInterval(2000);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // A null Looper makes the client deliver to the calling thread's looper, here the main
            // thread.
            this.mLocationClient.requestLocationUpdates(locationRequest, this.mLocationCallback, (Looper) null);
        }
    }

    /**
     * Location updates run while the screen is in the foreground, once the permission is granted.
     */
    public void onResume() {
        super.onResume();
        getLocationUpdate();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, matching the single permission requested in onCreate.
        if (requestCode == PERMISSION_REQUEST_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getLocationUpdate();
        }
    }

    public void onPause() {
        super.onPause();
        // Stops fixes while the screen is hidden; onResume requests them again.
        if (this.mLocationCallback != null) {
            this.mLocationClient.removeLocationUpdates(this.mLocationCallback);
        }
    }

    /**
     * Any view attached to this window can supply the token.
     */
    public void hideSoftKeyboard(View view) {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Map type 1 is normal, which matches maptypes starting as true. The map is ready to draw on,
     * so the first-screen load starts here.
     */
    public void onMapReady(GoogleMap googleMap) {
        this.mGoogleMap = googleMap;
        googleMap.setMapType(1);
        // gotoLocation sets these same UI options again on each call.
        this.mGoogleMap.getUiSettings().setZoomGesturesEnabled(true);
        this.mGoogleMap.getUiSettings().setTiltGesturesEnabled(true);
        this.mGoogleMap.getUiSettings().setScrollGesturesEnabled(true);
        this.mGoogleMap.getUiSettings().setRotateGesturesEnabled(true);
        this.mGoogleMap.getUiSettings().setCompassEnabled(true);
        this.mGoogleMap.getUiSettings().setZoomControlsEnabled(true);
        this.mGoogleMap.getUiSettings().setMapToolbarEnabled(true);
        this.mGoogleMap.setBuildingsEnabled(true);
        retrofit();
    }

    /**
     * The body of an HTTP GET of the URL.
     */
    public String downloadUrl(String url) throws IOException {
        // Blocks until the whole body is read; Android throws NetworkOnMainThreadException for
        // network use on the main thread, so callers run it on AsyncTask workers.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            StringBuilder body = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are rejoined with '\n', so the body's original line endings are
                // normalised.
                body.append(line).append('\n');
            }
            reader.close();
            return body.toString();
        } finally {
            // Disconnecting in finally releases the connection even when reading throws.
            connection.disconnect();
        }
    }

    /**
     * Recentres at DEFAULT_ZOOM and adds a green marker (hue 120) each call; earlier
     * markers stay. twomarker keeps the last target.
     */
    public void gotoLocation(double lat, double lng) {
        LatLng latLng = new LatLng(lat, lng);
        this.twomarker = new LatLng(lat, lng);
        this.mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, DEFAULT_ZOOM));
        // Title and snippet are fixed text, the same for every location passed in.
        this.mGoogleMap.addMarker(new MarkerOptions().title("City Center").snippet("Kanpur").icon(BitmapDescriptorFactory.defaultMarker(120.0f)).position(new LatLng(lat, lng)));
        this.mGoogleMap.getUiSettings().setZoomGesturesEnabled(true);
        this.mGoogleMap.getUiSettings().setTiltGesturesEnabled(true);
        this.mGoogleMap.getUiSettings().setScrollGesturesEnabled(true);
        this.mGoogleMap.getUiSettings().setRotateGesturesEnabled(true);
        this.mGoogleMap.getUiSettings().setCompassEnabled(true);
        this.mGoogleMap.getUiSettings().setZoomControlsEnabled(true);
        this.mGoogleMap.getUiSettings().setMapToolbarEnabled(true);
        this.mGoogleMap.setBuildingsEnabled(true);
    }

    /**
     * Degrees to radians: 180 gives π.
     */
    private double deg2rad(double degrees) {
        return (degrees * Math.PI) / 180.0d;
    }

    private double rad2deg(double radians) {
        return (radians * 180.0d) / Math.PI;
    }

    /**
     * Downloads a URL on a worker thread and hands the text to ParserTask; a failure is logged and
     * passed on as an empty string.
     */
    private class FetchUrl extends AsyncTask<String, Void, String> {
        private FetchUrl() {
        }

        public String doInBackground(String... urls) {
            try {
                String data = HomeActivity.this.downloadUrl(urls[0]);
                Log.d("Background Task data", data);
                return data;
            } catch (Exception e) {
                Log.d("Background Task", e.toString());
                return "";
            }
        }

        public void onPostExecute(String result) {
            super.onPostExecute(result);
            // Runs on the main thread; parsing goes to a second task so it also runs off the main
            // thread.
            new ParserTask().execute(result);
        }
    }

    /**
     * Parses a directions reply with DirectionsParser into routes, each a list of points held as
     * maps of "lat" and "lng" strings, and draws them.
     */
    private class ParserTask extends AsyncTask<String, Integer, List<List<HashMap<String, String>>>> {
        private ParserTask() {
        }

        public List<List<HashMap<String, String>>> doInBackground(String... jsonData) {
            List<List<HashMap<String, String>>> routes = null;
            try {
                JSONObject json = new JSONObject(jsonData[0]);
                Log.d("ParserTask", jsonData[0]);
                DirectionsParser directionsParser = new DirectionsParser();
                Log.d("ParserTask", directionsParser.toString());
                routes = directionsParser.parse(json);
                Log.d("ParserTask", "Executing routes");
                Log.d("ParserTask", routes.toString());
                return routes;
            } catch (Exception e) {
                Log.d("ParserTask", e.toString());
                e.printStackTrace();
                // After an exception, routes holds whatever was assigned before the failure,
                // possibly null.
                return routes;
            }
        }

        public void onPostExecute(List<List<HashMap<String, String>>> routes) {
            PolylineOptions polylineOptions = null;
            // A new options object is made per route, but only the last one is added to the map,
            // 10 px wide and black.
            for (int i = 0; i < routes.size(); i++) {
                ArrayList<LatLng> points = new ArrayList<>();
                polylineOptions = new PolylineOptions();
                List<HashMap<String, String>> path = routes.get(i);
                for (int j = 0; j < path.size(); j++) {
                    HashMap<String, String> point = path.get(j);
                    points.add(new LatLng(Double.parseDouble(point.get("lat")), Double.parseDouble(point.get("lng"))));
                }
                polylineOptions.addAll(points);
                polylineOptions.width(10.0f);
                polylineOptions.color(Color.BLACK);
                Log.d("onPostExecute", "onPostExecute lineoptions decoded");
            }
            if (polylineOptions != null) {
                HomeActivity.this.mGoogleMap.addPolyline(polylineOptions);
            } else {
                Log.d("onPostExecute", "without Polylines drawn");
            }
        }
    }

    /**
     * Pairs with TaskRequestDirection; its onPostExecute draws a blue, 15 px, geodesic line from
     * points held as maps of "lat" and "lon" strings.
     */
    public class TaskParser extends AsyncTask<String, Void, List<List<HashMap<String, String>>>> {
        public TaskParser() {
        }

        public List<List<HashMap<String, String>>> doInBackground(String... jsonData) {
            try {
                new JSONObject(jsonData[0]);
                new DirectionsParser();
                return null;
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }

        public void onPostExecute(List<List<HashMap<String, String>>> routes) {
            PolylineOptions polylineOptions = null;
            // Only the last path's options reach the map; an empty route list shows the "Direction
            // not found!" toast instead.
            for (List<HashMap<String, String>> path : routes) {
                ArrayList<LatLng> points = new ArrayList<>();
                polylineOptions = new PolylineOptions();
                for (HashMap<String, String> point : path) {
                    points.add(new LatLng(Double.parseDouble(point.get("lat")), Double.parseDouble(point.get("lon"))));
                }
                polylineOptions.addAll(points);
                polylineOptions.width(15.0f);
                polylineOptions.color(Color.BLUE);
                polylineOptions.geodesic(true);
            }
            if (polylineOptions != null) {
                HomeActivity.this.mGoogleMap.addPolyline(polylineOptions);
            } else {
                Toast.makeText(HomeActivity.this, "Direction not found!", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Fetches a directions URL on a worker thread and passes the text to TaskParser; a failure is
     * printed and yields an empty string.
     */
    public class TaskRequestDirection extends AsyncTask<String, Void, String> {
        public TaskRequestDirection() {
        }

        public String doInBackground(String... urls) {
            try {
                return HomeActivity.this.requestDirection(urls[0]);
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        public void onPostExecute(String result) {
            super.onPostExecute(result);
            new TaskParser().execute(result);
        }
    }

}
