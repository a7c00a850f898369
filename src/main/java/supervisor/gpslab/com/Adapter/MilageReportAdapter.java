/*
 * Lists mileage report records in item_milage_report rows with date, employee name and distance.
 * The distance text is the record's um string with " KM" appended, without parsing or rounding.
 * The list is shared with the caller, not copied.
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

import supervisor.gpslab.com.Model.GetMilageReportData;
import supervisor.gpslab.com.R;

/**
 * Mileage report rows: date, employee name and distance in km.
 */
public class MilageReportAdapter extends RecyclerView.Adapter<MilageReportAdapter.ViewHolder> {
    Context context;
    List<GetMilageReportData> list;

    public MilageReportAdapter(Context context, List<GetMilageReportData> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_milage_report, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GetMilageReportData item = list.get(position);
        holder.date.setText(item.getDate());
        holder.name.setText(item.getName());
        // For example, um "42.5" shows "42.5 KM". A null um shows "null KM", since concatenation
        // turns null into that text.
        holder.distance.setText(item.getUm() + " KM");
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The three views are cached at holder creation, so rebinding a recycled row costs only
         * three setText calls.
         */
        TextView date, name, distance;

        ViewHolder(View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.row_date);
            name = itemView.findViewById(R.id.row_name);
            distance = itemView.findViewById(R.id.row_distance);
        }
    }
}
