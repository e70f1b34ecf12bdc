// Stand-in for the maker's event (obfuscated package `s0`): the user followed (1) or unfollowed (0) a board.
package s0;

public class FollowForumEvent {
    private int follow;
    private boolean fromAllPlat;
    private int fid;
    private String name;
    private String logo;
    private int childPlatIndex = -1;

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public boolean isFromAllPlat() {
        return fromAllPlat;
    }

    public void setFromAllPlat(boolean fromAllPlat) {
        this.fromAllPlat = fromAllPlat;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getChildPlatIndex() {
        return childPlatIndex;
    }

    public void setChildPlatIndex(int childPlatIndex) {
        this.childPlatIndex = childPlatIndex;
    }
}
