/*
 * Binds a list of absent-employee records to RecyclerView rows built from item_absent, putting
 * each record's name and group name into two text views. The adapter holds the caller's list
 * reference, not a copy. Changes the caller makes to that list show only after the adapter is
 * notified.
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

import supervisor.gpslab.com.Model.GetApsentData;
import supervisor.gpslab.com.R;

/**
 * Absent rows of the attendance screen: name and group.
 */
public class AbsentAdapter extends RecyclerView.Adapter<AbsentAdapter.ViewHolder> {
    Context context;
    List<GetApsentData> list;

    public AbsentAdapter(Context context, List<GetApsentData> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the row's layout params are resolved against it.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_absent, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GetApsentData item = list.get(position);
        holder.name.setText(item.getName());
        holder.group.setText(item.getGname());
    }

    @Override
    public int getItemCount() {
        // The list must not be null, because its size is read on every layout pass. An empty list
        // gives no rows.
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, group;

        ViewHolder(View itemView) {
            super(itemView);
            // The views are looked up once per holder, so binding a recycled row only sets text.
            name = itemView.findViewById(R.id.row_name);
            group = itemView.findViewById(R.id.row_group);
        }
    }
}
