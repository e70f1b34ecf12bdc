// Stand-in for the maker's event (bare package `event`): the board picked for a new post.
package event;

import com.qianfanyun.base.entity.forum.ThemeTypeEntity;

public class ForumChooseEvent {
    private final int fid;
    private final String forumName;
    private final ThemeTypeEntity themeTypeEntity;

    public ForumChooseEvent(int fid, String forumName, ThemeTypeEntity themeTypeEntity) {
        this.fid = fid;
        this.forumName = forumName;
        this.themeTypeEntity = themeTypeEntity;
    }

    public int getFid() {
        return fid;
    }

    public String getForumName() {
        return forumName;
    }

    public ThemeTypeEntity getThemeTypeEntity() {
        return themeTypeEntity;
    }
}
