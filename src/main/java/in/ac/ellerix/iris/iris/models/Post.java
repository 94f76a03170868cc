/*
 * Post record whose uploads exist both as an int array, filled from the JSON "uploads" key, and as
 * comma-joined text. Whichever form is missing is derived from the other on first access.
 */
package in.ac.ellerix.iris.iris.models;

import java.util.StringTokenizer;
import com.google.gson.annotations.SerializedName;

public class Post {


    @SerializedName("id")
    private int id;

    @SerializedName("content")
    private String content;

    @SerializedName("uploads")
    private int[] uploads;

    /**
     * Comma-separated form of uploads, such as "3,7,12"; only the constructor and getUploadsText
     * set it.
     */
    private String uploadsText;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("post_user")
    private String postUser;

    /**
     * The uploads text must not be null, because splitUploads hands it straight to
     * StringTokenizer.
     */
    public Post(int id, String content, String createdAt, String postUser, String uploads) {
        this.id = id;
        this.content = content;
        this.createdAt = createdAt;
        this.postUser = postUser;
        this.uploadsText  = uploads;
        this.uploads = splitUploads(uploads);
    }

    /**
     * For [3, 7, 12] this appends 3, ",", 7, ",", 12, giving "3,7,12"; an empty array gives "".
     */
    private String joinUploads(int[] uploads){
        StringBuffer joinBuffer = new StringBuffer();

        for(int i=0; i<uploads.length; ++i){
            joinBuffer.append(String.valueOf(uploads[i]));
            joinBuffer.append((i<uploads.length-1?",":""));
        }

        return joinBuffer.toString();
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getId() {
        return id;
    }

    public String getPostUser() {
        return postUser;
    }

    public int[] getUploads() {
        if(uploads==null && uploadsText!=null){
            uploads = splitUploads(uploadsText);
        }
        return uploads;
    }

    public String getUploadsText() {
        if(uploadsText==null && uploads!=null)
            uploadsText = joinUploads(uploads);
        return uploadsText;
    }

    /**
     * StringTokenizer skips empty pieces, so "3,,7" gives [3, 7] and "" gives an empty array. A
     * non-numeric or space-padded piece throws NumberFormatException.
     */
    private int[] splitUploads(String dataIds){
        StringTokenizer tokenizer = new StringTokenizer(dataIds, ",");
        int[] ids = new int[tokenizer.countTokens()];
        int index = 0;
        while (tokenizer.hasMoreTokens()) {
            ids[index++] = Integer.parseInt(tokenizer.nextToken());
        }
        return ids;
    }

    public String getContent() {
        return content;
    }
}
