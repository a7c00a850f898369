/*
 * Mutable bean with the same three string fields as Emp_Status_Date but no Gson annotations; the
 * public fields and the getter and setter pairs reach the same storage, so either can be used.
 */
package supervisor.gpslab.com.Model;

public class GetEmpStatus {

    public String logtype;
    public String logtype_stat;
    public String date_time;

    public String getLogtype() {
        return logtype;
    }

    public void setLogtype(String logtype) {
        this.logtype = logtype;
    }

    public String getLogtype_stat() {
        return logtype_stat;
    }

    public void setLogtype_stat(String logtype_stat) {
        this.logtype_stat = logtype_stat;
    }

    public String getDate_time() {
        return date_time;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }
}
