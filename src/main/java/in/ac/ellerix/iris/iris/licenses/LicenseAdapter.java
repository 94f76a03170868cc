/*
 * Shows each string in the list as one item_license row and reports row taps by adapter position
 * to the LicenseClickListener, which maps the position back to its own data. The list is held by
 * reference, so its order defines the positions.
 */
package in.ac.ellerix.iris.iris.licenses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.ac.ellerix.iris.iris.R;

import java.util.List;

/**
 * Adapter used to display a list of the libraries which are used in the program
 * that require a license
 */
public class LicenseAdapter extends RecyclerView.Adapter<LicenseAdapter.LicenseViewHolder>{

    private List<String> licenses;
    private LicenseClickListener listener;

    public LicenseAdapter(LicenseClickListener listener, List<String> licenses) {
        this.listener = listener;
        this.licenses = licenses;
    }

    @Override
    public void onBindViewHolder(LicenseViewHolder holder, int position) {
        // The position is an index into the list passed at construction, and the same index is
        // later reported on tap.
        String name = licenses.get(position);
        holder.nameText.setText(name);
    }

    @Override
    public int getItemCount() {
        return licenses.size();
    }

    @Override
    public LicenseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView adds the view itself. The parent is still
        // passed so the layout's params are resolved against it.
        View view = inflater.inflate(R.layout.item_license, parent, false);
        return new LicenseViewHolder(view, listener);
    }

    class LicenseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LicenseClickListener listener;
        TextView nameText;

        public LicenseViewHolder(View itemView, LicenseClickListener listener) {
            super(itemView);
            this.listener = listener;
            nameText = itemView.findViewById(R.id.license_name);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the holder is not
            // bound to an item, and that value is passed on unchanged.
            listener.onLicenseClick(getAdapterPosition());
        }
    }
}
