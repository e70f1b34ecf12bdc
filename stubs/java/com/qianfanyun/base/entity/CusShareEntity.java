// Stand-in for the maker's custom share entry set by a page.
package com.qianfanyun.base.entity;

public class CusShareEntity {
}
