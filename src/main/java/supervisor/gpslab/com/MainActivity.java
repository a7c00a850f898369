/*
 * On start, a non-empty id in the DataBase preferences opens HomeActivity and ends this activity
 * before any layout is set. Otherwise the form checks that email and password are filled. It then
 * builds a LoginRequestJson with the trimmed email and the password as typed, and sends it through
 * UserService.signin with no Basic credentials. The reply arrives on the main thread. Status "1"
 * stores the returned id and moves on, and status "0" shows the server's message. HTTP errors and
 * failed calls show toasts.
 */
package supervisor.gpslab.com;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import supervisor.gpslab.com.Home.HomeActivity;
import supervisor.gpslab.com.RequestModel.LoginRequestJson;
import supervisor.gpslab.com.ResponseModel.LoginResponseJson;
import supervisor.gpslab.com.Service.ServiceGenerator;
import supervisor.gpslab.com.Service.UserService;

/**
 * Login screen and the app's start. A stored "id" in the "DataBase" preferences means the manager
 * is logged in already, so the map screen opens straight away; logout clears it.
 */
public class MainActivity extends AppCompatActivity {
    public EditText etemail, etpassword;
    public ProgressBar progressBar;
    public SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same preferences file and "id" key hold the session that the map screen sends as
        // user_id.
        sharedPreferences = getSharedPreferences("DataBase", MODE_PRIVATE);
        if (sharedPreferences.getString("id", "").length() > 0) {
            startActivity(new Intent(MainActivity.this, HomeActivity.class));
            finish();
            // The return is needed. Without it, setContentView and the view lookups would run on
            // an activity that is already finishing.
            return;
        }
        setContentView(R.layout.activity_main);
        etemail = findViewById(R.id.email);
        etpassword = findViewById(R.id.password);
        progressBar = findViewById(R.id.progressbar);
        Button btnlogin = findViewById(R.id.login);
        btnlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the email is trimmed for the empty check. A password made of spaces passes
                // and is sent unchanged.
                if (etemail.getText().toString().trim().length() == 0) {
                    Toast.makeText(MainActivity.this, "Please Enter Email", Toast.LENGTH_LONG).show();
                } else if (etpassword.getText().toString().length() == 0) {
                    Toast.makeText(MainActivity.this, "Please Enter Password", Toast.LENGTH_LONG).show();
                } else {
                    LoginRequestJson request = new LoginRequestJson();
                    request.setEmail(etemail.getText().toString().trim());
                    request.setPassword(etpassword.getText().toString());
                    retrofit(request);
                }
            }
        });
    }

    private void retrofit(LoginRequestJson request) {
        // The bar is shown before the request and hidden first thing in both callbacks, so it
        // clears whatever the outcome.
        progressBar.setVisibility(View.VISIBLE);
        // Passing null for username and password means createService adds no Authorization header
        // to this call.
        ServiceGenerator.createService(UserService.class, null, null).signin(request).enqueue(new Callback<LoginResponseJson>() {
            @Override
            public void onResponse(Call<LoginResponseJson> call, Response<LoginResponseJson> response) {
                progressBar.setVisibility(View.GONE);
                // For a non-2xx code, the switch shows a code-specific toast (401 gives "email and
                // pass not check", any code outside 401, 403, 404 and 500 gives "unknown error").
                // The general retry toast is then shown as well.
                if (!response.isSuccessful()) {
                    Log.d("walletwallets", "System code:= " + response.code());
                    switch (response.code()) {
                        case 401:
                            Toast.makeText(MainActivity.this, "email and pass not check", Toast.LENGTH_LONG).show();
                            break;
                        case 500:
                            Toast.makeText(MainActivity.this, "server broken", Toast.LENGTH_LONG).show();
                            break;
                        case 403:
                            Toast.makeText(MainActivity.this, "ForbiddenException", Toast.LENGTH_LONG).show();
                            break;
                        case 404:
                            Toast.makeText(MainActivity.this, "not found", Toast.LENGTH_LONG).show();
                            break;
                        default:
                            Toast.makeText(MainActivity.this, "unknown error", Toast.LENGTH_LONG).show();
                            break;
                    }
                    Toast.makeText(MainActivity.this, "Something error please try again", Toast.LENGTH_LONG).show();
                } else if (response.body().status.equalsIgnoreCase("0")) {
                    Toast.makeText(MainActivity.this, response.body().message, Toast.LENGTH_LONG).show();
                } else if (response.body().status.equalsIgnoreCase("1")) {
                    // commit() writes synchronously, so the map screen reads the new id.
                    sharedPreferences.edit().putString("id", response.body().id).commit();
                    // The id is written before HomeActivity starts, so the new screen finds the
                    // session already stored.
                    startActivity(new Intent(MainActivity.this, HomeActivity.class));
                    // finish removes the login screen, so Back from the map does not return here,
                    // and the next launch skips straight to the map.
                    finish();
                }
            }

            @Override
            public void onFailure(Call<LoginResponseJson> call, Throwable t) {
                // Network errors and replies Retrofit cannot convert arrive here rather than in
                // onResponse, and they show only the general retry toast.
                progressBar.setVisibility(View.GONE);
                t.printStackTrace();
                Log.e("System error:", "" + t.getLocalizedMessage());
                Toast.makeText(MainActivity.this, "Something error please try again", Toast.LENGTH_LONG).show();
            }
        });
    }
}
