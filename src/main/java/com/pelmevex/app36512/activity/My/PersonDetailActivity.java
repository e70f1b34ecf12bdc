/*
 * Builds a list made of an avatar image, a gender row and a birthday row, then fills them from
 * getBasicInfo. Choosing a gender sets both the row text and the numeric gender through showSex,
 * and that number is what save sends along with the birthday text. The done action is installed
 * only when the basics arrive. A successful update also copies gender and birthday into the cached
 * user record before the screen closes.
 */
package com.pelmevex.app36512.activity.My;

import android.app.DatePickerDialog;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.base.retrofit.Answer;
import com.pelmevex.app36512.base.PickListActivity;
import com.pelmevex.app36512.entity.my.BasicInfoEntity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.util.ImageLoader;
import com.wangjing.dbhelper.model.UserDataEntity;

import java.util.Calendar;

import api.ProfileApi;
import event.PickerResultEvent;
import http.HttpClient;
import session.UserSession;
import userdb.UserDbHelper;

/**
 * 个人资料: the account basics (avatar, gender, birthday) from the server. Save stores gender and
 * birthday there (完成); opened from the profile editor (detail 2) it hands the basics back (type 18).
 */
public class PersonDetailActivity extends PickListActivity {
    /** The gender names in the order of their codes 1, 2, then 0. */
    private static final String[] GENDERS = {"男", "女", "保密"};
    private TextView sex;
    private TextView birthday;
    /**
     * The gender code sent on save: 1 for 男, 2 for 女, and 0 for any other name. showSex keeps it
     * in step with the row text.
     */
    private int gender;

    @Override
    protected void load() {
        ImageView avatar = new ImageView(this);
        avatar.setImageResource(R.mipmap.ic_default_icon);
        // The avatar is a fixed 160 by 160 in layout units and shows the default icon until a
        // header arrives.
        items.addView(avatar, new LinearLayout.LayoutParams(160, 160));
        sex = addRow("", v -> new AlertDialog.Builder(mContext).setItems(GENDERS, (dialog, which) -> showSex(GENDERS[which])).show());
        birthday = addRow("", v -> {
            Calendar day = Calendar.getInstance();
            // The picker opens twenty years before today. The callback counts months from 0, so
            // month 4 and day 7 become -05-07 after the four-digit year.
            DatePickerDialog picker = new DatePickerDialog(mContext, (view, year, month, dayOfMonth) ->
                    birthday.setText(String.format("%04d-%02d-%02d", year, month + 1, dayOfMonth)),
                    day.get(Calendar.YEAR) - 20, day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
            // Days after the current moment cannot be picked.
            picker.getDatePicker().setMaxDate(System.currentTimeMillis());
            picker.show();
        });
        birthday.setHint("请选择生日");
        ProfileApi api = HttpClient.getInstance().create(ProfileApi.class);
        api.getBasicInfo().enqueue(new Answer<BaseEntity<BasicInfoEntity>>() {
            @Override
            public void onSuc(BaseEntity<BasicInfoEntity> data) {
                BasicInfoEntity basics = data.getData();
                // An empty header keeps the default icon set above.
                if (!TextUtils.isEmpty(basics.getHeader())) {
                    ImageLoader.INSTANCE.load(avatar, basics.getHeader());
                }
                // The server's sex text is shown as it is and then turned into a code; any text
                // other than 男 or 女 becomes 0.
                showSex(basics.getSex());
                birthday.setText(basics.getBirthday());
                // Set only after the load succeeds, so no save action exists if the request never
                // answers.
                setDone(v -> save(api));
            }
        });
    }

    private void save(ProfileApi api) {
        // Saving is blocked until a birthday is present, whether it came from the server or from
        // the picker.
        if (TextUtils.isEmpty(birthday.getText())) {
            Toast.makeText(mContext, "请选择生日", Toast.LENGTH_SHORT).show();
            return;
        }
        api.updateBasicInfo(gender, birthday.getText().toString()).enqueue(new Answer<BaseEntity<BasicInfoEntity>>() {
            @Override
            public void onSuc(BaseEntity<BasicInfoEntity> data) {
                BasicInfoEntity basics = data.getData();
                // The cached user changes only when a session user exists. The birthday stored is
                // the one from the server's reply, not the row text.
                UserDataEntity user = UserSession.getInstance().getUserData();
                if (user != null) {
                    user.setGender(gender);
                    user.setBirthday(basics.getBirthday());
                    UserDbHelper.getInstance().saveUserData(user);
                }
                // Only a caller that passed detail 2 gets the event; every caller sees the screen
                // close.
                if (getIntent().getIntExtra("detail", 0) == 2) {
                    PickerResultEvent event = new PickerResultEvent();
                    event.setType(18);
                    event.setBasicInfoEntity(basics);
                    MyApplication.getBus().post(event);
                }
                finish();
            }
        });
    }

    private void showSex(String name) {
        sex.setText(name);
        gender = "男".equals(name) ? 1 : "女".equals(name) ? 2 : 0;
    }
}
