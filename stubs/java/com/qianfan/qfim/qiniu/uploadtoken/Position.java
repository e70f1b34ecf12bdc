// Stand-in for the maker's upload-token positions (qianfan IM library): where an uploaded file is used.
package com.qianfan.qfim.qiniu.uploadtoken;

public enum Position {
    FORUM, PAI, CHAT
}
