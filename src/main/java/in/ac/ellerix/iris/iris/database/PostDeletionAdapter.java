/*
 * Deletes a Post row matched by post_id, binding the post's numeric id as the single argument.
 */
package in.ac.ellerix.iris.iris.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import in.ac.ellerix.iris.iris.models.Post;

class PostDeletionAdapter extends EntityDeletionOrUpdateAdapter<Post> {
    final PostDaoImpl dao;

    PostDeletionAdapter(PostDaoImpl postDaoImpl, RoomDatabase database) {
        super(database);
        this.dao = postDaoImpl;
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `Post` WHERE `post_id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Post post) {
        // The id goes through bindLong with no null branch, unlike the text fields in the other
        // adapters.
        statement.bindLong(1, post.getId());
    }
}
