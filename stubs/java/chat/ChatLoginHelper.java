// Stand-in for the maker's chat sign-in (bare package `chat`; the chat server is not rebuilt): signs in once per session.
package chat;

public class ChatLoginHelper {
    public static final ChatLoginHelper instance = new ChatLoginHelper();
    private boolean loggedIn;

    public boolean needLogin() {
        return !loggedIn;
    }

    public void login() {
        loggedIn = true;
    }
}
