/*
 * Mutable bean with six string fields that match Employees except emp_time and emp_other; unlike
 * Employees it has no Gson annotations, so values come in through the setters or the public
 * fields.
 */
package supervisor.gpslab.com.Model;

public class GetSearchdata {
    public String device_id;
    public String emp_color;
    public String emp_lats;
    public String emp_lngs;
    public String emp_name;
    public String emp_address;

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getEmp_color() {
        return emp_color;
    }

    public void setEmp_color(String emp_color) {
        this.emp_color = emp_color;
    }

    /**
     * Kept as a string like the other coordinate field; nothing here parses or range-checks it,
     * and a null is stored as given.
     */
    public String getEmp_lats() {
        return emp_lats;
    }

    public void setEmp_lats(String emp_lats) {
        this.emp_lats = emp_lats;
    }

    public String getEmp_lngs() {
        return emp_lngs;
    }

    public void setEmp_lngs(String emp_lngs) {
        this.emp_lngs = emp_lngs;
    }

    public String getEmp_name() {
        return emp_name;
    }

    public void setEmp_name(String emp_name) {
        this.emp_name = emp_name;
    }

    public String getEmp_address() {
        return emp_address;
    }

    public void setEmp_address(String emp_address) {
        this.emp_address = emp_address;
    }
}
