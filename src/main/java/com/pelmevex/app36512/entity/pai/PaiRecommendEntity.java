/*
 * Server response for the pai home header: ret and text for status, plus a DataEntity with three
 * lists of top ads, recommended topics and hot-bar entries. Each item is a small bean with display
 * values and a direct link. No field has a default, so any list is null when the response lacks
 * it, and a header built from this has to check each list separately. PaiRecommendEvent carries a
 * whole loaded instance.
 */
package com.pelmevex.app36512.entity.pai;

import java.io.Serializable;
import java.util.List;

/**
 * The pai home's header from the server: top ads, recommended topics, the hot bar.
 */
public class PaiRecommendEntity implements Serializable {
    private int ret;
    private String text;
    /**
     * data is null until set, so calling getData().getTop_ad() on a response without data throws a
     * NullPointerException. Check ret and data first.
     */
    private DataEntity data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * The three lists are independent of each other; an empty top_ad says nothing about topics or
     * bar.
     */
    public static class DataEntity implements Serializable {
        private List<TopAdEntity> top_ad;
        private List<TopicsEntity> topics;
        private List<BarEntity> bar;
        /**
         * This is a primitive boolean, so unlike the lists it is never null. It reads false unless
         * the response sends true.
         */
        private boolean close_topics_cover;

        public List<TopAdEntity> getTop_ad() {
            return top_ad;
        }

        public void setTop_ad(List<TopAdEntity> top_ad) {
            this.top_ad = top_ad;
        }

        public List<TopicsEntity> getTopics() {
            return topics;
        }

        public void setTopics(List<TopicsEntity> topics) {
            this.topics = topics;
        }

        public List<BarEntity> getBar() {
            return bar;
        }

        public void setBar(List<BarEntity> bar) {
            this.bar = bar;
        }

        public boolean isClose_topics_cover() {
            return close_topics_cover;
        }

        public void setClose_topics_cover(boolean close_topics_cover) {
            this.close_topics_cover = close_topics_cover;
        }

        /** An ad of the top banner: its picture and the link it opens. */
        public static class TopAdEntity implements Serializable {
            private String title;
            private String img;
            /**
             * direct is kept as the raw text from the server. TopicsEntity and BarEntity carry a
             * direct field of the same kind, so one handler can open the link of any of the three.
             */
            private String direct;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getDirect() {
                return direct;
            }

            public void setDirect(String direct) {
                this.direct = direct;
            }
        }

        /** A recommended topic: its name, cover and the link it opens. */
        public static class TopicsEntity implements Serializable {
            private String name;
            private String icon;
            private String direct;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getDirect() {
                return direct;
            }

            public void setDirect(String direct) {
                this.direct = direct;
            }
        }

        /** An entry of the hot bar: its title and the link it opens. */
        public static class BarEntity implements Serializable {
            /**
             * Bar entries have no picture, only a title and a link.
             */
            private String title;
            private String direct;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDirect() {
                return direct;
            }

            public void setDirect(String direct) {
                this.direct = direct;
            }
        }
    }
}
