// Stand-in for the store update checker, which can't be had here: see README.
package com.madx.updatechecker.lib;

import android.content.Context;
import android.os.Handler;

/**
 * Checks for a newer version of the app on the handler's thread. Here there is no store to ask, so
 * no newer version is found and no update is offered.
 */
public class UpdateRunnable implements Runnable {
    private Handler handler;

    public UpdateRunnable(Context context, Handler handler) {
        this.handler = handler;
    }

    public void start() {
        handler.post(this);
    }

    @Override
    public void run() {
    }
}
