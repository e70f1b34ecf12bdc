// Stand-in for the maker's data bean (qianfanyun base library): the app's own entity.PrivacyEntity (who may see a home page's lists, and for how long).
package com.qianfanyun.base.entity;

public class PrivacyEntity extends com.pelmevex.app36512.entity.PrivacyEntity {
}
