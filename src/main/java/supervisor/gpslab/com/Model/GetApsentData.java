package supervisor.gpslab.com.Model;

/**
 * One row of the absent list on the attendance screen, copied from Unmarked_Employees.
 */
public class GetApsentData {
    public String name;
    public String gname;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGname() {
        return gname;
    }

    public void setGname(String gname) {
        this.gname = gname;
    }
}
