/*
 * Holds a version-check reply as plain fields with setters and getters and no logic: an int ret, a
 * text string, and a nested DataEntity with version code, version name, url and content. Nothing
 * is checked or defaulted, so unset fields read as 0 or null.
 */
package com.pelmevex.app36512.entity;

public class CheckVersionEntity {

    private int ret;
    private String text;
    private DataEntity data;

    public void setRet(int ret) {
        this.ret = ret;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public int getRet() {
        return ret;
    }

    public String getText() {
        return text;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * Static, so it can be created without an outer instance; getData returns null until setData
     * is called.
     */
    public static class DataEntity {
        /**
         * Kept as text: compared as strings, "10" sorts before "9", so parse it before ordering
         * versions.
         */
        private String version_code;
        private String version_name;
        private String url;
        private String content;

        public void setVersion_code(String version_code) {
            this.version_code = version_code;
        }

        public void setVersion_name(String version_name) {
            this.version_name = version_name;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getVersion_code() {
            return version_code;
        }

        public String getVersion_name() {
            return version_name;
        }

        public String getUrl() {
            return url;
        }

        public String getContent() {
            return content;
        }
    }
}
