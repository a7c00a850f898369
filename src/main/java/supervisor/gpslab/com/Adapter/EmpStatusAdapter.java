/*
 * Shows GPS status records in item_emp_status rows. The log type, its status value and the
 * timestamp are copied into three text views with no formatting. The caller's list is used in
 * place, and its size is read on each count, so it must not be null.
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

import supervisor.gpslab.com.Model.GetEmpStatus;
import supervisor.gpslab.com.R;

/**
 * GPS status rows: log type, its state and when it was logged.
 */
public class EmpStatusAdapter extends RecyclerView.Adapter<EmpStatusAdapter.ViewHolder> {
    Context context;
    List<GetEmpStatus> list;

    public EmpStatusAdapter(Context context, List<GetEmpStatus> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_emp_status, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GetEmpStatus item = list.get(position);
        holder.type.setText(item.getLogtype());
        // The state column is getLogtype_stat exactly as the record holds it; nothing is mapped or
        // translated here.
        holder.state.setText(item.getLogtype_stat());
        holder.date.setText(item.getDate_time());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The holder finds row_type, row_state and row_date once. If item_emp_status lacked one of
         * these ids, findViewById would return null and binding would throw.
         */
        TextView type, state, date;

        ViewHolder(View itemView) {
            super(itemView);
            type = itemView.findViewById(R.id.row_type);
            state = itemView.findViewById(R.id.row_state);
            date = itemView.findViewById(R.id.row_date);
        }
    }
}
