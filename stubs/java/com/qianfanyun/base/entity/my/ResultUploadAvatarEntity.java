// Stand-in for the maker's data bean (qianfanyun base library): the answer to an avatar upload.
package com.qianfanyun.base.entity.my;

import java.io.Serializable;

public class ResultUploadAvatarEntity implements Serializable {

    public static class AvatarEntity implements Serializable {
        private String avatar;
        private int is_avatar_verify;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getIs_avatar_verify() {
            return is_avatar_verify;
        }

        public void setIs_avatar_verify(int is_avatar_verify) {
            this.is_avatar_verify = is_avatar_verify;
        }
    }
}
