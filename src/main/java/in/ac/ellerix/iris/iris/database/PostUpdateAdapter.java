package in.ac.ellerix.iris.iris.database;

import androidx.room.b_2;
import androidx.room.s;

import b.o.a.f;

import in.ac.ellerix.iris.iris.models.Post;

class PostUpdateAdapter extends b_2<Post> {
    final PostDaoImpl dao;

    PostUpdateAdapter(PostDaoImpl postDaoImpl, s database) {
        super(database);
        this.dao = postDaoImpl;
    }

    @Override
    public String c() {
        // OR ABORT: a conflict fails the statement instead of replacing another row. An id with no
        // stored row updates nothing.
        return "UPDATE OR ABORT `Post` SET `post_id` = ?,`content` = ?,`created_at` = ?,`post_user` = ?,`uploads` = ? WHERE `post_id` = ?";
    }

    @Override
    public void a(f statement, Post post) {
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
        // Placeholder 6 is the WHERE key. It repeats the id from placeholder 1, so an update never
        // moves a post to another id.
        statement.a(6, post.getId());
    }
}
