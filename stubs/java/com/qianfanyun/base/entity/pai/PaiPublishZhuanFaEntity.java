// Stand-in for the maker's "forward to a moment" data of a post.
package com.qianfanyun.base.entity.pai;

public class PaiPublishZhuanFaEntity {
}
