package in.ac.ellerix.iris.iris.database;

import androidx.room.b_2;
import androidx.room.s;

import b.o.a.f;

import in.ac.ellerix.iris.iris.models.Post;

/**
 * Deletes by post_id only; the other fields of the Post are not compared.
 */
class PostDeletionAdapter extends b_2<Post> {
    final PostDaoImpl dao;

    PostDeletionAdapter(PostDaoImpl postDaoImpl, s database) {
        super(database);
        this.dao = postDaoImpl;
    }

    @Override
    public String c() {
        return "DELETE FROM `Post` WHERE `post_id` = ?";
    }

    @Override
    public void a(f statement, Post post) {
        statement.a(1, post.getId());
    }
}
