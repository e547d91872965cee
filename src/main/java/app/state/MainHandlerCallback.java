/*
 * Keeps the owner and the int it was built with; handleMessage always returns false.
 */
package app.state;

import android.os.Handler;
import android.os.Message;

/**
 * The callback of the main-thread handler. Nothing sends it messages, so it handles none.
 */
public class MainHandlerCallback implements Handler.Callback {
    public final AppController owner;
    public final int kind;

    public MainHandlerCallback(AppController owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public boolean handleMessage(Message message) {
        // Returning false tells the Handler that the message was not handled, so the Handler's own
        // handleMessage runs next.
        return false;
    }
}
