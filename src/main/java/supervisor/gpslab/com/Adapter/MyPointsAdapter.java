/*
 * Lists employee entries in item_my_points rows. Each row shows a colour swatch painted from the
 * entry's colour string, with the name beside it. The list is held by reference, as the caller
 * passed it.
 */
package supervisor.gpslab.com.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import supervisor.gpslab.com.Model.GetEmpList;
import supervisor.gpslab.com.R;

/**
 * Employees drawn by the last track query, each beside a swatch in its polyline colour.
 */
public class MyPointsAdapter extends RecyclerView.Adapter<MyPointsAdapter.ViewHolder> {
    Context context;
    List<GetEmpList> list;

    public MyPointsAdapter(Context context, List<GetEmpList> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_points, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GetEmpList item = list.get(position);
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB". A string it cannot
        // parse throws IllegalArgumentException during binding, so each entry's colour must be a
        // valid colour string such as "#E53935".
        holder.color.setBackgroundColor(Color.parseColor(item.getColor()));
        holder.name.setText(item.getName());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * A plain View is enough for the swatch, because only its background colour is ever set.
         */
        View color;
        TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            color = itemView.findViewById(R.id.row_color);
            name = itemView.findViewById(R.id.row_name);
        }
    }
}
