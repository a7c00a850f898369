package supervisor.gpslab.com.Model;

/**
 * One employee drawn by the last track query, listed with the colour of its polyline.
 */
public class GetEmpList {
    public String name;
    public String color;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
