// Stand-in for the maker's IM account check (qianfan IM library): whether the chat account was verified this session.
package com.qianfan.qfim.core;

public class ImAccountVerifier {
    public static final ImAccountVerifier instance = new ImAccountVerifier();
    private boolean verified;

    public void reset() {
        verified = false;
    }
}
