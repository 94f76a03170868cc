/*
 * Supplies a RecyclerView with company rows taken from a list the adapter shares with its caller.
 * Each row shows the company name and a round marker tinted by the company's category. addCompany
 * appends one item and announces one insertion, while clearCompanies empties the list and asks for
 * a full redraw. Callers should change the list only through these two methods, because direct
 * edits to the shared list are not announced to the RecyclerView.
 */
package in.ac.ellerix.iris.iris.placement;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import in.ac.ellerix.iris.iris.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

class CompanyAdapter extends RecyclerView.Adapter<CompanyAdapter.CompanyViewHolder> {

    /**
     * The list is kept by reference, not copied, so the caller and the adapter see the same items.
     */
    private ArrayList<CompanyItem> placements;
    private Context context;
    private CompanyListActivity activity;
    private SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ss.SSS");
    private SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd-MM-yyyy, hh:mm aa");

    public CompanyAdapter(Context context, ArrayList<CompanyItem> placements, CompanyListActivity activity) {
        this.context = context;
        this.placements = placements;
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(CompanyViewHolder holder, int position) {
        CompanyItem companyItem = placements.get(position);

        // The marker is checked for null because findViewById returns null when the inflated
        // layout has no view with that id. The name view and the plus sign get no such check.
        if (holder.circleArtifact != null) {
            // Tint the marker by the company's placement category
            switch (String.valueOf(companyItem.getCompanyType())) {
                // The switch argument goes through String.valueOf, so a null category becomes
                // "null". That value, like any unmatched category, falls through every case and
                // leaves the marker's tint as it was, which on a recycled row is whatever the
                // previous bind set.
                case "Superdream":
                    holder.circleArtifact.getBackground().setColorFilter(context.getResources().getColor(R.color.super_dream_placement), PorterDuff.Mode.SRC_ATOP);
                    break;
                case "Dream":
                    holder.circleArtifact.getBackground().setColorFilter(context.getResources().getColor(R.color.dream_placement), PorterDuff.Mode.SRC_ATOP);
                    break;
                case "Core":
                    holder.circleArtifact.getBackground().setColorFilter(context.getResources().getColor(R.color.core_placement), PorterDuff.Mode.SRC_ATOP);
                    break;
                case "Normal":
                    holder.circleArtifact.getBackground().setColorFilter(context.getResources().getColor(R.color.normal_placement), PorterDuff.Mode.SRC_ATOP);
                    break;
            }
        }

        holder.nameView.setText(companyItem.getName());

        // A fresh listener is created on each bind and replaces any listener left on the recycled
        // view.
        holder.plusSign.setOnClickListener(new NoOpClickListener(this));
    }

    @Override
    public CompanyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // still passed so the row's layout parameters are resolved against it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_company, parent, false);
        return new CompanyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return placements.size();
    }

    public void addCompany(CompanyItem placement) {
        placements.add(placement);
        // indexOf returns the first equal element, so if an equal item is already in the list, the
        // announced position is that earlier index rather than the new last one.
        notifyItemInserted(placements.indexOf(placement));
    }

    public void clearCompanies() {
        placements.clear();
        // A full data-set change is reported because every row is removed at once.
        notifyDataSetChanged();
    }

    /**
     * Looks up the four child views once per inflated row so that binding does not search the view
     * tree again.
     */
    public class CompanyViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public CardView cardView;
        public ImageView plusSign;
        public ImageView circleArtifact;

        public CompanyViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.company_tv_name);
            cardView = itemView.findViewById(R.id.company_cv);
            plusSign = itemView.findViewById(R.id.placement_plus_sign);
            circleArtifact = itemView.findViewById(R.id.placement_circle_artifact);
        }
    }
}
