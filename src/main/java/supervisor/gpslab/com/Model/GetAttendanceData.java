/*
 * Holds one present-employee record in seven public String fields, with a getter and setter for
 * each. AttendanceAdapter reads all seven: name, group name and date go into their own text views,
 * and each time is joined with its address into an in or out line.
 */
package supervisor.gpslab.com.Model;

/**
 * One row of the present list on the attendance screen, copied from Marked_Employees.
 */
public class GetAttendanceData {
    public String name;
    public String date;
    /**
     * The in_ fields and the out_ fields form two time-and-address pairs. Each pair becomes one
     * line of the row, for example "In: " + in_time + "  " + in_address.
     */
    public String in_address;
    public String in_time;
    public String out_address;
    public String out_time;
    /**
     * gname is the group name, shown in the row's group text view. A null value reaches that view
     * unchanged.
     */
    public String gname;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getIn_address() {
        return in_address;
    }

    public void setIn_address(String in_address) {
        this.in_address = in_address;
    }

    public String getIn_time() {
        return in_time;
    }

    public void setIn_time(String in_time) {
        this.in_time = in_time;
    }

    public String getOut_address() {
        return out_address;
    }

    public void setOut_address(String out_address) {
        this.out_address = out_address;
    }

    public String getOut_time() {
        return out_time;
    }

    public void setOut_time(String out_time) {
        this.out_time = out_time;
    }

    public String getGname() {
        return gname;
    }

    public void setGname(String gname) {
        this.gname = gname;
    }
}
