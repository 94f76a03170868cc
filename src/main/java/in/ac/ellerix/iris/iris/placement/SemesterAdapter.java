/*
 * Lays out a list of semesters two per row, so n semesters give ceil(n/2) rows. Row p is view type
 * 2, holding arcs for semesters 2p and 2p+1, except that when n is odd the last row is type 1 with
 * a single arc for semester 2p. getItemViewType picks the type, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder reads the same indices back, so the three must stay
 * consistent.
 */
package in.ac.ellerix.iris.iris.placement;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.github.lzyzsd.circleprogress.ArcProgress;

import in.ac.ellerix.iris.iris.R;

import java.util.List;

public class SemesterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list is kept by reference, and this adapter never announces changes to it.
     */
    private List<Semester> semesters;

    SemesterAdapter(List<Semester> semesters) {
        this.semesters = semesters;
    }

    // Each row shows two semesters; the last row holds a single one when the count is odd
    @Override
    public int getItemCount() {
        // Dividing by 2.0 keeps the half that integer division would drop. Example: 5 semesters
        // give ceil(2.5) = 3 rows, and 0 semesters give 0 rows.
        return (int) Math.ceil(semesters.size() / 2.0);
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 5 semesters: row 2 gives 2*2+1 = 5, which is at least 5, so it is type 1.
        // Rows 0 and 1 give 1 and 3, so they are type 2. With an even count, every row is type 2.
        return position * 2 + 1 >= semesters.size() ? 1 : 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder stays null only for a view type other than 1 or 2, and getItemViewType
        // returns only those two.
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (viewType == 1) {
            View view = inflater.inflate(R.layout.item_semester_1, parent, false);
            holder = new SingleSemesterViewHolder(view);
        } else if (viewType == 2) {
            View view = inflater.inflate(R.layout.item_semester_2, parent, false);
            holder = new DoubleSemesterViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == 1) {
            SingleSemesterViewHolder viewHolder = (SingleSemesterViewHolder) holder;
            Semester s1 = semesters.get(position * 2);
            // The SGPA string is parsed for the arc's progress. A null or non-numeric value throws
            // and aborts the bind. With the maximum set to 10, an SGPA of "8.5" fills 8.5 of 10,
            // and the label shows the original string rather than the parsed float.
            float sgpa = Float.parseFloat(s1.getSgpa());
            viewHolder.arc.setMax(10f);
            viewHolder.arc.setProgress(sgpa);
            viewHolder.arc.setText(s1.getSgpa());
            viewHolder.arc.setBottomText("Sem " + String.valueOf(s1.getSemester()));
        } else if (holder.getItemViewType() == 2) {
            DoubleSemesterViewHolder viewHolder = (DoubleSemesterViewHolder) holder;
            Semester s1 = semesters.get(position * 2);
            float sgpa1 = Float.parseFloat(s1.getSgpa());
            viewHolder.firstArc.setMax(10f);
            viewHolder.firstArc.setProgress(sgpa1);
            viewHolder.firstArc.setText(s1.getSgpa());
            viewHolder.firstArc.setBottomText("Sem " + String.valueOf(s1.getSemester()));

            // Index 2p+1 exists here because type 2 is only chosen when 2p+1 is below the list
            // size.
            Semester s2 = semesters.get(position * 2 + 1);
            float sgpa2 = Float.parseFloat(s2.getSgpa());
            viewHolder.secondArc.setMax(10f);
            viewHolder.secondArc.setProgress(sgpa2);
            viewHolder.secondArc.setText(s2.getSgpa());
            viewHolder.secondArc.setBottomText("Sem " + String.valueOf(s2.getSemester()));
        }
    }

    class SingleSemesterViewHolder extends RecyclerView.ViewHolder {

        ArcProgress arc;

        public SingleSemesterViewHolder(View itemView) {
            super(itemView);
            arc = itemView.findViewById(R.id.semester_1);
        }
    }

    class DoubleSemesterViewHolder extends RecyclerView.ViewHolder {

        ArcProgress firstArc;
        ArcProgress secondArc;

        public DoubleSemesterViewHolder(View itemView) {
            super(itemView);
            firstArc = itemView.findViewById(R.id.semester_1);
            secondArc = itemView.findViewById(R.id.semester_2);
        }
    }
}
