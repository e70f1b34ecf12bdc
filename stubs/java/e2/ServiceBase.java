// Stand-in for the maker's like-button helper (obfuscated package `e2`): binds the tap and keeps the liked state.
package e2;

import android.view.View;

public class ServiceBase {
    private View view;
    private int state;
    private int status;

    public interface ClickListener {
        void onClick();
    }

    public void bind(View view, final ClickListener listener) {
        this.view = view;
        view.setOnClickListener(v -> listener.onClick());
    }

    /** The liked state shown: 1 liked, 0 not. */
    public void setState(int state) {
        this.state = state;
        if (view != null) view.setSelected(state == 1);
    }

    /** The state shown without the animation. */
    public void setPraiseNoAnim(int state) {
        setState(state);
    }

    /** The tap in progress: 2 likes, 3 takes the like back. */
    public void setStatus(int status) {
        this.status = status;
    }
}
