// Stand-in for the maker's bus event (bare package `avatarevent`): the upload of a new avatar file ended (for the screen fromType that asked).
package avatarevent;

import java.io.Serializable;

public class UploadAvatarEvent implements Serializable {
    private String fromType;
    private boolean success;
    /** The local file; once stored, the server's address of it. */
    private String avatarPath;

    public String getFromType() {
        return fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }
}
