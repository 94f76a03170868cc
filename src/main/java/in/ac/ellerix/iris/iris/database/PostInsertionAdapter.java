/*
 * Inserts a Post into five columns, post_id, content, created_at, post_user and uploads, in that
 * placeholder order.
 */
package in.ac.ellerix.iris.iris.database;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import in.ac.ellerix.iris.iris.models.Post;

class PostInsertionAdapter extends EntityInsertionAdapter<Post> {
    final PostDaoImpl dao;

    PostInsertionAdapter(PostDaoImpl postDaoImpl, RoomDatabase database) {
        super(database);
        this.dao = postDaoImpl;
    }

    @Override
    public String createQuery() {
        // OR ABORT makes a conflicting row, such as a repeated key, throw an exception instead of
        // replacing the existing row or being ignored.
        return "INSERT OR ABORT INTO `Post`(`post_id`,`content`,`created_at`,`post_user`,`uploads`) VALUES (?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Post post) {
        // The numeric id is bound directly; each of the four text fields binds NULL when absent,
        // because bindString does not accept null.
        statement.bindLong(1, post.getId());
        if (post.getContent() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, post.getContent());
        }
        if (post.getCreatedAt() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, post.getCreatedAt());
        }
        if (post.getPostUser() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, post.getPostUser());
        }
        if (post.getUploadsText() == null) {
            statement.bindNull(5);
        } else {
            // The uploads column stores the string from getUploadsText, so whatever form that
            // method returns is what gets persisted.
            statement.bindString(5, post.getUploadsText());
        }
    }
}
