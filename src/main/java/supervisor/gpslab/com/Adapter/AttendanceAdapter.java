/*
 * Fills item_attendance rows from attendance records, one record per position. Name, group and
 * date are shown as given. Each in and out line is built by joining a label, the time, two spaces
 * and the address. The list reference is kept as passed, so the caller owns its contents and must
 * notify the adapter after changing them.
 */
package supervisor.gpslab.com.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import supervisor.gpslab.com.Model.GetAttendanceData;
import supervisor.gpslab.com.R;

/**
 * Present rows of the attendance screen: name, group, date, and in and out time with address.
 */
public class AttendanceAdapter extends RecyclerView.Adapter<AttendanceAdapter.ViewHolder> {
    Context context;
    List<GetAttendanceData> list;

    public AttendanceAdapter(Context context, List<GetAttendanceData> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_attendance, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GetAttendanceData item = list.get(position);
        holder.name.setText(item.getName());
        holder.group.setText(item.getGname());
        holder.date.setText(item.getDate());
        // String concatenation turns a null field into the text "null". For example, in_time
        // "09:10" with no in_address shows "In: 09:10  null".
        holder.in.setText("In: " + item.getIn_time() + "  " + item.getIn_address());
        holder.out.setText("Out: " + item.getOut_time() + "  " + item.getOut_address());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * in and out hold the two time-and-address lines. Each holder caches all five views, so a
         * recycled row is only rebound.
         */
        TextView name, group, date, in, out;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.row_name);
            group = itemView.findViewById(R.id.row_group);
            date = itemView.findViewById(R.id.row_date);
            in = itemView.findViewById(R.id.row_in);
            out = itemView.findViewById(R.id.row_out);
        }
    }
}
