package com.belrevex.open.fastaccess.channel;

/** The channel's answer to the game's exit request. */
public interface ExitCallback {
    void onExitSuccess(String data);

    void onCustomExit(String data);
}
