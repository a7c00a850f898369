/*
 * Shows employee search results in item_search rows with name and address. filterList swaps in a
 * new result set by replacing the list reference and redrawing every row. Tapping a row passes
 * that employee's latitude, longitude and name to HomeActivity.selectSearchResult, so the adapter
 * works only when its context is that activity.
 */
package supervisor.gpslab.com.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import supervisor.gpslab.com.Home.HomeActivity;
import supervisor.gpslab.com.Model.GetSearchdata;
import supervisor.gpslab.com.R;

/**
 * Employee search results on the map screen; tapping a row moves the map to that employee.
 */
public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {
    Context context;
    List<GetSearchdata> list;

    public SearchAdapter(Context context, List<GetSearchdata> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Shows the given rows in place of the current ones.
     */
    public void filterList(ArrayList<GetSearchdata> filteredList) {
        // From here on the adapter holds the given list itself. notifyDataSetChanged is needed
        // because without it RecyclerView keeps the old row count and content.
        list = filteredList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GetSearchdata item = list.get(position);
        holder.name.setText(item.getEmp_name());
        holder.address.setText(item.getEmp_address());
        // The listener is set on every bind because a recycled holder must act for its new item.
        // The lambda captures the record bound at that moment. The cast throws ClassCastException
        // if the context is not a HomeActivity.
        holder.itemView.setOnClickListener(view -> ((HomeActivity) context).selectSearchResult(item.getEmp_lats(), item.getEmp_lngs(), item.getEmp_name()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, address;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.row_name);
            address = itemView.findViewById(R.id.row_address);
        }
    }
}
