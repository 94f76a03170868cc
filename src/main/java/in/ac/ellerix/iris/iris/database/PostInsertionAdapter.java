package in.ac.ellerix.iris.iris.database;

import androidx.room.c_2;
import androidx.room.s;

import b.o.a.f;

import in.ac.ellerix.iris.iris.models.Post;

/**
 * Binds a Post to the five placeholders in column order. Text fields are bound as NULL when null.
 */
class PostInsertionAdapter extends c_2<Post> {
    final PostDaoImpl dao;

    PostInsertionAdapter(PostDaoImpl postDaoImpl, s database) {
        super(database);
        this.dao = postDaoImpl;
    }

    @Override
    public String c() {
        // OR ABORT: an existing post_id makes the insert fail instead of overwriting the stored
        // post.
        return "INSERT OR ABORT INTO `Post`(`post_id`,`content`,`created_at`,`post_user`,`uploads`) VALUES (?,?,?,?,?)";
    }

    @Override
    public void a(f statement, Post post) {
        // The id is bound with no null branch, unlike the text columns below.
        statement.a(1, post.getId());
        if (post.getContent() == null) {
            statement.a(2);
        } else {
            statement.a(2, post.getContent());
        }
        if (post.getCreatedAt() == null) {
            statement.a(3);
        } else {
            statement.a(3, post.getCreatedAt());
        }
        if (post.getPostUser() == null) {
            statement.a(4);
        } else {
            statement.a(4, post.getPostUser());
        }
        if (post.getUploadsText() == null) {
            statement.a(5);
        } else {
            statement.a(5, post.getUploadsText());
        }
    }
}
