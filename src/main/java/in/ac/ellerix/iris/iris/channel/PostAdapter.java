/*
 * Binds each Post to a row from the item_posts layout by writing its content into one text view,
 * reusing rows that the list hands back through convertView.
 */
package in.ac.ellerix.iris.iris.channel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import in.ac.ellerix.iris.iris.R;
import in.ac.ellerix.iris.iris.models.Post;

import java.util.ArrayList;

public class PostAdapter extends ArrayAdapter<Post> {
    private Context context;
    private TextView contentView;

    public PostAdapter(Context c, ArrayList<Post> posts) {
        // Resource id 0 goes unused because getView inflates item_posts itself.
        super(c,0, posts);
        context = c;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is the layout to be generated
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_posts, parent,
                    false);
        }
        Post post = getItem(position);
        // The field is overwritten on each call, so it only ever refers to the row bound last.
        contentView = convertView.findViewById(R.id.post_tv_content);

        // Setup the View
        contentView.setText(post.getContent());

        return convertView;
    }
}
