// Stand-in for the maker's data bean (qianfanyun base library): a user signed in.
package com.qianfanyun.base.entity.event;

import java.io.Serializable;

public class LoginEvent implements Serializable {
}
