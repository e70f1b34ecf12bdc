// Stand-in for the maker's data bean (qianfanyun base library): a dating profile's photo limit was lifted (a paid unlock).
package com.qianfanyun.base.entity.event.pai;

import java.io.Serializable;

public class RewardSuccessEvent implements Serializable {
}
