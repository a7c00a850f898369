/*
 * Mutable bean of three strings; the capitalised public fields can be read and written directly or
 * through getters and setters with lower-case names.
 */
package supervisor.gpslab.com.Model;

public class GetMilageReportData {
    public String Date;
    public String Name;
    public String Um;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getUm() {
        return Um;
    }

    public void setUm(String um) {
        Um = um;
    }
}
