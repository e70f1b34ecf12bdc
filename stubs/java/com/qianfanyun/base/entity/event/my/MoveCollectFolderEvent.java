// Stand-in for the maker's bus event (qianfanyun base library): favourites moved between folders, or the folders changed.
package com.qianfanyun.base.entity.event.my;

import java.io.Serializable;

public class MoveCollectFolderEvent implements Serializable {
}
