/*
 * Plain row model with public mutable fields; the constructors chain down to the four-argument
 * one.
 */
package com.pelmevex.app36512.entity;

/**
 * One row of the debug details: a label and its value; a long value goes under the label, and a
 * row with copyText offers to copy it.
 */
public class DebugBean {
    public String title;
    public String content;
    /** The value is shown on its own line under the label. */
    public boolean contentBelow;
    /** Copied to the clipboard by the row's copy button; null for rows without one. */
    public String copyText;

    /**
     * For example, new DebugBean("a", "b") passes through both shorter constructors and ends with
     * contentBelow false and copyText null.
     */
    public DebugBean(String title, String content) {
        this(title, content, false);
    }

    public DebugBean(String title, String content, boolean contentBelow) {
        this(title, content, contentBelow, null);
    }

    public DebugBean(String title, String content, boolean contentBelow, String copyText) {
        this.title = title;
        this.content = content;
        this.contentBelow = contentBelow;
        this.copyText = copyText;
    }
}
