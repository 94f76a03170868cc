/*
 * Binds eligibility rules to rows that show a branch or specialisation, a programme type, and a
 * disabled 0 to 10 CGPA bar with the allowed range selected. The list is shared with the caller
 * and grows through addEligibility, which announces each insertion.
 */
package in.ac.ellerix.iris.iris.placement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.ac.ellerix.iris.iris.R;

import java.util.ArrayList;

import org.florescu.android.rangeseekbar.RangeSeekBar;

class EligibilityAdapter extends RecyclerView.Adapter<EligibilityAdapter.EligibilityViewHolder> {

    private ArrayList<RecruitmentEligibility> eligibilities;
    private Context context;

    public EligibilityAdapter(Context context, ArrayList<RecruitmentEligibility> eligibilities) {
        this.context = context;
        this.eligibilities = eligibilities;
    }

    @Override
    public void onBindViewHolder(EligibilityViewHolder holder, int position) {
        RecruitmentEligibility eligibility = eligibilities.get(position);

        String branchName = null;
        // When no branch is given, the specialisation is shown instead. If both are null, the text
        // is set to null.
        if (eligibility.getBranch() == null) {
            branchName = eligibility.getSpecialisation();
        } else {
            branchName = eligibility.getBranch();
        }

        holder.branchView.setText(branchName);
        holder.degreeView.setText(eligibility.getProgrammeType());

        // The CGPA bounds arrive as strings. Float.parseFloat throws NumberFormatException on
        // non-numeric text and NullPointerException on null, which aborts the bind. Example: "6.5"
        // and "9" select the span from 6.5 to 9 on a 0 to 10 bar.
        float min = Float.parseFloat(eligibility.getCgpaMin());
        float max = Float.parseFloat(eligibility.getCgpaMax());

        // The full 0 to 10 scale is set before the selected values. The bar is disabled so it only
        // displays the range and the user cannot drag its thumbs.
        holder.cgpaRange.setRangeValues(0F, 10F);
        holder.cgpaRange.setEnabled(false);
        holder.cgpaRange.setSelectedMinValue(min);
        holder.cgpaRange.setSelectedMaxValue(max);
        holder.cgpaRange.setTextAboveThumbsColorResource(R.color.black);
    }

    @Override
    public EligibilityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated from the item_schedule layout, whose ids the view holder looks up.
        View view = LayoutInflater.from(context).inflate(R.layout.item_schedule, parent, false);
        return new EligibilityViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return eligibilities.size();
    }

    public void addEligibility(RecruitmentEligibility eligibility) {
        eligibilities.add(eligibility);
        // indexOf returns the first equal element, so a duplicate item makes the announced
        // position the earlier index instead of the end.
        notifyItemInserted(eligibilities.indexOf(eligibility));
    }

    public class EligibilityViewHolder extends RecyclerView.ViewHolder {
        public TextView branchView;
        public TextView degreeView;
        public RangeSeekBar<Float> cgpaRange;

        public EligibilityViewHolder(View itemView) {
            super(itemView);
            branchView = itemView.findViewById(R.id.schedule_branch);
            degreeView = itemView.findViewById(R.id.schedule_degree);
            cgpaRange = itemView.findViewById(R.id.schedule_rsb);
        }
    }
}
