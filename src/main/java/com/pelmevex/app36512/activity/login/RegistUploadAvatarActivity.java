package com.pelmevex.app36512.activity.login;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 上传头像: the login steps start it; its content is in no file, so it shows its title.
 */
public class RegistUploadAvatarActivity extends TitleOnlyActivity {
}
