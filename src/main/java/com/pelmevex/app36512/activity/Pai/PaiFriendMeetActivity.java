package com.pelmevex.app36512.activity.Pai;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 遇见.
 */
public class PaiFriendMeetActivity extends TitleOnlyActivity {
}
