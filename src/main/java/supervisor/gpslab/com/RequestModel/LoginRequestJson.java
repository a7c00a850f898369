package supervisor.gpslab.com.RequestModel;

/**
 * Body of login_manager.php. Gson writes the field names as the keys.
 */
public class LoginRequestJson {
    String email;
    String password;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
