/*
 * Checks three small editor widgets on a bare Robolectric activity. They are the picture-note
 * dialog with its length cap and one-button form, and the cover-style list whose usable styles
 * depend on the attachments given. The third is the bottom setting sheet, which reports its choice
 * on confirm.
 */
package com.pelmevex.app36512.newforum;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.TestUi;
import com.pelmevex.app36512.newforum.widget.AddPicNoteDialog;
import com.pelmevex.app36512.newforum.widget.BottomChooseSettingDialog;
import com.pelmevex.app36512.newforum.widget.ChooseCoverStyleRecycleView;
import com.qianfanyun.base.entity.common.CommonAttachEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PublishWidgetsTest {

    @Test
    public void pictureNoteTakesThirtyCharactersAndHasAReadOnlyForm() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        AddPicNoteDialog dialog = new AddPicNoteDialog(activity);
        // The note is longer than allowed, and showInfo keeps only its first 30 characters in the
        // edit field.
        dialog.showInfo("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十多出来的");
        assertEquals(30, dialog.getEdit().getText().length());
        assertEquals(View.VISIBLE, dialog.getCancelButton().getVisibility());

        // showOneBtn turns the same dialog into a one-button form: the label lands on the ok
        // button and cancel is hidden.
        dialog.showOneBtn("图片说明", "知道了");
        assertEquals("知道了", dialog.getOkButton().getText().toString());
        assertEquals(View.GONE, dialog.getCancelButton().getVisibility());
    }

    private static CommonAttachEntity attach(int type) {
        CommonAttachEntity attach = new CommonAttachEntity();
        attach.setType(type);
        return attach;
    }

    @Test
    public void coverStylesFollowTheAttachmentsAndAPickIsReported() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ChooseCoverStyleRecycleView view = new ChooseCoverStyleRecycleView(activity);
        List<Integer> picked = new ArrayList<>();
        // picked::add receives the index of each accepted style tap, so the list records picks in
        // order.
        view.dealWithData(Collections.singletonList(attach(1)), 0, picked::add);
        RecyclerView list = view.findViewById(R.id.recycleview_choose_style);

        // three images: the three-image style is on now (a second call keeps the new list)
        view.dealWithData(List.of(attach(1), attach(1), attach(1)), 0, picked::add);
        // Row 2 is the three-image style. Its tap reports 2 and shows its check mark.
        TestUi.click(TestUi.row(list, 2));
        assertEquals(List.of(2), picked);
        assertEquals(View.VISIBLE, TestUi.row(list, 2).findViewById(R.id.iv_select).getVisibility());

        // no video among them: the video style stays off
        TestUi.click(TestUi.row(list, 3));
        // The tap on row 3, the video style, was refused, so picked still holds only 2.
        assertEquals(List.of(2), picked);
    }

    @Test
    public void settingSheetReportsTheChoiceOnConfirm() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        BottomChooseSettingDialog dialog = new BottomChooseSettingDialog(activity);
        List<Boolean> chosen = new ArrayList<>();
        // Tapping rl_not_all moves the check marks to the "not all" row. After tv_confirm the
        // listener has received exactly one false.
        dialog.setData(true, chosen::add);
        dialog.show();
        TestUi.click(dialog.findViewById(R.id.rl_not_all));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.iv_not_choose_all).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.iv_choose_all).getVisibility());
        TestUi.click(dialog.findViewById(R.id.tv_confirm));
        assertEquals(List.of(false), chosen);
    }
}
