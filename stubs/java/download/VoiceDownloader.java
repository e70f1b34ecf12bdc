// Stand-in for the maker's voice-file downloader (qianfan IM library): a stored voice message's file is already local.
package download;

import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;

import transfer.ChatStatusHelper;

public class VoiceDownloader {
    public static final VoiceDownloader instance = new VoiceDownloader();

    public void download(QfMessage message, ChatStatusHelper helper) {
        helper.onStart();
        helper.onSuccess("" + message.getId());
    }
}
