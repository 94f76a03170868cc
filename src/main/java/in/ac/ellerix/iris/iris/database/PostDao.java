/*
 * Contract for inserting posts, listing them, and counting stored rows.
 */
package in.ac.ellerix.iris.iris.database;

import in.ac.ellerix.iris.iris.models.Post;

import java.util.List;

public interface PostDao {
    void insert(Post post);

    List<Post> getAll();

    int size();
}
