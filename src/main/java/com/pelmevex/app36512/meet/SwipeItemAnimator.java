package com.pelmevex.app36512.meet;

import androidx.recyclerview.widget.DefaultItemAnimator;

/** The meet cards' animator: a card put back (undo, or a swipe while logged out) fades in over the stack. */
public class SwipeItemAnimator extends DefaultItemAnimator {
}
