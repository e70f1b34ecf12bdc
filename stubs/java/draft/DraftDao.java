// Stand-in for the maker's draft store (bare package `draft`): the signed-in user's draft box, rows of the MY_DRAFT table in the local database.
package draft;

import com.greendao.MyDraftEntityDao;
import com.wangjing.dbhelper.model.ForumViewStateEntity;
import com.wangjing.dbhelper.model.MyDraftEntity;
import com.wangjing.dbhelper.model.NewDraftEntity;

import java.util.ArrayList;
import java.util.List;

import database.DaoSession;
import session.UserSession;

public class DraftDao {
    /** MyDraftEntity.status of a draft that is being published. */
    private static final int STATUS_PUBLISHING = 1;

    public static MyDraftEntity getDraftById(Long id) {
        return DaoSession.getMyDraftDao().load(id);
    }

    public static void deleteDraftById(Long id) {
        DaoSession.getMyDraftDao().deleteByKey(id);
    }

    /** The user's drafts of this status, newest first. */
    public static List<NewDraftEntity> getDrafts(int status) {
        List<MyDraftEntity> rows = DaoSession.getMyDraftDao().queryBuilder()
                .where(MyDraftEntityDao.Properties.Uid.eq(String.valueOf(UserSession.getInstance().getUid())),
                        MyDraftEntityDao.Properties.Status.eq(status))
                .orderDesc(MyDraftEntityDao.Properties.Id).list();
        List<NewDraftEntity> drafts = new ArrayList<>();
        for (MyDraftEntity row : rows) {
            NewDraftEntity draft = new NewDraftEntity();
            draft.draftId = row.id;
            draft.title = row.title;
            draft.content = row.content;
            draft.fid = row.fid;
            draft.fname = row.fname;
            draft.status = row.status;
            draft.publishJson = row.publishJson;
            drafts.add(draft);
        }
        return drafts;
    }

    public static List<NewDraftEntity> queryByStatus(int status) {
        return getDrafts(status);
    }

    /** The user's drafts still marked as being published get this status. */
    public static void resetStatus(int status) {
        List<MyDraftEntity> rows = DaoSession.getMyDraftDao().queryBuilder()
                .where(MyDraftEntityDao.Properties.Uid.eq(String.valueOf(UserSession.getInstance().getUid())),
                        MyDraftEntityDao.Properties.Status.eq(STATUS_PUBLISHING)).list();
        for (MyDraftEntity row : rows) {
            row.status = status;
        }
        DaoSession.getMyDraftDao().updateInTx(rows);
    }

    /** The saved reading position of a post, or null. */
    public static ForumViewStateEntity getViewState(int tid) {
        return DaoSession.getInstance().getViewState(tid);
    }

    public static void insertViewState(int tid, int scrollY, int type) {
        DaoSession.getInstance().update(new ForumViewStateEntity(tid, scrollY, type));
    }

    /** Deletes a draft of the draft box by its id. */
    public static void deleteDraft(Long id) {
        deleteDraftById(id);
    }

    /**
     * Writes a draft of the signed-in user: a new row while id is -1, else the row of that id.
     * Returns the row's id.
     */
    public static long insertOrReplaceDraft(Long id, int tid, String uid, String title, String content, int status, String fid,
                                            String fname, int type, String url, String publishJson, int draftType) {
        MyDraftEntity row = new MyDraftEntity();
        row.id = id == null || id == -1L ? null : id;
        row.tid = tid;
        row.uid = uid;
        row.title = title;
        row.content = content;
        row.status = status;
        row.fid = fid;
        row.fname = fname;
        row.type = type;
        row.url = url;
        row.publishJson = publishJson;
        row.draftType = draftType;
        return DaoSession.getMyDraftDao().insertOrReplace(row);
    }
}
