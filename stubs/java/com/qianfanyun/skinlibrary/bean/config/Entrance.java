// Stand-in for the maker's skin configuration bean (qianfanyun skin library).
package com.qianfanyun.skinlibrary.bean.config;

import java.io.Serializable;

public class Entrance implements Serializable {
}
