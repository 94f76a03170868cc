/*
 * Lists the attached files of one event inside the event popup, one row per upload showing its
 * name. It keeps the list it is given, so that list must be non-null and the row count follows its
 * size. Each bind attaches a new UploadClickListener tied to the adapter.
 */
package in.ac.ellerix.iris.iris.cems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.ac.ellerix.iris.iris.R;

import java.util.List;

public class UploadAdapter extends RecyclerView.Adapter<UploadAdapter.UploadViewHolder> {

    private List<CemsEvent.EventUpload> uploads;
    private Context context;

    public UploadAdapter(Context context, List<CemsEvent.EventUpload> uploads) {
        this.context = context;
        this.uploads = uploads;
    }

    @Override
    public void onBindViewHolder(UploadViewHolder holder, int position) {
        // Picks the upload by the holder's adapter position, not the position argument.
        holder.titleView.setText(uploads.get(holder.getAdapterPosition()).getName());
        holder.itemView.setOnClickListener(new UploadClickListener(this));
    }

    @Override
    public int getItemCount() {
        return uploads.size();
    }

    @Override
    public UploadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View cv = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_cems_event_upload, parent, false);
        return new UploadViewHolder(cv);
    }

    class UploadViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        UploadViewHolder(View v) {
            super(v);
            titleView = v.findViewById(R.id.cems_event_upload_title);

        }
    }


}
