/*
 * A plain serializable holder, filled either from a bare image URL or from a JSON media node; the
 * getters return the fields unchanged.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One post, story or picture: its still image and, for a video, the video.
 */
public class MediaItem implements Serializable {

    public String id;
    public String username;
    public String profilePicUrl;
    public String imageUrl;
    public String videoUrl;
    /**
     * A boxed Boolean that both constructors set, so isVideo returns a value for any instance they
     * build.
     */
    public Boolean video;

    /** A picture alone, such as a profile picture. */
    public MediaItem(String imageUrl) {
        this.imageUrl = imageUrl;
        this.video = false;
    }

    /** A media node of the web service's answers. */
    public MediaItem(JSONObject node) {
        JSONObject owner = node.optJSONObject("owner");
        // optString gives "" for a missing key, so absent fields become empty strings; videoUrl is
        // set only for videos and stays null otherwise.
        id = node.optString("id");
        imageUrl = node.optString("display_url");
        video = node.optBoolean("is_video");
        videoUrl = video ? node.optString("video_url") : null;
        // Without an owner object, username and profilePicUrl stay null.
        if (owner != null) {
            username = owner.optString("username");
            profilePicUrl = owner.optString("profile_pic_url");
        }
    }

    public Boolean isVideo() {
        return video;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
